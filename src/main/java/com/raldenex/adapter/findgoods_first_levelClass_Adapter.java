/*
 * Highlights the selected entry in a list of first-level categories. For each row,
 * setspecialControl reads Arg3. When it is "Y", the bottom and left marker views are shown and the
 * name is drawn at 17sp in orange. Otherwise the markers turn invisible and the name is 14sp dark
 * grey.
 */
package com.raldenex.adapter;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.raldenex.R;
import com.raldenex.model.SysPassNewValue;

import java.util.List;

public class findgoods_first_levelClass_Adapter extends baseRecyleViewAdapter {
	int glwidth = 0;
	int glheight = 0;
	
	public findgoods_first_levelClass_Adapter(Context context, List<SysPassNewValue> data,
                                              String orderFileds) {
		super(context, data, orderFileds);
	}

	@Override
	public void setspecialControl(SysPassNewValue hashMap, int position,  View container) {

		SysPassNewValue curItem=hashMap;

		String ifirstlevelclass=curItem.getArg3();
		View ll_spc_shopmaster_list_bottom=container.findViewById(R.id.ll_spc_shopmaster_list_bottom);
		View ll_spc_shopmaster_list_left1=container.findViewById(R.id.ll_spc_shopmaster_list_left1);
		TextView tv_item_shop_classname=(TextView)container.findViewById(R.id.tv_item_shop_classname);
		// Arg3 must be non-null, and any value other than exactly "Y" counts as unselected. Both
		// branches set every styled view, so a recycled row view does not carry over the previous
		// item's highlight.
		if(ifirstlevelclass.equals("Y")){
			//当前选中
			ll_spc_shopmaster_list_bottom.setVisibility(View.VISIBLE);
			ll_spc_shopmaster_list_left1.setVisibility(View.VISIBLE);
			tv_item_shop_classname.setTextSize(TypedValue.COMPLEX_UNIT_SP,17f);
		    tv_item_shop_classname.setTextColor(Color.parseColor("#fc7c26"));

		}else{
			//当前没有选中
			ll_spc_shopmaster_list_bottom.setVisibility(View.INVISIBLE);
			ll_spc_shopmaster_list_left1.setVisibility(View.INVISIBLE);
			tv_item_shop_classname.setTextSize(TypedValue.COMPLEX_UNIT_SP,14f);
			tv_item_shop_classname.setTextColor(Color.parseColor("#333333"));
		}

	}

}
