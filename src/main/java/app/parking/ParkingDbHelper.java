/*
 * Creates and versions the SQLite file holding saved parking places in one location table.
 */
package app.parking;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The parking database. Table location holds id, address, date and title, the order in which
 * ParkingItem takes them.
 */
public final class ParkingDbHelper extends SQLiteOpenHelper {

    public ParkingDbHelper(Context context) {
        // Version 1. Raising it triggers onUpgrade on devices that already have the file.
        super(context, "parking.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // AUTOINCREMENT means ids of deleted rows are not reused.
        db.execSQL("CREATE TABLE location (id INTEGER PRIMARY KEY AUTOINCREMENT, address TEXT, date TEXT, title TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // An upgrade drops the table and every saved place, then recreates it empty.
        db.execSQL("DROP TABLE IF EXISTS location");
        onCreate(db);
    }
}
