package com.zennolor.psn.android.tgdect;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.provider.ContactsContract;

import org.robolectric.Robolectric;

import java.util.List;

/**
 * The phone's contacts for tests: phone rows of ContactsContract (contacts, raw_contacts, data and
 * data/phones) in one SQLite table, with a contact and a raw contact per row's contact id.
 */
public class FakeContacts extends ContentProvider {
    /**
     * Created in onCreate, which runs during install, so the database exists before add, numbers
     * or a query can use it; each installed provider starts empty.
     */
    private SQLiteDatabase db;

    /** Registers the provider under the contacts authority. */
    public static FakeContacts install() {
        // Building the provider with the contacts authority routes resolver calls on
        // ContactsContract URIs to this instance.
        return Robolectric.buildContentProvider(FakeContacts.class).create(ContactsContract.AUTHORITY).get();
    }

    /** Adds a contact with one phone row per number; returns its contact URI. */
    public Uri add(long id, String name, String... numbers) {
        // Each number becomes its own row sharing contact_id and raw_contact_id = id, so add(5,
        // "A", "1", "2") gives two rows with lookup "key5"; with no numbers nothing is stored, but
        // the URI is still returned.
        for (String n : numbers) {
            ContentValues v = new ContentValues();
            v.put("contact_id", id);
            v.put("raw_contact_id", id);
            v.put("display_name", name);
            v.put("lookup", "key" + id);
            v.put("mimetype", ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE);
            v.put("data1", n);
            v.put("data2", ContactsContract.CommonDataKinds.Phone.TYPE_HOME);
            db.insert("data", null, v);
        }
        return ContentUris.withAppendedId(ContactsContract.Contacts.CONTENT_URI, id);
    }

    /** The numbers stored for a contact. */
    public String numbers(long id) {
        // group_concat joins the numbers with commas, so the add above gives "1,2".
        return DatabaseUtils.stringForQuery(db, "SELECT group_concat(data1) FROM data WHERE contact_id=" + id, null);
    }

    @Override
    public boolean onCreate() {
        db = SQLiteDatabase.create(null);
        // Columns use ContactsContract's data column names (data1 number, data2 type) so the app's
        // projections and selections resolve unchanged.
        db.execSQL("CREATE TABLE data (_id INTEGER PRIMARY KEY, raw_contact_id INTEGER, contact_id INTEGER, mimetype,"
                + " data1, data2, data3, data15, is_super_primary, display_name, lookup, photo_id, custom_ringtone)");
        // DISTINCT folds the one-row-per-number layout into one row per contact, so the view
        // yields a single contact row even with two numbers.
        db.execSQL("CREATE VIEW contacts AS SELECT DISTINCT contact_id AS _id, display_name, lookup, photo_id FROM data");
        db.execSQL("CREATE VIEW raw_contacts AS SELECT DISTINCT raw_contact_id AS _id, contact_id FROM data");
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
        List<String> p = uri.getPathSegments();
        String where = selection;
        if (p.size() > 1 && p.get(1).matches("\\d+")) {
            where = "_id=" + p.get(1) + (selection == null ? "" : " AND (" + selection + ")");
        }
        // A sort with COLLATE LOCALIZED is rewritten to SQLite's built-in NOCASE collation.
        return db.query(p.get(0), projection, where, args, null, null,
                sort == null ? null : sort.replace("LOCALIZED", "NOCASE"));
    }

    /** raw_contacts/<id>/data: a new data row of that raw contact. */
    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // The new row copies the contact fields from an existing row of the raw contact named in
        // the path; that raw contact must already have a row.
        db.execSQL("INSERT INTO data (raw_contact_id, contact_id, display_name, lookup) SELECT raw_contact_id,"
                + " contact_id, display_name, lookup FROM data WHERE raw_contact_id=? LIMIT 1",
                new String[] {uri.getPathSegments().get(1)});
        // With an INTEGER PRIMARY KEY the row just inserted holds the largest _id.
        long id = DatabaseUtils.longForQuery(db, "SELECT max(_id) FROM data", null);
        // The caller's values, such as mimetype and data1, are written over the copied row
        // afterwards.
        db.update("data", values, "_id=" + id, null);
        return ContentUris.withAppendedId(ContactsContract.Data.CONTENT_URI, id);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        // Changes nothing and reports zero rows.
        return 0;
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        // Deletes nothing and reports zero rows.
        return 0;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }
}
