/*
 * Serializable base with the id, uid, text and reply count shared by circle posts and replies.
 */
package com.zentavex.assistant.view;

import java.io.Serializable;

/**
 * 圈子里的帖子（问答、分享）与它们的回复的共同部分
 */
public class CircleBase implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * id has a getter but no setter, unlike replyCount.
	 */
	private int id;
	public int uid;
	public String content;
	private int replyCount;

	public int getId() {
		return id;
	}

	public int getReplyCount() {
		return replyCount;
	}

	public void setReplyCount(int replyCount) {
		this.replyCount = replyCount;
	}
}
