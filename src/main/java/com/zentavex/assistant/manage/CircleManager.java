/*
 * Lazily created singleton holding the TextViews that show answer and comment counts, so other
 * code can reach and refresh them after a delete.
 */
package com.zentavex.assistant.manage;

import android.widget.TextView;

/**
 * 保存圈子页面上显示回答数、评论数的控件，供删除后刷新
 */
public class CircleManager {

	private static CircleManager mInstance;

	/**
	 * Each field stays null until its setter runs and keeps its view until replaced.
	 */
	private TextView mAskAnswerNumTv;
	private TextView mAnswerNumTv;
	private TextView mShareCommentNumTv;

	public static CircleManager getInstance() {
		if (mInstance == null) {
			mInstance = new CircleManager();
		}
		return mInstance;
	}

	public TextView getAskAnswerNumTv() {
		return mAskAnswerNumTv;
	}

	public void setAskAnswerNumTv(TextView tv) {
		mAskAnswerNumTv = tv;
	}

	public TextView getAnswerNumTv() {
		return mAnswerNumTv;
	}

	public void setAnswerNumTv(TextView tv) {
		mAnswerNumTv = tv;
	}

	public TextView getShareCommentNumTv() {
		return mShareCommentNumTv;
	}

	public void setShareCommentNumTv(TextView tv) {
		mShareCommentNumTv = tv;
	}
}
