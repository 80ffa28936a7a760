/*
 * Holds one feedback message; uid here is a String, not an int.
 */
package com.zentavex.assistant.view;

/**
 * 反馈消息：feedbackid 为它所回复的消息
 */
public class FeedbackItem {

	public int id;
	public String uid;
	public String content;
	public String contact;
	public int feedbackid;
	public boolean isNew;
}
