/*
 * Shared grade and subject constants; SUBJECT_MATH is the fallback subject of
 * BaseApplication.getSubject.
 */
package com.zentavex.assistant;

import com.zentavex.assistant.view.Grade;
import com.zentavex.assistant.view.Subject;

/**
 * 常用的学段与学科
 */
public class SubjectConfig {

	public static final Grade GRADE_SENIOR = new Grade(2, 3, "高中");

	public static final Subject SUBJECT_MATH = new Subject(32, 1, "高中数学");
}
