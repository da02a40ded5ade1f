package com.raldenex.adapter;

import android.content.Context;
import android.view.View;

import com.raldenex.R;
import com.raldenex.SPCApplication;
import com.raldenex.libs.AndroidUtils;
import com.util.data.SysPassNewValue;

import java.util.List;

public class wodeBrowseHistory_ListAdapter extends basenNewRecyleViewAdapter {

	public wodeBrowseHistory_ListAdapter(Context context, List<SysPassNewValue> data, String millpic) {
		super(context, data, millpic);
	}

	@Override
	public void setspecialControl(SysPassNewValue value,int position,View convertView) {

		//设置图片链接
		String imagewebpath= SPCApplication.getInstance().getWebImagePath();
		
		String goodsName=value.getVarValue1();
		String conId=String.valueOf(value.getConId());
		String classId= String.valueOf(value.getClassId());
		String addTime=value.getAddTime();
		//设置图片
		String imageUrl = imagewebpath+value.getVarValue38();
		// The image URL is the application's web image root followed by the relative path stored
		// in field 38, loaded into the item image view through AndroidUtils.
		AndroidUtils.setWebImageView(convertView, R.id.im_history_browse_item_image, imageUrl);
		
		//设置标题
		AndroidUtils.setTextView(convertView, R.id.tv_mycollection_goods_itemname, goodsName);
		// The add time is shown exactly as stored, with no formatting.
		AndroidUtils.setTextView(convertView, R.id.tv_shopdetail_browse_datetime,addTime);
	}

}
