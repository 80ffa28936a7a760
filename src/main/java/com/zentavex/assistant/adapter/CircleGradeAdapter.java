/*
 * Grade grid that shows grade names and exposes the protected index setter as
 * setCurrentGradeIndex, which marks a grade without redrawing.
 */
package com.zentavex.assistant.adapter;

import android.content.Context;

import com.zentavex.assistant.view.Grade;

import java.util.List;

public class CircleGradeAdapter extends CircleChooseAdapter<Grade> {

	public CircleGradeAdapter(Context context, List<Grade> grades) {
		super(context, grades);
	}

	public void setCurrentGradeIndex(int index) {
		setCurrentIndex(index);
	}

	@Override
	protected String getName(Grade item) {
		return item.getName();
	}
}
