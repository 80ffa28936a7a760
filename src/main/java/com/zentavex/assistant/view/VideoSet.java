/*
 * Serializable video album built from id, name, view count and picture string; the home tests read
 * it from the "videoSet" extra by id.
 */
package com.zentavex.assistant.view;

import java.io.Serializable;

/**
 * 视频专辑
 */
public class VideoSet implements Serializable {

	private static final long serialVersionUID = 1L;

	public int id;
	public String name;
	public int views;
	public String pic;

	public VideoSet(int id, String name, int views, String pic) {
		this.id = id;
		this.name = name;
		this.views = views;
		this.pic = pic;
	}
}
