/*
 * A plain holder filled from one STD asset entry: the city name and its code.
 */
package country;

/**
 * One city with its STD code.
 */
public class CountryItem {
    public String name;
    public String code;
}
