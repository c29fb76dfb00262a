package carrier;

import java.util.List;

import j6.FieldName;

public class CarrierPackage {

    /**
     * Starts as null rather than an empty list, so readers must null-check before iterating.
     */
    @FieldName("pakcerrier")
    public List<Carrier> carriers = null;
}
