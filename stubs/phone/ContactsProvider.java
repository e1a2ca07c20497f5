/*
 * Stand-in for the phone's contacts provider (authority com.android.contacts), which only a device
 * has. It keeps the contacts inserted into it (a name and a number, or no number) and answers the
 * two queries that the app makes: the contacts (_ID, HAS_PHONE_NUMBER) and the phone rows of one
 * contact ("contact_id = ?": DISPLAY_NAME, NUMBER). Runs and tests register it with
 * Robolectric.setupContentProvider.
 */
package phone;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.Contacts;

import java.util.ArrayList;
import java.util.List;

public class ContactsProvider extends ContentProvider {

    /** One {name, number} pair a contact; a contact's _ID is its place in the list plus one. */
    private final List<String[]> contacts = new ArrayList<String[]>();

    @Override
    public boolean onCreate() {
        return true;
    }

    /** Adds a contact from Phone.DISPLAY_NAME and Phone.NUMBER (which may be left out). */
    @Override
    public Uri insert(Uri uri, ContentValues values) {
        contacts.add(new String[] {values.getAsString(Phone.DISPLAY_NAME), values.getAsString(Phone.NUMBER)});
        return ContentUris.withAppendedId(Contacts.CONTENT_URI, contacts.size());
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        if (!uri.getPath().startsWith(Phone.CONTENT_URI.getPath())) {
            MatrixCursor cursor = new MatrixCursor(new String[] {Contacts._ID, Contacts.DISPLAY_NAME, Contacts.HAS_PHONE_NUMBER});
            for (int i = 0; i < contacts.size(); i++) {
                String[] contact = contacts.get(i);
                cursor.addRow(new Object[] {i + 1, contact[0], contact[1] == null ? 0 : 1});
            }
            return cursor;
        }
        MatrixCursor cursor = new MatrixCursor(new String[] {Phone.CONTACT_ID, Phone.DISPLAY_NAME, Phone.NUMBER});
        for (int i = 0; i < contacts.size(); i++) {
            String[] contact = contacts.get(i);
            boolean wanted = selection == null || String.valueOf(i + 1).equals(selectionArgs[0]);
            if (contact[1] != null && wanted) {
                cursor.addRow(new Object[] {i + 1, contact[0], contact[1]});
            }
        }
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
