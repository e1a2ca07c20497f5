/*
 * Reads and writes contact rows of the TabGsm table in hidemynbr.db: each HiddenNumberRecord maps
 * to the Name, Number, Img and Hide columns, and rows can be found by name, deleted all at once or
 * loaded into maps for a list. update, insert, findByName and deleteAll use the handle set by
 * open. loadAll takes its own readable handle and closes it, so open must be called again after
 * loadAll before any of the other calls. rows and lastRow keep the result of the latest loadAll.
 */
package com.zalnoto.hidemynumber;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.HashMap;

public class ContactDao
{

    private DatabaseHelper helper;
    private SQLiteDatabase database;
    /**
     * Map for the latest row read by loadAll; it is not reset when the table is empty.
     */
    HashMap lastRow;
    /**
     * One map per row from loadAll, in query order, with keys "Name:", "Phone:" and "img"; cleared
     * at the start of each call.
     */
    ArrayList rows;
    int deletedCount;
    long lastInsertId;

    public ContactDao(Context context)
    {
        rows = new ArrayList();
        deletedCount = 0;
        // Version 1 with the default cursor factory; passing a higher version would make
        // DatabaseHelper drop and recreate the table.
        helper = new DatabaseHelper(context, "hidemynbr.db", null, 1);
    }

    /**
     * Reads only the first row and returns null for an empty cursor. The cursor is closed either
     * way.
     */
    private HiddenNumberRecord cursorToRecord(Cursor cursor)
    {
        HiddenNumberRecord record = null;
        if (cursor.getCount() != 0)
        {
            cursor.moveToFirst();
            record = new HiddenNumberRecord();
            // Indexes follow the projection order in findByName: ID, Name, Number, Img, Hide.
            record.setId(cursor.getString(0));
            record.setName(cursor.getString(1));
            record.setPhone(cursor.getString(2));
            record.setIcon(cursor.getString(3));
            record.setHidden(cursor.getString(4));
        }
        cursor.close();
        return record;
    }

    public int updateRecord(int id, HiddenNumberRecord hiddenNumberRecord)
    {
        ContentValues values = new ContentValues();
        values.put("Name", hiddenNumberRecord.getName());
        values.put("Number", hiddenNumberRecord.getPhone());
        values.put("Img", hiddenNumberRecord.getIcon());
        values.put("Hide", hiddenNumberRecord.getHidden());
        // Returns the number of rows changed, 0 when no row has that ID.
        return database.update("TabGsm", values, "ID = " + id, null);
    }

    public long insertRecord(HiddenNumberRecord hiddenNumberRecord)
    {
        ContentValues values = new ContentValues();
        values.put("Name", hiddenNumberRecord.getName());
        values.put("Number", hiddenNumberRecord.getPhone());
        values.put("Img", hiddenNumberRecord.getIcon());
        values.put("Hide", hiddenNumberRecord.getHidden());
        // SQLiteDatabase.insert returns the new row ID, or -1 on failure; either value is kept in
        // lastInsertId.
        lastInsertId = database.insert("TabGsm", null, values);
        return lastInsertId;
    }

    public HiddenNumberRecord findByName(String name)
    {
        // Under LIKE, % and _ in the name act as wildcards and ASCII letters match regardless of
        // case; cursorToRecord keeps only the first match.
        String strFilter = "Name LIKE ?";
        Cursor cursor = database.query("TabGsm", new String[] {
            "ID", "Name", "Number", "Img", "Hide"
        }, strFilter, new String[] { name }, null, null, null);
        return cursorToRecord(cursor);
    }

    public void open()
    {
        database = helper.getWritableDatabase();
    }

    public int deleteAll()
    {
        deletedCount = database.delete("TabGsm", null, null);
        return deletedCount;
    }

    // Fills rows with every contact and returns the last one read
    public HashMap loadAll()
    {
        database = helper.getReadableDatabase();
        rows.clear();
        String selectQuery = "SELECT  * FROM TabGsm";
        Cursor cursor = database.rawQuery(selectQuery, null);
        if (cursor.moveToFirst())
        {
            do
            {
                lastRow = new HashMap();
                // Columns 1 to 3 are Name, Number and Img in DatabaseHelper's table order; Hide is
                // not copied. The keys keep their colons, and MainLongClickListener reads the same
                // keys.
                lastRow.put("Name:", cursor.getString(1));
                lastRow.put("Phone:", cursor.getString(2));
                lastRow.put("img", cursor.getString(3));
                rows.add(lastRow);
            } while (cursor.moveToNext());
        }
        cursor.close();
        database.close();
        // On an empty table the loop never runs, so this is null on a first call or the map left
        // by an earlier call.
        return lastRow;
    }

}
