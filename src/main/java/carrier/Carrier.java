/*
 * Plain data holder that Gson fills from JSON: the carrier name from key "carrier" and the code
 * from key "cerrierCode".
 */
package carrier;

import com.google.gson.annotations.SerializedName;

public class Carrier {
    @SerializedName("carrier")
    public String carrierName;
    @SerializedName("cerrierCode")
    public String carrierCode;
}
