package com.raldenex.libs;

import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.widget.PopupWindow;

/** A PopupWindow whose full-height drop-down opens below its anchor on Android 7 and later too. */
public class SupportPopupWindow extends PopupWindow {
	public SupportPopupWindow(View contentView, int width, int height) {
		super(contentView, width, height);
	}

	@Override
	public void showAsDropDown(View anchor) {
		if (Build.VERSION.SDK_INT >= 24) {
			Rect rect = new Rect();
			anchor.getGlobalVisibleRect(rect);
			int height = anchor.getResources().getDisplayMetrics().heightPixels - rect.bottom;
			setHeight(height);
		}
		super.showAsDropDown(anchor);
	}
}
