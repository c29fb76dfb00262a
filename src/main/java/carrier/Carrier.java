package carrier;

import j6.FieldName;

public class Carrier {
    /**
     * The annotation keys are spelled differently from the field names; keep them exactly as
     * written.
     */
    @FieldName("carrier")
    public String carrierName;
    @FieldName("cerrierCode")
    public String carrierCode;
}
