/*
 * A loading overlay that stays visible until it has been hidden as many times as it was told to
 * expect. showLoading sets that count and shows the view. Each hideLoading decrements the count
 * and hides the view once it reaches zero.
 */
package com.raldenex.widget;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.raldenex.R;
import com.raldenex.libs.AndroidUtils;

public class LoadingRelativeLayout extends RelativeLayout {

	/**
	 * Starts at 7, so hideLoading calls before any showLoading need seven calls to hide the view.
	 */
	private int showCount = 7;
	
	public LoadingRelativeLayout(Context context) {
		super(context);
	}

	public LoadingRelativeLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public LoadingRelativeLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public static LoadingRelativeLayout getLoadingRelativeLayout(Activity activity){
		return (LoadingRelativeLayout)activity.findViewById(R.id.RelativeLayout_loading);
	}
	
	public static LoadingRelativeLayout getLoadingRelativeLayout(View view){
		return (LoadingRelativeLayout)view.findViewById(R.id.RelativeLayout_loading);
	}
	
	public void hideLoading(){
		// Extra calls push the count below zero; the next showLoading resets it.
		showCount--;
		if(showCount <= 0){
			this.setVisibility(GONE);
		}
	}
	
	public void showLoading(){
		showLoading(null, 1);
	}
	
	public void showLoading(int count){
		showLoading(null, count);
	}
	
	public void showLoading(String msg){
		showLoading(msg, 1);
	}
	
	public void showLoading(final String msg, int count){
		
		// Overwrites any remaining count instead of adding to it, so a second showLoading(2)
		// leaves two hides pending, not more.
		showCount = count;
		
		if(msg != null){
			AndroidUtils.setTextView(this, R.id.textView_name, msg);
		}
		setVisibility(VISIBLE);
	}
}
