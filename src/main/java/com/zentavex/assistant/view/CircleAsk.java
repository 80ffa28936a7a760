/*
 * Adds a question's grade, subject, title, location, pictures and best-answer id to the shared
 * circle post fields.
 */
package com.zentavex.assistant.view;

/**
 * 圈子问答：rightAnswer 为最佳答案的编号，0 表示还没有
 */
public class CircleAsk extends CircleBase {

	private static final long serialVersionUID = 1L;

	public int grade;
	public int subject;
	public String title;
	/**
	 * Position, longitude and latitude are kept as strings, not numbers.
	 */
	public String position;
	public String longitude;
	public String latitude;
	public String[] askPic;
	public int rightAnswer;
}
