/*
 * A plain holder for one district entry; both fields stay null until filled.
 */
package data;

/**
 * One district row: its name and its link ("state-slug/District_Name").
 */
public class ListItem {
    public String name;
    public String key;
}
