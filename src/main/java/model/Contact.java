/*
 * One model serves both sources: Gson maps the ISD table's code and name onto dialCode and
 * country. Marking name transient keeps Gson from seeing two fields for the JSON key "name". Gson
 * leaves name alone, and contact code fills it.
 */
package model;

import com.google.gson.annotations.SerializedName;

/**
 * A phone contact (name, number), or an entry of the ISD table (dial code, country) read from
 * isdcodes.json.
 */
public class Contact {
    // Filled from the phone's contacts only; transient keeps it apart from the ISD table's "name".
    public transient String name;
    public String number;
    @SerializedName("code")
    public String dialCode;
    @SerializedName("name")
    public String country;
}
