/*
 * Serializable subject built once from id, index and name, with getters only.
 */
package com.zentavex.assistant.view;

import java.io.Serializable;

/**
 * 学科：index 为它在所属年级学科列表中的位置
 */
public class Subject implements Serializable {

	private static final long serialVersionUID = 1L;

	private int id;
	private int index;
	private String name;

	/**
	 * Arguments run id then index, the reverse of Grade: Subject(22, 2, ...) is id 22 at position
	 * 2.
	 */
	public Subject(int id, int index, String name) {
		this.id = id;
		this.index = index;
		this.name = name;
	}

	public int getId() {
		return id;
	}

	public int getIndex() {
		return index;
	}

	public String getName() {
		return name;
	}
}
