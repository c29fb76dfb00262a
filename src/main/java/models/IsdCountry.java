/*
 * A plain holder; code is text as given, e.g. "+91", not a number.
 */
package models;

/**
 * One country of isdcodes.json with its dialling code ("+91").
 */
public class IsdCountry {
    public String name;
    public String code;
}
