/*
 * Supplies the grades, and the subjects of one grade chosen by id, both read from DataManager, for
 * the circle's subject picker.
 */
package com.zentavex.assistant.util;

import android.content.Context;

import com.zentavex.assistant.manage.DataManager;
import com.zentavex.assistant.view.Grade;
import com.zentavex.assistant.view.Subject;

import java.util.ArrayList;
import java.util.List;

/**
 * 圆幕选择学科用的年级与学科列表
 */
public class CircleSubjectUtil {

	public static List<Grade> getChooseGrades(Context context) {
		return DataManager.getSubjectList(context);
	}

	public static List<Subject> getChooseSubjects(Context context, int gradeId) {
		// Linear search by id; an unknown gradeId gives a new empty list, never null.
		for (Grade g : getChooseGrades(context)) {
			if (g.getId() == gradeId) {
				return DataManager.getSubjectList(context, g);
			}
		}
		return new ArrayList<Subject>();
	}
}
