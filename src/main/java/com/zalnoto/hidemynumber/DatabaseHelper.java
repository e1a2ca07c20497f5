/*
 * Creates and upgrades the SQLite schema behind ContactDao: one TabGsm table with an autoincrement
 * integer ID and four TEXT columns.
 */
package com.zalnoto.hidemynumber;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DatabaseHelper extends SQLiteOpenHelper {

	public DatabaseHelper(Context context, String name, SQLiteDatabase.CursorFactory factory,
                          int version) {
		super(context, name, factory, version);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		StringBuilder sql = new StringBuilder();

		sql.append("CREATE TABLE TabGsm(");
		// AUTOINCREMENT keeps the IDs of deleted rows from being handed out again.
		sql.append("ID INTEGER PRIMARY KEY AUTOINCREMENT, ");
		sql.append("Name TEXT, ");
		sql.append("Number TEXT, ");
		sql.append("Img TEXT, ");
		sql.append("Hide TEXT");
		sql.append(");");

		db.execSQL(sql.toString());
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Any version change drops TabGsm and every stored contact, then recreates the table
		// empty.
		db.execSQL("DROP TABLE TabGsm;");
		onCreate(db);
	}

}
