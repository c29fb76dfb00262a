/*
 * An immutable value holding one saved parking place.
 */
package app.parking;

/**
 * One saved parking place: a row of the location table, columns in table order.
 */
public final class ParkingItem {
    /**
     * Kept as a String, although the table column is an INTEGER.
     */
    public final String id;
    public final String address;
    public final String date;
    public final String title;

    /**
     * Argument order matches the table columns: id, address, date, title.
     */
    public ParkingItem(String id, String address, String date, String title) {
        this.id = id;
        this.address = address;
        this.date = date;
        this.title = title;
    }
}
