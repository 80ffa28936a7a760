package com.zentavex.assistant.util;

import android.content.Context;

import com.zentavex.assistant.R;
import com.zentavex.assistant.db.SubjectDBManager;
import com.zentavex.assistant.view.Grade;
import com.zentavex.assistant.view.Subject;

import java.util.ArrayList;
import java.util.List;

/**
 * 圆幕选择学科用的年级与学科列表
 */
public class CircleSubjectUtil {

	public static List<Grade> getChooseGrades(Context context) {
		List<Grade> grades = new ArrayList<Grade>();
		String[] gs = context.getResources().getStringArray(R.array.grade_all);
		for (int i = 0; i < gs.length; i++) {
			grades.add(new Grade(i, i + 1, gs[i]));
		}
		return grades;
	}

	public static List<Subject> getChooseSubjects(Context context, int gradeId) {
		for (Grade g : getChooseGrades(context)) {
			if (g.getId() == gradeId) {
				return new SubjectDBManager(context).getSubjects(g);
			}
		}
		return new ArrayList<Subject>();
	}
}
