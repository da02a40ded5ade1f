package com.raldenex.libs;

import android.content.Context;

/** The loading dialog of the fragments' lists; it behaves as CustomProgressDialog. */
public class CustomProgressDialog2 extends CustomProgressDialog {
	public CustomProgressDialog2(Context context, String msg, int imageRes) {
		super(context, msg, imageRes);
	}
}
