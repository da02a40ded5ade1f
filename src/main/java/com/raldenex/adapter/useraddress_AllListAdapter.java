/*
 * Fills one saved delivery address into a list row. The base recycler adapter calls
 * setspecialControl once for each item with that item's value object and row view. The method
 * reads the receiver name, phone and four address parts from numbered value fields and writes them
 * into three text views. It then shows the default marker as selected or unselected.
 */
package com.raldenex.adapter;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.raldenex.R;
import com.util.data.SysPassNewValue;

import java.util.List;

public class useraddress_AllListAdapter extends basenNewRecyleViewAdapter{

	public useraddress_AllListAdapter(Context context, List<SysPassNewValue> data, String millpic) {
		super(context, data, millpic);
	}

	@Override
	public void setspecialControl(SysPassNewValue value,int position,View convertView) {
		// Only the exact string "Y" marks the default address. Any other value, including
		// lowercase "y", gets the unselected icon and gray text.
		String YES="Y";
		//放入六个部分的值
		String isDefault= value.getVarValue7();
		// A missing flag is treated as "N", so the later equals call never runs on null and the
		// row shows as not default.
		if(isDefault==null){
			isDefault="N";
		}
		// Fields 1 to 6 hold name, phone, province, city, district and detail address in that
		// order. The four address parts are joined with single spaces into one line.
		String personName= value.getVarValue1();
		String telephone= value.getVarValue2();
		String province= value.getVarValue3();
		String city= value.getVarValue4();
		String district= value.getVarValue5();
		String detailAddress= value.getVarValue6();
		
		((TextView)convertView.findViewById(R.id.spc_wode_tv_receive_goods_person_name)).setText(personName);
		//姓名
		((TextView)convertView.findViewById(R.id.spc_wode_tv_receive_goods_telephone)).setText(telephone);
		//电话号码
		((TextView)convertView.findViewById(R.id.spc_wode_tv_receive_goods_address)).setText(province+" "+city+" "+district+" "+detailAddress);
		//地址
		
		Log.i("spc",isDefault);
		
		//在这里判断，如果是默认值的话，进行状态的改变
		//设置图片
		
		if(isDefault.equals(YES))
		{
			((ImageView)convertView.findViewById(R.id.iv_address_list_set_default_selected)).setImageResource(R.drawable.bt_jf_dhcg3x);
			((TextView)convertView.findViewById(R.id.tv_address_list_set_default_selected)).setTextColor(convertView.getResources().getColor(R.color.cp_lottery_link_blue));

		}
		else {
			//判断默认地址二选一，只判断了一个就可以了
			((ImageView)convertView.findViewById(R.id.iv_address_list_set_default_selected)).setImageResource(R.drawable.bt_fk_xz_select3x);
			((TextView)convertView.findViewById(R.id.tv_address_list_set_default_selected)).setTextColor(convertView.getResources().getColor(R.color.spc_txt_gray_color));
		}
		
	}

}
