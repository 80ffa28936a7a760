/*
 * Serializable knowledge point: an id, a name and a bankId.
 */
package com.zentavex.assistant.view;

import java.io.Serializable;

/**
 * 知识点
 */
public class KnowlegePoint implements Serializable {

	private static final long serialVersionUID = 1L;

	public int id;
	public String name;
	public int bankId;
}
