/*
 * Handler subclass that only keeps the Context given to its constructor and adds no message
 * handling.
 */
package com.raldenex.libs;

import android.content.Context;
import android.os.Handler;

/**
 * 轮播处理Handler
 */
public class CycleViewPagerHandler extends Handler {
	Context context;
	public CycleViewPagerHandler(Context context){
		this.context = context;
	}
}
