/*
 * Fills one row of a goods list. setspecialControl writes the remaining-days text from Arg10 into
 * its text view. It then sets a progress bar scaled 0 to 100 from the number in Arg9, with a
 * default of 50 and a cap at 100.
 */
package com.raldenex.adapter;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.raldenex.R;
import com.raldenex.model.SysPassNewValue;

import java.util.List;

public class findgoodsAa_ListAdapter extends baseRecyleViewAdapter {
	int glwidth = 0;
	int glheight = 0;
	
	public findgoodsAa_ListAdapter(Context context, List<SysPassNewValue> data,
                                   String orderFileds) {
		super(context, data, orderFileds);
	}
	 
	@Override
	public void setspecialControl(SysPassNewValue hashMap, int position,View view) {
		SysPassNewValue curItem = hashMap;
		String shengyutianshu=curItem.getArg10();
		String qishuliang=curItem.getArg11();
		String shouquanhao=curItem.getArg12();
		((TextView)view.findViewById(R.id.tv_findgoods_detail_still_datetime)).setText("剩余:"+shengyutianshu+" 天");
		Log.i("spc","剩余%s剩余%s剩余%s剩余%s");
		String shoukuanjiner=curItem.getArg7();
		String jindu=curItem.getArg9();
		ProgressBar progressbar=  (ProgressBar) view.findViewById(R.id.progressbar_aa);
		progressbar.setMax(100);
		// This default is what the bar shows when Arg9 is null or does not parse.
		Integer bfb=50;
		
		Log.i("spc","===========================");
		Log.i("spc",String.valueOf(jindu));
		// Arg9 may be an integer or decimal string; a missing or unparsable value keeps the default.
		// Values above 100 are capped, so "130" shows a full bar.
		if(jindu!=null){
			try{
				// The cast truncates toward zero, so "72.9" gives 72. Values below zero are not
				// raised here.
				bfb=(int)Double.parseDouble(jindu);
			}catch(NumberFormatException e){
				Log.i("spc","invalid progress: "+jindu);
			}
		}
		if(bfb>=100){
			bfb=100;
		}
		progressbar.setProgress(bfb);
		
		
	}

}
