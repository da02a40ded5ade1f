/*
 * Splits an Alipay result string on semicolons and keeps the text inside the braces of the
 * resultStatus, memo and result parts. parseResult must run before the getters, which return null
 * until then or when a part is absent.
 */
package com.raldenex.alipay;

import android.text.TextUtils;

/**
 * The result string of an Alipay payment: resultStatus={...};memo={...};result={...}
 */
public class PayResult {
	private final String rawResult;
	private String resultStatus;
	private String memo;
	private String result;

	public PayResult(String rawResult) {
		this.rawResult = rawResult;
	}

	public void parseResult() {
		if (TextUtils.isEmpty(rawResult)) {
			return;
		}
		for (String part : rawResult.split(";")) {
			if (part.startsWith("resultStatus")) {
				resultStatus = value(part);
			} else if (part.startsWith("memo")) {
				memo = value(part);
			} else if (part.startsWith("result")) {
				result = value(part);
			}
		}
	}

	private static String value(String part) {
		// For memo={ok}, start is 6 and end is 8, giving ok; a part without ={ makes indexOf
		// return -1, so start is 1 and the empty string is returned.
		int start = part.indexOf("={") + 2;
		int end = part.lastIndexOf("}");
		return start >= 2 && end >= start ? part.substring(start, end) : "";
	}

	public String getResultStatus() {
		return resultStatus;
	}

	public String getMemo() {
		return memo;
	}

	public String getResult() {
		return result;
	}
}
