/*
 * A plain holder; NetworkTextFormatter turns its circle and operator codes into names.
 */
package model;

/**
 * One Indian mobile number series: the first four digits, its telecom circle and operator codes.
 */
public class NetworkInfo {
    public String prefix;
    public String circle;
    public String operator;
}
