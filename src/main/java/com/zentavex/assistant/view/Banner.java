/*
 * Holds one banner: an image id, a type string and data held as a plain Object, whose real type is
 * left to the code that builds and reads it.
 */
package com.zentavex.assistant.view;

/**
 * 首页 banner：图片、类型和点击后要打开的数据
 */
public class Banner {

	public int imageId;
	public String type;
	public Object data;

	public Banner(int imageId, String type, Object data) {
		this.imageId = imageId;
		this.type = type;
		this.data = data;
	}
}
