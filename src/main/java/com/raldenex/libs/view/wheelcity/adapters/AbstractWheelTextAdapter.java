/*
 * Base for wheel adapters: subclasses give the item count and the text per index, and getItem
 * builds or reuses a view, finds its TextView and sets that text.
 */
package com.raldenex.libs.view.wheelcity.adapters;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * 滚轮的文字项适配器：项视图由布局itemResource生成（0时直接用TextView），
 * 文字放在其中id为itemTextResource的TextView里（0时项视图本身就是TextView）。
 */
public abstract class AbstractWheelTextAdapter {
	protected Context context;
	protected LayoutInflater inflater;
	protected int itemResource;
	protected int itemTextResource;
	/**
	 * Read only when a default TextView is built, so changes reach only views built later.
	 */
	private int textSize = 18;

	protected AbstractWheelTextAdapter(Context context) {
		this(context, 0, 0);
	}

	protected AbstractWheelTextAdapter(Context context, int itemResource, int itemTextResource) {
		this.context = context;
		this.itemResource = itemResource;
		this.itemTextResource = itemTextResource;
		this.inflater = LayoutInflater.from(context);
	}

	public abstract int getItemsCount();

	protected abstract CharSequence getItemText(int index);

	public void setItemTextResource(int itemTextResource) {
		this.itemTextResource = itemTextResource;
	}

	/** 文字大小，单位sp */
	public void setTextSize(int textSize) {
		this.textSize = textSize;
	}

	public View getItem(int index, View convertView, ViewGroup parent) {
		if (index < 0 || index >= getItemsCount()) {
			// Null for an index out of range; WheelView then draws nothing there.
			return null;
		}
		if (convertView == null) {
			if (itemResource == 0) {
				TextView tv = new TextView(context);
				tv.setGravity(Gravity.CENTER);
				tv.setTextColor(0xFF333333);
				tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
				// 8dp above and below the text.
				int pad = (int) (8 * context.getResources().getDisplayMetrics().density);
				tv.setPadding(0, pad, 0, pad);
				tv.setSingleLine();
				convertView = tv;
			} else {
				convertView = inflater.inflate(itemResource, parent, false);
			}
		}
		// With itemTextResource 0 the item view itself must be a TextView; when the id is not
		// found, text stays null and nothing is set.
		TextView text = (TextView) (itemTextResource == 0 ? convertView : convertView.findViewById(itemTextResource));
		if (text != null) {
			CharSequence s = getItemText(index);
			text.setText(s == null ? "" : s);
		}
		return convertView;
	}
}
