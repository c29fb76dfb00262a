/*
 * Maps codes through a linear, case-insensitive scan of two small fixed tables.
 */
package util;

/**
 * Turns the telecom circle and operator codes of indiannetworkinfo.json into display text. A code
 * it does not know is shown as it is.
 */
public final class NetworkTextFormatter {
    private static final String[][] CIRCLES = {
            {"DL", "Delhi"}, {"MU", "Mumbai"}, {"KA", "Karnataka"}, {"PB", "Punjab"},
            {"WB", "West Bengal"}, {"MP", "Madhya Pradesh"}, {"TN", "Tamil Nadu"}};
    private static final String[][] OPERATORS = {
            {"AT", "Airtel"}, {"VI", "Vodafone Idea"}, {"JO", "Jio"}, {"CG", "BSNL"}};

    private NetworkTextFormatter() {
    }

    public static String formatLocation(String circle) {
        return lookup(CIRCLES, circle);
    }

    public static String formatCarrier(String operator) {
        return lookup(OPERATORS, operator);
    }

    /**
     * Null becomes "" and codes are trimmed first, so " jo " gives "Jio", "XX" gives "XX" and null
     * gives "". An unknown code comes back trimmed, not as passed.
     */
    private static String lookup(String[][] table, String code) {
        String key = code == null ? "" : code.trim();
        for (String[] row : table) {
            if (row[0].equalsIgnoreCase(key)) {
                return row[1];
            }
        }
        return key;
    }
}
