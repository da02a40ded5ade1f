package com.raldenex.libs;

public class StringUtils {
	/** True for null, empty or only white space. */
	public static boolean isBlank(String value) {
		return value == null || value.trim().length() == 0;
	}
}
