/*
 * Subject grid that shows subject names and exposes the protected index setter as
 * setCurrentSubjectIndex, which marks a subject without redrawing.
 */
package com.zentavex.assistant.adapter;

import android.content.Context;

import com.zentavex.assistant.view.Subject;

import java.util.List;

public class CircleSubjectAdapter extends CircleChooseAdapter<Subject> {

	public CircleSubjectAdapter(Context context, List<Subject> subjects) {
		super(context, subjects);
	}

	public void setCurrentSubjectIndex(int index) {
		setCurrentIndex(index);
	}

	@Override
	protected String getName(Subject item) {
		return item.getName();
	}
}
