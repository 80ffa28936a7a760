/*
 * Serializable grade built once from its list index, id and name, with getters only.
 */
package com.zentavex.assistant.view;

import java.io.Serializable;

/**
 * 年级（学段）：index 为列表中的位置，id 为学段编号
 */
public class Grade implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * index and id differ: the picker test builds Grade(1, 2, ...) for the entry at position 1
	 * with id 2.
	 */
	private int index;
	private int id;
	private String name;

	public Grade(int index, int id, String name) {
		this.index = index;
		this.id = id;
		this.name = name;
	}

	public int getIndex() {
		return index;
	}

	public int getId() {
		return id;
	}

	public String getName() {
		return name;
	}
}
