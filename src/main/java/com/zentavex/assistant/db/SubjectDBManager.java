/*
 * Builds a grade's subjects from two parallel resource arrays, which must be equally long.
 */
package com.zentavex.assistant.db;

import android.content.Context;

import com.zentavex.assistant.R;
import com.zentavex.assistant.view.Grade;
import com.zentavex.assistant.view.Subject;

import java.util.ArrayList;
import java.util.List;

/**
 * 学科数据：R.array.subject_ids 与 R.array.subject_names 一一对应，学科编号的首位是年级编号
 */
public class SubjectDBManager {

	private Context mContext;

	public SubjectDBManager(Context context) {
		mContext = context;
	}

	public List<Subject> getSubjects(Grade g) {
		int[] ids = mContext.getResources().getIntArray(R.array.subject_ids);
		String[] names = mContext.getResources().getStringArray(R.array.subject_names);
		List<Subject> subjects = new ArrayList<Subject>();
		for (int i = 0; i < ids.length; i++) {
			// Integer division drops the last digit: id 32 gives 3, so it belongs to the grade
			// whose id is 3.
			if (ids[i] / 10 == g.getId()) {
				// The second argument is the subject's index within this grade's list, 0 for the
				// first match.
				subjects.add(new Subject(ids[i], subjects.size(), names[i]));
			}
		}
		return subjects;
	}
}
