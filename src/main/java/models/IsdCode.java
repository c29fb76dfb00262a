/*
 * Wraps the asset's countries array as IsdCountry entries.
 */
package models;

import java.util.List;

/**
 * The country list of isdcodes.json.
 */
public class IsdCode {
    public List<IsdCountry> countries;
}
