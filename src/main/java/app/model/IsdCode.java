/*
 * A Gson model for the top level of the ISD code data: a list of countries.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import models.IsdCountry;

/**
 * The country list of isdcodes.json, read for the ISD search sheet (name and dialling code).
 */
public class IsdCode {
    /**
     * Gson fills this from the JSON key "countries". If the key is absent, the field stays null.
     */
    @SerializedName("countries")
    public List<IsdCountry> codes;
}
