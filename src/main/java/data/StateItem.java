/*
 * A plain holder; both fields stay null until whoever builds it sets them.
 */
package data;

/**
 * One state row: "Name (SN)" and its slug.
 */
public class StateItem {
    public String name;
    public String key;
}
