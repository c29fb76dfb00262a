/*
 * Wraps the asset's countries list; each element is one CountryItem city row.
 */
package country;

import java.util.List;

/**
 * The city list of one country's STD asset (india.json, pakistan.json, usacities.json, uk.json).
 */
public class CountryListResponse {
    public List<CountryItem> countries;
}
