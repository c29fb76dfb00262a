/*
 * A plain holder; name carries the office and its PIN as one display string.
 */
package data;

/**
 * One post office row: "Office - PIN" and its link ("state/District/Office").
 */
public class PostOffice {
    public String name;
    public String key;
}
