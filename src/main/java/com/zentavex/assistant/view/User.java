package com.zentavex.assistant.view;

/**
 * 当前用户：未登录时 uid 为 0
 */
public class User {

	private int uid;

	public int getUid() {
		return uid;
	}
}
