/*
 * Renders a row of specific package buttons. Each bind writes Arg1 as the button label and reads
 * Arg6 for the state. "1" gives the rounded red background with white text. Anything else gives
 * the plain rectangle with black text.
 */
package com.raldenex.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.raldenex.R;
import com.raldenex.model.SysPassNewValue;

import java.util.List;

public class findgoods_select_specify_package_Adapter extends baseRecyleViewAdapter {
	public findgoods_select_specify_package_Adapter(Context context, List<SysPassNewValue> data,
                                                    String orderFileds) {
		super(context, data, orderFileds);
	}

	@Override
	public void setspecialControl(SysPassNewValue hashMap, int position, View view) {
		String caridname;
		caridname=hashMap.getArg1();
		TextView tv1=(TextView) view.findViewById(R.id.hh_one_button_nopic_word2);
		
		tv1.setText(caridname);
		//"选中","1"正常
		String curcarid=hashMap.getArg6();
		// Arg6 must be non-null. Both branches restyle background and text, so a reused view does
		// not show a stale selection.
		if(curcarid.equals("1")){
			((ImageView)view.findViewById(R.id.hh_one_button_nopic_bg2)).setImageResource(R.drawable.bg_rect_with_circle_angle_redblackground);
			tv1.setTextColor(view.getResources().getColor(R.color.white));
		}else{
			((ImageView)view.findViewById(R.id.hh_one_button_nopic_bg2)).setImageResource(R.drawable.bg_right_angle_rect);
			tv1.setTextColor(view.getResources().getColor(R.color.black));
		}
	}

}
