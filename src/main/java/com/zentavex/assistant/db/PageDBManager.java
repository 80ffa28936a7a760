/*
 * Singleton over the page table that stores the last finished question page per key, the next page
 * being that plus one.
 */
package com.zentavex.assistant.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

/**
 * 记录按知识点（为 0 时按年级与学科）做到的题目页码
 */
public class PageDBManager {

	public static PageDBManager mInstance;
	private DBHelper mHelper;

	private PageDBManager(Context context) {
		mHelper = new DBHelper(context);
	}

	public static PageDBManager getInstance(Context context) {
		if (mInstance == null) {
			mInstance = new PageDBManager(context);
		}
		return mInstance;
	}

	/**
	 * A nonzero knowledge id alone keys the row: (5, 2, 32) becomes {5, 0, 0}, while (0, 2, 32)
	 * keeps grade and subject.
	 */
	private static String[] key(int knowledgeId, int gradeId, int subjectId) {
		if (knowledgeId != 0) {
			gradeId = 0;
			subjectId = 0;
		}
		return new String[] { "" + knowledgeId, "" + gradeId, "" + subjectId };
	}

	/**
	 * 下一次要取的页：已做完的页加 1，没有记录时为第 1 页
	 */
	public int queryByKpOrSub(int knowledgeId, int gradeId, int subjectId) {
		Cursor c = mHelper.getReadableDatabase().rawQuery(
				"SELECT page FROM page WHERE knowledge_id = ? AND grade_id = ? AND subject_id = ?",
				key(knowledgeId, gradeId, subjectId));
		// With 3 saved this returns 4; with no row it returns 1.
		int page = c.moveToFirst() ? c.getInt(0) + 1 : 1;
		c.close();
		return page;
	}

	/**
	 * 记下已做完的页
	 */
	public void saveByKpOrSub(int knowledgeId, int gradeId, int subjectId, int page) {
		String[] key = key(knowledgeId, gradeId, subjectId);
		ContentValues values = new ContentValues();
		values.put("knowledge_id", key[0]);
		values.put("grade_id", key[1]);
		values.put("subject_id", key[2]);
		values.put("page", page);
		// replace overwrites an existing row with the same key instead of adding a second one.
		mHelper.getWritableDatabase().replace("page", null, values);
	}
}
