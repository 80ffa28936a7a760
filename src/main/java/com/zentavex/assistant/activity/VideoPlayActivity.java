/*
 * Video screen that titles itself with the name of the VideoSet passed under "videoSet"; without
 * that extra the cast yields null and the access throws.
 */
package com.zentavex.assistant.activity;

import android.os.Bundle;

import com.zentavex.assistant.view.VideoSet;

/**
 * 视频播放：标题为传入的视频专辑 "videoSet" 的名称
 */
public class VideoPlayActivity extends MyBaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle(((VideoSet) getIntent().getSerializableExtra("videoSet")).name);
	}
}
