/*
 * Question list screen whose title joins the passed paper's name and knowledge point.
 */
package com.zentavex.assistant.activity;

import android.os.Bundle;

import com.zentavex.assistant.view.ExamPaper;

/**
 * 试题列表：标题为传入的 "paper" 的名称和知识点
 */
public class QueryQuestionListActivity extends MyBaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Callers must put an ExamPaper under "paper"; without it the cast yields null and the
		// next line throws.
		ExamPaper paper = (ExamPaper) getIntent().getSerializableExtra("paper");
		setTitle(paper.getName() + " · " + paper.getKnowledgePointName());
	}
}
