/*
 * Gson wrapper that reads the JSON array under key "pakcerrier" into a list of Carrier records;
 * the list stays null when the key is absent.
 */
package carrier;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class CarrierPackage {

    @SerializedName("pakcerrier")
    public List<Carrier> carriers = null;
}
