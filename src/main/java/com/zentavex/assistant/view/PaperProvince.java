/*
 * Holds the id and name of a province that has papers.
 */
package com.zentavex.assistant.view;

/**
 * 有试卷的省份
 */
public class PaperProvince {

	public int id;
	public String name;
}
