/*
 * Renders selectable specification buttons. Each bind puts VarValue1 into the button text. If
 * VarValue6 is "1", the button gets the rounded red background with white text. Any other value
 * gives the plain rectangle with black text.
 */
package com.raldenex.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.raldenex.R;
import com.util.data.SysPassNewValue;

import java.util.List;

public class findgoods_select_spec_Adapter extends basenNewRecyleViewAdapter {
	
	public findgoods_select_spec_Adapter(Context context, List<SysPassNewValue> data,
                                         String orderFileds){
		super(context, data, orderFileds);
	}

	@Override
	public void setspecialControl(SysPassNewValue hashMap, int position,  View view) {
		String caridname;
		caridname=hashMap.getVarValue1();
		TextView tv1=(TextView) view.findViewById(R.id.hh_one_button_nopic_word);
		
		tv1.setText(caridname);
		//"选中","1"正常
		String curcarid=hashMap.getVarValue6();
		// VarValue6 must be non-null. Setting both background and text color in every branch stops
		// a recycled view from keeping the previous spec's selected styling.
		if(curcarid.equals("1")){
			((ImageView)view.findViewById(R.id.hh_one_button_nopic_bg)).setImageResource(R.drawable.bg_rect_with_circle_angle_redblackground);
			tv1.setTextColor(view.getResources().getColor(R.color.white));
		}else{
			((ImageView)view.findViewById(R.id.hh_one_button_nopic_bg)).setImageResource(R.drawable.bg_right_angle_rect);
			tv1.setTextColor(view.getResources().getColor(R.color.black));
		}

	}

}
