/*
 * Creates, shows and returns a two-button AlertDialog; the int overload loads its four texts from
 * string resources with getText and delegates to the CharSequence version.
 */
package com.raldenex.libs.trinet.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

public class DialogHelper {
	public static AlertDialog Confirm(Context ctx, CharSequence title, CharSequence message, CharSequence okText,
			DialogInterface.OnClickListener okListener, CharSequence cancelText,
			DialogInterface.OnClickListener cancelListener) {
		AlertDialog dialog = new AlertDialog.Builder(ctx).setTitle(title).setMessage(message)
				.setPositiveButton(okText, okListener).setNegativeButton(cancelText, cancelListener).create();
		dialog.show();
		return dialog;
	}

	public static AlertDialog Confirm(Context ctx, int title, int message, int okText,
			DialogInterface.OnClickListener okListener, int cancelText, DialogInterface.OnClickListener cancelListener) {
		return Confirm(ctx, ctx.getText(title), ctx.getText(message), ctx.getText(okText), okListener,
				ctx.getText(cancelText), cancelListener);
	}
}
