/*
 * Adapter for the goods detail header list: it passes context, items and field spec to the base
 * adapter, and its per-row hook is empty, changing no view itself.
 */
package com.raldenex.adapter;

import android.content.Context;
import android.view.View;

import com.raldenex.model.SysPassNewValue;

import java.util.List;

public class findgoods_detail_headerAdapter extends baseRecyleViewAdapter {
	int glwidth = 0;
	int glheight = 0;
	
	public findgoods_detail_headerAdapter(Context context, List<SysPassNewValue> data,
                                          String orderFileds) {
		super(context, data, orderFileds);
	}

	@Override
	public void setspecialControl(SysPassNewValue hashMap, int position,View view) {
		
	}

}
