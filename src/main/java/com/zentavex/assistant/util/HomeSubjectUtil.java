/*
 * Finds a subject by id by walking every grade's subject list from DataManager, and sets the match
 * as the application's subject.
 */
package com.zentavex.assistant.util;

import android.content.Context;

import com.zentavex.assistant.BaseApplication;
import com.zentavex.assistant.manage.DataManager;
import com.zentavex.assistant.view.Grade;
import com.zentavex.assistant.view.Subject;

/**
 * 首页学科切换
 */
public class HomeSubjectUtil {

	/**
	 * 按编号找学科，找不到时为 null
	 */
	public static Subject findSubject(Context context, int subjectId) {
		// Grades are searched in list order, so if an id appeared under two grades the first one's
		// subject would be returned.
		for (Grade g : DataManager.getSubjectList(context)) {
			for (Subject s : DataManager.getSubjectList(context, g)) {
				if (s.getId() == subjectId) {
					return s;
				}
			}
		}
		return null;
	}

	/**
	 * 把应用的学科设为该编号的学科
	 */
	public static void setAppSubject(BaseApplication app, int subjectId) {
		Subject subject = findSubject(app, subjectId);
		// An unknown id leaves the application's current subject unchanged.
		if (subject != null) {
			app.setSubject(subject);
		}
	}
}
