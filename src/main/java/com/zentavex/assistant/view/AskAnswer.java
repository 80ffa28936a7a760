/*
 * Holds one answer: its ids, text, adoption flag and small and large picture strings.
 */
package com.zentavex.assistant.view;

/**
 * 问答的回答：adopt 为 1 表示最佳答案
 */
public class AskAnswer {

	public int id;
	public int askId;
	public int uid;
	public String content;
	/**
	 * Per the class comment, 1 marks the best answer; no other value is checked here.
	 */
	public int adopt;
	public String answerSmallPic;
	public String answerBigPic;

	public void setAnswerSmallPic(String answerSmallPic) {
		this.answerSmallPic = answerSmallPic;
	}

	public void setAnswerBigPic(String answerBigPic) {
		this.answerBigPic = answerBigPic;
	}
}
