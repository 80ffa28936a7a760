/*
 * Holds one question's text, answer, analysis and knowledge and video ids.
 */
package com.zentavex.assistant.view;

/**
 * 试题
 */
public class ExamQuestion {

	public int id;
	public String content;
	public String answer;
	public String analysis;
	public int knowledgeId;
	public int videoId;
}
