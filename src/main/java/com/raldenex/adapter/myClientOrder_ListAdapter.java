/*
 * Shows an order's status label in each row of the client's order list, turning the code in Arg11
 * into Chinese status text.
 */
package com.raldenex.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.raldenex.R;
import com.raldenex.model.SysPassNewValue;

import java.util.List;

public class myClientOrder_ListAdapter extends baseRecyleViewAdapter {
	public myClientOrder_ListAdapter(Context context, List<SysPassNewValue> data,
                                     String orderFileds) {
		super(context, data, orderFileds);
	}

	@Override
	public void setspecialControl(SysPassNewValue hashMap, int position,View view) {
		// Arg11 maps "1", "2", "3" and "6" to status labels. Any other value leaves the label
		// empty.
		String status=hashMap.getArg11();
		TextView tv_spc_head_myclientorder_current_status=(TextView)view.findViewById(R.id.tv_spc_head_myclientorder_current_status);		
		// Clearing first is what leaves unknown codes blank. Without it, a recycled row would keep
		// the previous order's label.
		tv_spc_head_myclientorder_current_status.setText("");
		// Arg11 must be non-null. The codes are mutually exclusive, so at most one setText below
		// replaces the blank; for example, "2" shows 待发货.
		if(status.equals("1")){
			tv_spc_head_myclientorder_current_status.setText("待拼单");
		}
		
		if(status.equals("2")){
			tv_spc_head_myclientorder_current_status.setText("待发货");
		}
		
		if(status.equals("3")){
			tv_spc_head_myclientorder_current_status.setText("待收货");
		}
		
		if(status.equals("6")){
			tv_spc_head_myclientorder_current_status.setText("拼单未成功,已退款");
		}
		
	}
}
