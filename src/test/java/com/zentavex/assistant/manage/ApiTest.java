/*
 * Sets up each Robolectric test with a new DataManager after clearing the singleton fields of
 * DataManager, BankDBManager, PageDBManager and LocalDataManager, so cached data does not carry
 * over from earlier tests. serverGone points the zentavex.api property at port 1 on localhost so
 * that requests fail, and serverBack restores it after each test.
 */
package com.zentavex.assistant.manage;

import com.zentavex.assistant.db.BankDBManager;
import com.zentavex.assistant.db.PageDBManager;
import com.zentavex.assistant.view.CircleBase;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** Calls through DataManager against the API stand-in that the build starts, with fresh caches. */
@RunWith(RobolectricTestRunner.class)
public abstract class ApiTest {

	/**
	 * Read once when the class loads, before any test can call serverGone. The property must be
	 * set: a null value makes System.setProperty throw in serverBack.
	 */
	static final String API = System.getProperty("zentavex.api");
	protected DataManager dm;

	@Before
	public void fresh() {
		DataManager.mDataManager = null;
		BankDBManager.mInstance = null;
		PageDBManager.mInstance = null;
		LocalDataManager.mInstance = null;
		dm = DataManager.getInstance();
	}

	@After
	public void serverBack() {
		System.setProperty("zentavex.api", API);
	}

	protected static void serverGone() {
		System.setProperty("zentavex.api", "http://127.0.0.1:1");
	}

	protected static List<Integer> ids(List<?> items) throws Exception {
		List<Integer> ids = new ArrayList<Integer>();
		for (Object o : items) {
			// Order is kept. Elements that are not CircleBase need a public int field named id, or
			// getField throws NoSuchFieldException; a null element throws a NullPointerException.
			ids.add(o instanceof CircleBase ? ((CircleBase) o).getId() : o.getClass().getField("id").getInt(o));
		}
		return ids;
	}
}
