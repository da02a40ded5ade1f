package com.raldenex.libs;

/**
 * Answer of the positional API: result false means failure, with the reason in error.
 */
public class Result<T> {
	private boolean result;
	private String error;
	private T data;

	public boolean isResult() { return result; }
	public String getError() { return error; }
	public T getData() { return data; }
}
