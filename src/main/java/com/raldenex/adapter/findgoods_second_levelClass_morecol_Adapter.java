/*
 * Per-row hook for a multi-column second-level category list. setspecialControl only reads Arg2
 * and writes it to the log under the "spc" tag, changing no view.
 */
package com.raldenex.adapter;

import android.content.Context;
import android.util.Log;
import android.view.View;

import com.raldenex.model.SysPassNewValue;

import java.util.List;

public class findgoods_second_levelClass_morecol_Adapter extends baseRecyleViewAdapter {
	int glwidth = 0;
	int glheight = 0;
	
	public findgoods_second_levelClass_morecol_Adapter(Context context, List<SysPassNewValue> data,
                                                       String orderFileds) {
		super(context, data, orderFileds);
	}

	@Override
	public void setspecialControl(SysPassNewValue hashMap, int position,View view) {
		SysPassNewValue curItem = hashMap;
		String imageUrl=curItem.getArg2();//imageUrl路径
		
		Log.i("spc",imageUrl);
		
		
	}

}
