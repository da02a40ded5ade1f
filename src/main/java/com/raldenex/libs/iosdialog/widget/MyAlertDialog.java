/*
 * Assembles a plain Dialog from a vertical layout holding a title, a message and a row of buttons.
 * builder creates those views and the dialog, so it must be called before any setter or show; the
 * setters return this for chaining.
 */
package com.raldenex.libs.iosdialog.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/** An iOS-style alert: title, message, and up to two buttons that close it. */
public class MyAlertDialog {
	private final Context context;
	private Dialog dialog;
	private TextView title;
	private TextView msg;
	private LinearLayout buttons;

	public MyAlertDialog(Context context) {
		this.context = context;
	}

	public MyAlertDialog builder() {
		LinearLayout root = new LinearLayout(context);
		root.setOrientation(LinearLayout.VERTICAL);
		root.setGravity(Gravity.CENTER_HORIZONTAL);
		// Raw pixels, not scaled for density.
		root.setPadding(32, 32, 32, 16);
		title = new TextView(context);
		title.setTextSize(18);
		// Title and message stay GONE, taking no space, until their setters give them text.
		title.setVisibility(View.GONE);
		msg = new TextView(context);
		msg.setVisibility(View.GONE);
		buttons = new LinearLayout(context);
		root.addView(title);
		root.addView(msg);
		root.addView(buttons);
		dialog = new Dialog(context);
		dialog.setContentView(root);
		return this;
	}

	public MyAlertDialog setTitle(String text) {
		title.setText(text);
		title.setVisibility(View.VISIBLE);
		return this;
	}

	public MyAlertDialog setMsg(String text) {
		msg.setText(text);
		msg.setVisibility(View.VISIBLE);
		return this;
	}

	public MyAlertDialog setCancelable(boolean cancelable) {
		dialog.setCancelable(cancelable);
		return this;
	}

	public MyAlertDialog setPositiveButton(String text, View.OnClickListener listener) {
		addButton(text, listener);
		return this;
	}

	/**
	 * Same as the positive button; buttons appear in the order they are added.
	 */
	public MyAlertDialog setNegativeButton(String text, View.OnClickListener listener) {
		addButton(text, listener);
		return this;
	}

	private void addButton(String text, final View.OnClickListener listener) {
		Button button = new Button(context);
		button.setText(text);
		button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// A null listener is allowed: the button then only closes the dialog.
				if (listener != null) {
					listener.onClick(v);
				}
				dialog.dismiss();
			}
		});
		// Width 0 with weight 1 splits the row equally among however many buttons are added.
		buttons.addView(button, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
	}

	public void show() {
		dialog.show();
	}
}
