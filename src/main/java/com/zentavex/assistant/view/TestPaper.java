/*
 * Holds a paper's id, name and int province id.
 */
package com.zentavex.assistant.view;

/**
 * 试卷
 */
public class TestPaper {

	public int id;
	public String name;
	public int province;
}
