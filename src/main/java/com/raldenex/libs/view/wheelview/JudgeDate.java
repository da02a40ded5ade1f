/*
 * Strict parse: non-lenient mode rejects out-of-range fields such as February 30, and the parse
 * must consume the whole string, so trailing text fails.
 */
package com.raldenex.libs.view.wheelview;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;

/**
 * 判断字符串是否为指定格式的合法日期
 */
public class JudgeDate {

	public static boolean isDate(String str, String pattern) {
		if (str == null || pattern == null) {
			return false;
		}
		SimpleDateFormat format = new SimpleDateFormat(pattern);
		format.setLenient(false);
		ParsePosition pos = new ParsePosition(0);
		return format.parse(str, pos) != null && pos.getIndex() == str.length();
	}
}
