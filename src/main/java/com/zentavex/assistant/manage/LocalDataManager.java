/*
 * Singleton over an ACache store that saves and loads knowledge point lists per bank id.
 */
package com.zentavex.assistant.manage;

import android.content.Context;

import com.abel.cache.ACache;
import com.zentavex.assistant.view.KnowlegePoint;

import java.io.Serializable;
import java.util.List;

/**
 * 本地文件缓存
 */
public class LocalDataManager {

	public static LocalDataManager mInstance;
	private ACache mCache;

	private LocalDataManager(Context context) {
		mCache = ACache.get(context);
	}

	public static LocalDataManager getInstance(Context context) {
		if (mInstance == null) {
			mInstance = new LocalDataManager(context);
		}
		return mInstance;
	}

	@SuppressWarnings("unchecked")
	public List<KnowlegePoint> getKnowlegePointCategories(int bankId) {
		// Key is "knowlege_" plus the bank id, e.g. bank 12 uses "knowlege_12"; the saver must use
		// the same key.
		return (List<KnowlegePoint>) mCache.getAsObject("knowlege_" + bankId);
	}

	public void saveKnowlegePointCategories(int bankId, List<KnowlegePoint> list) {
		// The list's class must implement Serializable, such as ArrayList, or this cast throws
		// ClassCastException.
		mCache.put("knowlege_" + bankId, (Serializable) list);
	}
}
