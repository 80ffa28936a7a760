/*
 * Base fragment giving subclasses a root view field and the application, read at construction, so
 * the application must have run onCreate.
 */
package com.zentavex.assistant.fragment;

import android.support.v4.app.Fragment;
import android.view.View;

import com.zentavex.assistant.BaseApplication;

/**
 * 各页面 Fragment 的基类
 */
public class BaseFragment extends Fragment {

	protected View mRootView;
	protected BaseApplication mApp = BaseApplication.getInstance();
}
