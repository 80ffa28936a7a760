/*
 * Wraps one server reply: a status, a message, a next-page flag and a typed payload.
 */
package com.zentavex.assistant.view;

/**
 * 服务器返回结果：status 为 0 表示成功；page 为 1 表示后面还有下一页
 */
public class ReturnData<T> {

	public int status;
	public String msg;
	public int page;
	private T data;

	/**
	 * Leaves status at 0, which the class comment reads as success.
	 */
	public ReturnData() {
	}

	public ReturnData(int status) {
		this.status = status;
	}

	public ReturnData(int status, String msg) {
		this.status = status;
		this.msg = msg;
	}

	public T getData() {
		return data;
	}

	public void setData(T data) {
		this.data = data;
	}
}
