/*
 * Holds a question bank's id and name, set by its constructor.
 */
package com.zentavex.assistant.view;

/**
 * 题库
 */
public class QBank {

	public int id;
	public String name;

	public QBank(int id, String name) {
		this.id = id;
		this.name = name;
	}
}
