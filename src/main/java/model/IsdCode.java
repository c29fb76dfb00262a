/*
 * Gson fills isdCodes from the "countries" array, and each entry becomes a Contact carrying
 * dialCode and country.
 */
package model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The ISD table of isdcodes.json: one entry per country with its dial code.
 */
public class IsdCode {
    @SerializedName("countries")
    public List<Contact> isdCodes;
}
