/*
 * Static helpers for screens: setting text, colours and image addresses on views found by id, unit
 * and screen measures, a global half-second click throttle, random numbers of a given digit count,
 * a database-style timestamp, a network check and a version-based preference key. The only shared
 * state is the time of the last accepted click.
 */
package com.raldenex.libs;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.android.http.CircleNetworkImage;
import com.android.http.SelectableRoundedImageView;
import com.android.http.WebImageView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Random;

public class AndroidUtils {
	private static final long FAST_CLICK_MS = 500;
	/**
	 * Shared by all callers, so one accepted click anywhere blocks every other for half a second;
	 * 0 means no click yet.
	 */
	private static long lastClickTime;

	public static void setTextView(View parent, int id, CharSequence text) {
		((TextView) parent.findViewById(id)).setText(text);
	}

	public static void setTextView(Activity activity, int id, CharSequence text) {
		((TextView) activity.findViewById(id)).setText(text);
	}

	public static void setTextViewColor(View parent, int id, int colorRes) {
		TextView view = (TextView) parent.findViewById(id);
		// colorRes is a resource id, resolved here to a colour value.
		view.setTextColor(parent.getResources().getColor(colorRes));
	}

	public static String getEditText(Activity activity, int id) {
		// Trimmed, so surrounding spaces never reach the caller.
		return ((EditText) activity.findViewById(id)).getText().toString().trim();
	}

	public static void setWebImageView(View parent, int id, String url) {
		((WebImageView) parent.findViewById(id)).setImageUrl(url);
	}

	public static void setWebImageCircleView(View parent, int id, String url) {
		((CircleNetworkImage) parent.findViewById(id)).setImageUrl(url);
	}

	public static void setSelectableRoundedImageView(View parent, int id, String url) {
		((SelectableRoundedImageView) parent.findViewById(id)).setImageUrl(url);
	}

	public static void setWebImageTag(View parent, int id, Object tag) {
		parent.findViewById(id).setTag(tag);
	}

	/** False for a click that follows the previous accepted one within half a second. */
	public static boolean isNotFastClick() {
		long now = SystemClock.uptimeMillis();
		// Accepted at 1000 ms, a call at 1300 is refused and does not move the mark, so a call at
		// 1500 is accepted again.
		if (now - lastClickTime < FAST_CLICK_MS && lastClickTime != 0) {
			return false;
		}
		lastClickTime = now;
		return true;
	}

	public static int dip2px(Context context, float dp) {
		// Adding 0.5 before the cast rounds to the nearest pixel: 10 dp at density 1.5 gives 15.5,
		// cast to 15.
		return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
	}

	public static int getStatusBarHeight(Context context) {
		int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
		// 0 when the platform resources have no such dimension.
		return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
	}

	public static void removeParentView(View view) {
		// A view that still has a parent cannot be added to another one, so it is detached first.
		if (view != null && view.getParent() instanceof ViewGroup) {
			((ViewGroup) view.getParent()).removeView(view);
		}
	}

	public static void start(Context context, Class<?> cls) {
		context.startActivity(new Intent(context, cls));
	}

	/** A random number of the given count of digits. */
	public static long random(int digits) {
		// With digits 3, low is 100 and nextDouble is below 1, so 100 plus 0 to 899 lands in
		// 100..999; digits 0 gives low 0 and always 0.
		long low = (long) Math.pow(10, digits - 1);
		return low + (long) (new Random().nextDouble() * (low * 9));
	}

	public static String getSimDateForDB() {
		// Formatted in the device's default time zone on a 24-hour clock.
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
	}

	public static boolean isNetworkAvailable(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
		// False when there is no connectivity service or no active network.
		return info != null && info.isConnected();
	}

	/** The preference key that carries the installed version, e.g. "first_3". */
	public static String getVersionKey(Context context, String prefix) {
		try {
			// Appends versionCode, so each installed version gets its own key; if the package
			// lookup fails, the bare prefix is used.
			return prefix + context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			return prefix;
		}
	}
}
