/*
 * Binds a second-level category row by loading the image whose address is in Arg2 into the row's
 * web image view.
 */
package com.raldenex.adapter;

import android.content.Context;
import android.util.Log;
import android.view.View;

import com.raldenex.R;
import com.raldenex.libs.AndroidUtils;
import com.raldenex.model.SysPassNewValue;

import java.util.List;

public class findgoods_second_levelClass_Adapter extends baseRecyleViewAdapter {
	int glwidth = 0;
	int glheight = 0;
	
	public findgoods_second_levelClass_Adapter(Context context, List<SysPassNewValue> data,
                                               String orderFileds) {
		super(context, data, orderFileds);
	}

	@Override
	public void setspecialControl(SysPassNewValue hashMap, int position,View view) {
		SysPassNewValue curItem = hashMap;
		String imageUrl=curItem.getArg2();//imageUrl路径
		Log.i("spc",imageUrl);
		// Arg2 is passed as it is, with no base path in front. This differs from the adapters here
		// that prepend the application's web image path.
		AndroidUtils.setWebImageView(view,R.id.webiv_list_image,imageUrl);
		
	}

}
