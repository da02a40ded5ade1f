package com.raldenex.wechat;

import java.security.MessageDigest;

public class DigestUtil {
	/** MD5 of the bytes as lower-case hex, as the WeChat pay signature wants it. */
	public static String digest(byte[] bytes) {
		try {
			StringBuilder sb = new StringBuilder();
			for (byte b : MessageDigest.getInstance("MD5").digest(bytes)) {
				sb.append(String.format("%02x", b & 0xff));
			}
			return sb.toString();
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}
}
