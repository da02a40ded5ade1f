/*
 * Colors the status text of one cash-withdrawal row by the state string in arg5: red for in
 * transit, gray for arrived, and the view's original colors for anything else.
 */
package com.raldenex.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.raldenex.R;
import com.raldenex.model.SysPassNewValue;

import java.util.List;

public class wodetakecash_ListAdapter extends baseRecyleViewAdapter {

	public wodetakecash_ListAdapter(Context context, List<SysPassNewValue> data, String millpic) {
		super(context, data, millpic);
	}

	@Override
	public void setspecialControl(SysPassNewValue value,int position,View convertView) {
		//arg 5 字段放置，状态。设置颜色
		String state = value.getArg5();
		TextView Statecontrol= (TextView)convertView.findViewById(R.id.tv_takecashlist_status);
		// On the first bind of a view, its original text colors are saved in a tag keyed by the
		// view's own id. Later binds restore them in the else branch, which clears a red or gray
		// color left on the view by an earlier item.
		if(Statecontrol.getTag(R.id.tv_takecashlist_status) == null){
			Statecontrol.setTag(R.id.tv_takecashlist_status, Statecontrol.getTextColors());
		}

		// "在途" (in transit) turns red and "到账" (arrived) turns gray. Both matches are exact string
		// comparisons.
		if(state.equals("在途")){
			Statecontrol.setTextColor(Color.parseColor("#ffff0000"));
		}
		else if(state.equals("到账"))
		{
			Statecontrol.setTextColor(Color.parseColor("#ff9e9e9e"));
		}
		else
		{
			Statecontrol.setTextColor((ColorStateList) Statecontrol.getTag(R.id.tv_takecashlist_status));
		}
		
	}

}
