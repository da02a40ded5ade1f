package com.raldenex.libs;

import android.view.View;

/**
 * Hides a view while the list scrolls on (down) and shows it again when it scrolls back (up).
 */
public class ViewVisibilityOrGone {
	private final View view;

	public ViewVisibilityOrGone(View view) {
		this.view = view;
	}

	public void setCurrentMove(boolean movingDown) {
		view.setVisibility(movingDown ? View.GONE : View.VISIBLE);
	}
}
