/*
 * Shows every subject of every grade in one plain list and returns the tapped one as the activity
 * result, with the subject id in extra "id" and its grade id in "type".
 */
package com.zentavex.assistant.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.zentavex.assistant.manage.DataManager;
import com.zentavex.assistant.view.Grade;
import com.zentavex.assistant.view.Subject;

import java.util.ArrayList;
import java.util.List;

/**
 * 更多学科：列出三个学段的学科，返回选中学科的 "id" 和它的学段 "type"
 */
public class MoreSubjectActivity extends MyBaseActivity {

	/**
	 * mSubjects and mGrades are parallel: index i holds a subject and its grade, matching row i of
	 * the list.
	 */
	private final List<Subject> mSubjects = new ArrayList<Subject>();
	private final List<Grade> mGrades = new ArrayList<Grade>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		List<String> names = new ArrayList<String>();
		for (Grade g : DataManager.getSubjectList(this)) {
			for (Subject s : DataManager.getSubjectList(this, g)) {
				mSubjects.add(s);
				mGrades.add(g);
				names.add(s.getName());
			}
		}
		ListView list = new ListView(this);
		list.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, names));
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent data = new Intent();
				// Position indexes both lists because they were filled in one pass with the names;
				// with two subjects in the first grade and three in the second, position 3 is the
				// second grade's second subject.
				data.putExtra("id", mSubjects.get(position).getId());
				data.putExtra("type", mGrades.get(position).getId());
				setResult(RESULT_OK, data);
				finish();
			}
		});
		setContentView(list);
	}
}
