/*
 * Lets the user pick a grade and then a subject from two grids, starting from any grade and
 * subject passed in by the caller. onCreate loads the lists and adapters, then binds the views,
 * then attaches listeners; each step needs what the one before it built. Picking a grade reloads
 * its subjects and resets the subject to the first one. On the back icon or the system back key,
 * the choice is written into the launching intent and returned as RESULT_OK.
 */
package com.zentavex.assistant.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;

import com.zentavex.assistant.R;
import com.zentavex.assistant.adapter.CircleGradeAdapter;
import com.zentavex.assistant.adapter.CircleSubjectAdapter;
import com.zentavex.assistant.util.CircleSubjectUtil;
import com.zentavex.assistant.view.Grade;
import com.zentavex.assistant.view.Subject;

import java.util.List;

/**
 * 圆幕的选择学科activity
 */
public class CircleChooseSubjectActivity extends MyBaseActivity {
	
	private GridView mGradeGv;
	private ImageView mBack;
	private GridView mSubjectGv;
	private CircleGradeAdapter mGradeAdapter;
	private CircleSubjectAdapter mSubjectAdapter;

	/**
	 * These two fields are what is sent back. mSubjects always holds the subjects of
	 * mCurrentGrade, so subject-grid positions index into it.
	 */
	private Grade mCurrentGrade;
	private Subject mCurrentSubject;
	private List<Subject> mSubjects;
	private List<Grade> mGrades;
	
	private void initData(){
		mCurrentGrade = (Grade)getIntent().getSerializableExtra("grade"); 
		mCurrentSubject = (Subject)getIntent().getSerializableExtra("subject");
		mGrades = CircleSubjectUtil.getChooseGrades(this);
		
		// 未传入年级时默认选第一个
		if(mCurrentGrade==null)
		mCurrentGrade = mGrades.get(0);
		mSubjects = CircleSubjectUtil.getChooseSubjects(this,mCurrentGrade.getId());
		if(mCurrentSubject==null)
		mCurrentSubject = mSubjects.get(0);
		mGradeAdapter = new CircleGradeAdapter(this, mGrades);
		// The highlight is keyed by the item's own getIndex() value, not by its position in the
		// list.
		mGradeAdapter.setCurrentGradeIndex(mCurrentGrade.getIndex());
		mSubjectAdapter = new CircleSubjectAdapter(this, mSubjects);
		mSubjectAdapter.setCurrentSubjectIndex(mCurrentSubject.getIndex());
	}
	
	private void initViews(){
		mGradeGv = (GridView) findViewById(R.id.circle_choose_grade1);
		mSubjectGv = (GridView) findViewById(R.id.circle_choose_subject);
		mBack = (ImageView) findViewById(R.id.choose_subject_back_iv);
		
		mGradeGv.setAdapter(mGradeAdapter);
		mSubjectGv.setAdapter(mSubjectAdapter);
	}
	
	private void addListener(){
		mGradeGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int index,
					long id) {
				
				mCurrentGrade = mGrades.get(index);
				mGradeAdapter.modifyData(mCurrentGrade.getIndex());
				
				// The application context is used here because inside the listener "this" is the
				// anonymous listener, not the activity.
				mSubjects = CircleSubjectUtil.getChooseSubjects(getApplicationContext(),mCurrentGrade.getId());
				// A new adapter is built for each grade because the subject list is reloaded for
				// it; the first subject is highlighted and becomes the chosen one.
				mCurrentSubject = mSubjects.get(0);
				mSubjectAdapter = new CircleSubjectAdapter(getApplicationContext(), mSubjects);
				mSubjectAdapter.setCurrentSubjectIndex(0);
				mSubjectGv.setAdapter(mSubjectAdapter);
			}
			
		});
		mSubjectGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int index,
					long id) {
				// The index is the clicked position in mSubjects, which the current adapter shows.
				mCurrentSubject = mSubjects.get(index);
				mSubjectAdapter.modifyData(mSubjects.get(index).getIndex());
			}
			
		});
		mBack.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				goback();
			}
		});
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.circle_choose_subject_layout);
		initData();
		initViews();
		addListener();
	}
	/**
	 * 返回前保存选择结果
	 */
	@Override
	protected void goback(){
		setResult();
		super.goback();
	}
	//重写返回键按钮，
	@Override
	public void onBackPressed(){
		// The result has to be set before super.onBackPressed() finishes the activity, or the
		// caller would not get it.
		setResult();
		super.onBackPressed();
	}
	/**
	 * 保存用户选择数据
	 */
	private void setResult(){
		// The launching intent is reused, so any other extras it carried go back to the caller
		// unchanged.
		Intent data = getIntent();
		data.putExtra("grade", mCurrentGrade);
		data.putExtra("subject", mCurrentSubject);
		setResult(RESULT_OK, data);
	}
}
