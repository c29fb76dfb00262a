/*
 * Wraps the networks array; each element is one NetworkInfo series row.
 */
package model;

import java.util.List;

/**
 * The series table of indiannetworkinfo.json.
 */
public class NetworkInfoResponse {
    public List<NetworkInfo> networks;
}
