/*
 * Hex MD5 digests of strings or byte arrays; checked exceptions from encoding or digest lookup are
 * rethrown unchecked.
 */
package com.raldenex.libs;

import java.security.MessageDigest;

public class MD5 {

	/**
	 * MD5 of the UTF-8 bytes of str as 32 lower-case hex digits.
	 */
	public static String toMD5(String str) {
		try {
			return toMD5(str.getBytes("UTF-8"));
		} catch (java.io.UnsupportedEncodingException e) {
			throw new RuntimeException(e);
		}
	}

	public static String toMD5(byte[] bytes) {
		try {
			byte[] d = MessageDigest.getInstance("MD5").digest(bytes);
			StringBuilder sb = new StringBuilder();
			for (byte b : d) {
				// b & 0xff turns a negative byte into 0..255, so each byte prints as exactly two
				// digits; -1 becomes ff.
				sb.append(String.format("%02x", b & 0xff));
			}
			return sb.toString();
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}
}
