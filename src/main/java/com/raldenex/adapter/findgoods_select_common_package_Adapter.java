/*
 * Renders a row of selectable package buttons. Each bind writes the name from Arg1 into the button
 * text and picks the look from Arg6. "1" means selected and gives the rounded red background with
 * white text. Any other value gives the plain rectangle with black text.
 */
package com.raldenex.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.raldenex.R;
import com.raldenex.model.SysPassNewValue;

import java.util.List;

public class findgoods_select_common_package_Adapter extends baseRecyleViewAdapter {

	public findgoods_select_common_package_Adapter(Context context, List<SysPassNewValue> data,
                                                   String orderFileds) {
		super(context, data, orderFileds);
	}

	@Override
	public void setspecialControl(SysPassNewValue hashMap, int position,  View view) {
		String caridname;
		caridname=hashMap.getArg1();
		TextView tv1=(TextView) view.findViewById(R.id.hh_one_button_nopic_word3);
		
		
		tv1.setText(caridname);
		//"选中","1"正常
		String curcarid=hashMap.getArg6();
		// Arg6 must be non-null, since equals is called on it. Both branches set the background
		// and the text color, so a recycled view does not keep the previous item's selected look.
		if(curcarid.equals("1")){
			((ImageView)view.findViewById(R.id.hh_one_button_nopic_bg3)).setImageResource(R.drawable.bg_rect_with_circle_angle_redblackground);
			tv1.setTextColor(view.getResources().getColor(R.color.white));
		}else{
			((ImageView)view.findViewById(R.id.hh_one_button_nopic_bg3)).setImageResource(R.drawable.bg_right_angle_rect);
			tv1.setTextColor(view.getResources().getColor(R.color.black));
		}
	}

}
