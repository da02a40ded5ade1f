/*
 * Binds goods specification cards, each showing an image, a title and a price. The image address
 * is the application's web image path followed by VarValue38. The title joins VarValue1 and
 * VarValue2 with no separator. The price label is "娱豆:" plus IntValue4.
 */
package com.raldenex.adapter;

import android.content.Context;
import android.util.Log;
import android.view.View;

import com.raldenex.R;
import com.raldenex.SPCApplication;
import com.raldenex.libs.AndroidUtils;
import com.util.data.SysPassNewValue;

import java.util.List;

public class goods_specs extends basenNewRecyleViewAdapter {
     //当前用户是否已经登录
     boolean ihaslogin=false;
     public void setLoginStatus(boolean ifhaslogin){
    	 ihaslogin=ifhaslogin;
     }
	
	 public goods_specs(Context context, List<SysPassNewValue> data,
			 String orderFileds) {
		 super(context, data, orderFileds);
	 }

	@Override
	public void setspecialControl(SysPassNewValue hashMap,int position,View view) {

		String webImagePath=SPCApplication.getInstance().getWebImagePath();
		String VarValue1=hashMap.getVarValue1(); 
		String VarValue2=hashMap.getVarValue2();
		// String.valueOf turns the number into text, so 30 shows as 娱豆:30.
		String IntValue4=String.valueOf(hashMap.getIntValue4());
		// Plain concatenation: VarValue1 "Red" and VarValue2 "XL" give the title "RedXL".
		String win_title = VarValue1+VarValue2;
		String imageUrl=hashMap.getVarValue38();
		imageUrl=webImagePath+imageUrl;//imageUrl路径
		Log.i("imagePath=",imageUrl);
		AndroidUtils.setWebImageView(view, R.id.im_category_activitycase_image,imageUrl);
		AndroidUtils.setTextView(view, R.id.tv_category_activitycase_itemname, win_title);
		AndroidUtils.setTextView(view, R.id.txt_category_activitycase_price, "娱豆:"+IntValue4);
		
	}



}
