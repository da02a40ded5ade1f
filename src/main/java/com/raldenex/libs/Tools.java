/*
 * Reports whether external storage state equals Environment.MEDIA_MOUNTED.
 */
package com.raldenex.libs;

import android.os.Environment;

public class Tools {

	/**
	 * 判断SD卡是否被挂载
	 */
	public static boolean hasSdcard() {
		String state = Environment.getExternalStorageState();
		if (state.equals(Environment.MEDIA_MOUNTED)) {
			return true;
		} else {
			return false;
		}
	}
}
