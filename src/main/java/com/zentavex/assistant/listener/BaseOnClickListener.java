/*
 * startTask runs onTaskStart on the calling thread, onTaskInBackground on a new thread, then posts
 * onTaskComplete to the main thread; subclasses override these hooks, which by default do nothing.
 */
package com.zentavex.assistant.listener;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.zentavex.assistant.view.ReturnData;

/**
 * 点击事件监听的基类：startTask 在界面线程调用 onTaskStart，在后台线程调用 onTaskInBackground，
 * 再回到界面线程把结果交给 onTaskComplete
 */
public class BaseOnClickListener implements View.OnClickListener {

	@Override
	public void onClick(View v) {
	}

	protected void startTask(final int taskId) {
		final Bundle bundle = new Bundle();
		// Posting through a main-looper handler puts onTaskComplete on the UI thread wherever
		// startTask was called.
		final Handler handler = new Handler(Looper.getMainLooper());
		// Runs before the thread starts, so anything it puts in the bundle is visible to
		// onTaskInBackground.
		onTaskStart(taskId, bundle);
		new Thread() {
			@Override
			public void run() {
				final ReturnData<?> data = onTaskInBackground(taskId, bundle);
				handler.post(new Runnable() {
					@Override
					public void run() {
						// The int returns of onTaskStart and onTaskComplete are not used by
						// startTask.
						onTaskComplete(taskId, data);
					}
				});
			}
		}.start();
	}

	public int onTaskStart(int taskId, Bundle bundle) {
		return 0;
	}

	public ReturnData<?> onTaskInBackground(int taskId, Bundle bundle) {
		return null;
	}

	public int onTaskComplete(int taskId, ReturnData<?> data) {
		return 0;
	}
}
