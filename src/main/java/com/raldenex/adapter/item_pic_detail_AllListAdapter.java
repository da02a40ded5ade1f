package com.raldenex.adapter;

import android.content.Context;
import android.util.Log;
import android.view.View;

import com.raldenex.R;
import com.raldenex.SPCApplication;
import com.raldenex.libs.AndroidUtils;
import com.util.data.SysPassNewValue;

import java.util.List;

/**
 * Binds picture rows for an item's detail page. Each row's web image view is loaded from the
 * application's web image path joined with VarValue38.
 */
public class item_pic_detail_AllListAdapter extends basenNewRecyleViewAdapter {
	//当前用户是否已经登录
	boolean ihaslogin=false;
	public void setLoginStatus(boolean ifhaslogin)
	{
		ihaslogin=ifhaslogin;
	}
	
	public item_pic_detail_AllListAdapter(Context context, List<SysPassNewValue> data,
			String orderFileds) {
		super(context, data, orderFileds);
	}

	@Override
	public void setspecialControl(SysPassNewValue item, int position,View view) {
		String webImagePath=SPCApplication.getInstance().getWebImagePath();
		// The code adds no separator itself. A base ending in "/" and a value "a.jpg" give
		// base/a.jpg, so the two parts must already fit together.
		String imageUrl=webImagePath+item.getVarValue38();
		Log.i("imagePath=",imageUrl);
		AndroidUtils.setWebImageView(view, R.id.webiv_list_image,imageUrl);
	}

}
