package com.raldenex.libs;

import java.util.HashMap;

/**
 * Values handed from one screen to the next for the running process (e.g. the pay result).
 */
public class Session extends HashMap<String, Object> {
	private static final Session session = new Session();

	public static Session getSession() {
		return session;
	}
}
