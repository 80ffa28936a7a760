/*
 * Groups questions under one knowledge point of a subject and grade; the constructor sets every
 * field and there are no setters. It is Serializable, and so are its Subject and Grade, so a whole
 * paper can travel in an Intent extra, as the home tests read one from the "paper" extra and check
 * its knowledge point id.
 */
package com.zentavex.assistant.view;

import java.io.Serializable;

/**
 * 一组试题：按知识点划分，属于某个学段的某个学科
 */
public class ExamPaper implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Set only by the constructor; no getter exposes it.
	 */
	private int id;
	private String name;
	private int knowledgePointId;
	private String knowledgePointName;
	private Subject subject;
	private Grade grade;

	public ExamPaper(int id, String name, int knowledgePointId, String knowledgePointName,
			Subject subject, Grade grade) {
		this.id = id;
		this.name = name;
		this.knowledgePointId = knowledgePointId;
		this.knowledgePointName = knowledgePointName;
		this.subject = subject;
		this.grade = grade;
	}

	public String getName() {
		return name;
	}

	public String getKnowledgePointName() {
		return knowledgePointName;
	}

	public int getKnowledgePointId() {
		return knowledgePointId;
	}

	public Subject getSubject() {
		return subject;
	}

	public Grade getGrade() {
		return grade;
	}
}
