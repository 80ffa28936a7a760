/*
 * Holds a video's id, name, sid, url and view count.
 */
package com.zentavex.assistant.view;

/**
 * 视频
 */
public class Video {

	public int id;
	public String name;
	public int sid;
	public String url;
	public int views;
}
