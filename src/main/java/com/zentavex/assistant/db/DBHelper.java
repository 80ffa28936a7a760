/*
 * Opens the zentavex.db file at version 1 and creates its bank and page tables the first time the
 * file is made.
 */
package com.zentavex.assistant.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * 本地数据库：题库缓存与做题页码
 */
public class DBHelper extends SQLiteOpenHelper {

	public DBHelper(Context context) {
		super(context, "zentavex.db", null, 1);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE bank (id INTEGER, name TEXT, grade_id INTEGER, subject_id INTEGER)");
		// The composite primary key keeps one page row per key, which lets PageDBManager's replace
		// overwrite.
		db.execSQL("CREATE TABLE page (knowledge_id INTEGER, grade_id INTEGER, subject_id INTEGER, page INTEGER,"
				+ " PRIMARY KEY (knowledge_id, grade_id, subject_id))");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}
}
