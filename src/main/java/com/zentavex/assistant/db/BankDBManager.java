/*
 * Singleton over the bank table: reads the banks cached for one grade and subject pair and appends
 * new ones.
 */
package com.zentavex.assistant.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.zentavex.assistant.view.QBank;

import java.util.ArrayList;
import java.util.List;

/**
 * 按年级与学科缓存题库
 */
public class BankDBManager {

	public static BankDBManager mInstance;
	private DBHelper mHelper;

	private BankDBManager(Context context) {
		mHelper = new DBHelper(context);
	}

	/**
	 * Lazy creation without locking; the first context passed is the one kept.
	 */
	public static BankDBManager getInstance(Context context) {
		if (mInstance == null) {
			mInstance = new BankDBManager(context);
		}
		return mInstance;
	}

	public List<QBank> queryByGS(int gradeId, int subjectId) {
		List<QBank> banks = new ArrayList<QBank>();
		// Ids are bound as strings; no match gives an empty list.
		Cursor c = mHelper.getReadableDatabase().rawQuery(
				"SELECT id, name FROM bank WHERE grade_id = ? AND subject_id = ?",
				new String[] { "" + gradeId, "" + subjectId });
		while (c.moveToNext()) {
			banks.add(new QBank(c.getInt(0), c.getString(1)));
		}
		c.close();
		return banks;
	}

	/**
	 * Rows are appended with no key or clearing, so inserting the same list twice stores each bank
	 * twice.
	 */
	public void insert(List<QBank> banks, int gradeId, int subjectId) {
		SQLiteDatabase db = mHelper.getWritableDatabase();
		for (QBank bank : banks) {
			ContentValues values = new ContentValues();
			values.put("id", bank.id);
			values.put("name", bank.name);
			values.put("grade_id", gradeId);
			values.put("subject_id", subjectId);
			db.insert("bank", null, values);
		}
	}
}
