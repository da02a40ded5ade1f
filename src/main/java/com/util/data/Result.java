/*
 * Immutable response envelope holding a status code, a message, a row total and a payload, filled
 * only through the static factories; the success factories that take data set code 1 and msg
 * "success".
 */
package com.util.data;

/**
 * @param <T>
 * @param data
 *            （返回数据）
 * @param code
 *            （状态码）
 * @param msg
 *            （错误信息）
 */
public class Result<T> {
	private int code;
	private String msg;
	private int total;
	private T data;

	private Result(T data, int total) {
		this.code = 1;
		this.msg = "success";
		this.total = total;
		this.data = data;
	}

	/**
	 * Leaves total at 0.
	 */
	private Result(T data) {
		this.code = 1;
		this.msg = "success";
		this.data = data;
	}

	/**
	 * Used by both error and the three-argument success, which build identical objects; data stays
	 * null.
	 */
	private Result(int code, int total, String msg) {
		this.code = code;
		this.total = total;
		this.msg = msg;
	}

	public static <T> Result<T> success(T data, int total) {
		return new Result<T>(data, total);
	}

	public static <T> Result<T> success(T data) {
		return new Result<T>(data);
	}

	public static <T> Result<T> success(int code, int total, String msg) {
		return new Result<T>(code, total, msg);
	}

	public static <T> Result<T> error(int code, int total, String msg) {
		return new Result<T>(code, total, msg);
	}

	public int getCode() {
		return code;
	}

	public T getData() {
		return data;
	}

	public String getMsg() {
		return msg;
	}

	public int getTotal() {
		return total;
	}
}
