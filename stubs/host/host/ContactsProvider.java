// Stands in for the device's contacts provider (authority com.android.contacts): holds the phone rows put in it and answers the Phone.CONTENT_URI queries of ContactsActivity and SearchUserActivity.
package host;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract.CommonDataKinds.Phone;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

/**
 * Register with {@code Robolectric.setupContentProvider(ContactsProvider.class, ContactsContract.AUTHORITY)},
 * then insert rows into {@link Phone#CONTENT_URI} with display name, number and optional photo uris.
 */
public class ContactsProvider extends ContentProvider {
    private static final String[] COLUMNS = {Phone._ID, Phone.CONTACT_ID, Phone.DISPLAY_NAME, Phone.NUMBER,
            Phone.TYPE, Phone.PHOTO_URI, Phone.PHOTO_THUMBNAIL_URI};
    private final List<ContentValues> rows = new ArrayList<>();

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        if (!Phone.CONTENT_URI.equals(uri)) {
            throw new IllegalArgumentException("Unknown URI " + uri);
        }
        ContentValues row = new ContentValues(values);
        long id = rows.size() + 1;
        row.put(Phone._ID, id);
        if (!row.containsKey(Phone.CONTACT_ID)) {
            row.put(Phone.CONTACT_ID, id);
        }
        if (!row.containsKey(Phone.TYPE)) {
            row.put(Phone.TYPE, Phone.TYPE_MOBILE);
        }
        rows.add(row);
        return ContentUris.withAppendedId(uri, id);
    }

    /** Answers the phone rows with the asked columns (all when null), in insertion order or sorted by the named column. */
    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        if (!Phone.CONTENT_URI.equals(uri)) {
            throw new IllegalArgumentException("Unknown URI " + uri);
        }
        // Any selection throws here, unlike the device contacts provider, which filters rows by
        // it; callers must query without a WHERE clause.
        if (selection != null) {
            throw new UnsupportedOperationException("selection is not supported: " + selection);
        }
        String[] columns = projection == null ? COLUMNS : projection;
        List<ContentValues> result = new ArrayList<>(rows);
        if (sortOrder != null) {
            String column = sortOrder.trim().split("\\s+")[0];
            result.sort(Comparator.comparing(row -> String.valueOf(row.get(column)), String.CASE_INSENSITIVE_ORDER));
        }
        MatrixCursor cursor = new MatrixCursor(columns, result.size());
        for (ContentValues row : result) {
            cursor.addRow(Arrays.stream(columns).map(row::get).toArray());
        }
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        return Phone.CONTENT_TYPE;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        // Deleting and updating throw here, while the device contacts provider performs them.
        throw new UnsupportedOperationException();
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException();
    }
}
