/*
 * Called by WheelView with the old and new current item index.
 */
package com.raldenex.libs.view.wheelcity;

/**
 * 滚轮当前项改变的监听
 */
public interface OnWheelChangedListener {
	void onChanged(WheelView wheel, int oldValue, int newValue);
}
