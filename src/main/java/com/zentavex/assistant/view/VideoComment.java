/*
 * Holds one comment's id, its video id, a uid and the text.
 */
package com.zentavex.assistant.view;

/**
 * 视频评论
 */
public class VideoComment {

	public int id;
	public int videoId;
	public int uid;
	public String content;
}
