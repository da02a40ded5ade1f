/*
 * Colours the status bar on API 21 and up, and switches dark status-bar icons on or off on API 23
 * and up. On older versions each call does nothing.
 */
package com.raldenex.libs;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.WindowManager;

/**
 * Immersive status bar: its colour and light (dark-icon) mode.
 */
public class ChengJinShiBarUtil {
	public static void setStatusBarColor(Activity activity, int color) {
		if (Build.VERSION.SDK_INT >= 21) {
			// setStatusBarColor takes effect only when the window draws the system bar
			// backgrounds.
			activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
			activity.getWindow().setStatusBarColor(color);
		}
	}

	public static void StatusBarLightMode(Activity activity, boolean dark) {
		if (Build.VERSION.SDK_INT >= 23) {
			View decor = activity.getWindow().getDecorView();
			int flags = decor.getSystemUiVisibility();
			// Only the light-status-bar bit changes; the other visibility flags are kept.
			flags = dark ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
			decor.setSystemUiVisibility(flags);
		}
	}
}
