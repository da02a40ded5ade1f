/*
 * Adapter for saved information items in the user's collection. It hands its context, items and
 * field spec to the base adapter. Its per-row hook reads Arg10 to Arg12 without changing any view.
 */
package com.raldenex.adapter;

import android.content.Context;
import android.view.View;

import com.raldenex.model.SysPassNewValue;

import java.util.List;

public class myCollection_Info_ListAdapter extends baseRecyleViewAdapter {
	public myCollection_Info_ListAdapter(Context context, List<SysPassNewValue> data,
                                         String orderFileds) {
		super(context, data, orderFileds);
	}

	@Override
	public void setspecialControl(SysPassNewValue hashMap, int position,View view) {
		String typeid=hashMap.getArg10();
		String id=hashMap.getArg11();
		String infoimg100=hashMap.getArg12();
	}

}
