/*
 * Binds group-order rows by filling a progress bar, scaled 0 to 100, with the whole number held in
 * Arg6.
 */
package com.raldenex.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ProgressBar;

import com.raldenex.R;
import com.raldenex.model.SysPassNewValue;

import java.util.List;

public class main_Pingdan_Adapter extends baseRecyleViewAdapter {
	int glwidth = 0;
	int glheight = 0;
	
	public main_Pingdan_Adapter(Context context, List<SysPassNewValue> data,
                                String orderFileds) {
		super(context, data, orderFileds);
	}
	 
	
	@Override
	public void setspecialControl(SysPassNewValue hashMap, int position,View view) {
		SysPassNewValue curItem = hashMap;
		String varManjinpingtanjine=curItem.getArg5();
		String varManjinpingtanrenshu=curItem.getArg6();
		ProgressBar progressbar=  (ProgressBar) view.findViewById(R.id.progressbar);
		progressbar.setMax(100);
		Integer bfb=0;
		// Integer.valueOf accepts only an integer string. "40" fills the bar to 40, while "40.5",
		// an empty string or null throws NumberFormatException.
		bfb=Integer.valueOf(varManjinpingtanrenshu);
		progressbar.setProgress(bfb);
		

		
		
	}

}
