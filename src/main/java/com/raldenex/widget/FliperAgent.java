/*
 * Links a row of tab buttons to a ViewFlipper inside a parent view. A click is mapped to the
 * button's index, that child is shown, only the matching underline is made visible, and an
 * optional callback receives the index. The three id arrays are parallel: btnIds[i], textIds[i]
 * and lineIds[i] belong to child i.
 */
package com.raldenex.widget;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ViewFlipper;

import com.raldenex.R;
import com.raldenex.callback.IndexCallback;
import com.raldenex.libs.AndroidUtils;

public class FliperAgent implements OnClickListener{

	private IndexCallback listener = null;

	private View parent = null;
	private int fliperId = 0;
	private int[] btnIds = null;
	private int[] textIds = null;
	private int[] lineIds = null;
	
	public FliperAgent(View view, int fliperId, int[] btnIds, int[] textIds, int[] lineIds){
		this.parent = view;
		this.fliperId = fliperId;
		this.btnIds = btnIds;
		this.textIds = textIds;
		this.lineIds = lineIds;
		init();
	}
	
	private void init(){
		for(int id : btnIds){
			View v = parent.findViewById(id);
			v.setClickable(true);
			v.setOnClickListener(this);
		}
	}
	
	@Override
	public void onClick(View view) {
		
		// Linear search for the clicked view's id; if nothing matches, the loop ends with i equal
		// to the length.
		int i = -1;
		for(i = 0; i < btnIds.length; i++){
			if(btnIds[i] == view.getId()){
				break;
			}
		}
		// no matching button
		if(i >= btnIds.length){
			i = -1;
		}
		if(i != -1){
			setIndex(i);
		}
	}
	
	/**
	 * index must be valid for the flipper and for both lineIds and textIds, or the array access
	 * throws.
	 */
	public void setIndex(int index){
		
		ViewFlipper viewFlipper = (ViewFlipper) parent.findViewById(fliperId);
		viewFlipper.setDisplayedChild(index);

		// Hides every underline first so that only the selected one stays visible.
		for(int i : lineIds){
			parent.findViewById(i).setVisibility(View.INVISIBLE);
		}
		parent.findViewById(lineIds[index]).setVisibility(View.VISIBLE);
		for(int i : textIds){
			AndroidUtils.setTextViewColor(parent, i, R.color.pub_color_four);
		}
		AndroidUtils.setTextViewColor(parent, textIds[index], R.color.pub_color_four);
		
		if(listener != null){
			listener.onIndexSelected(index);
		}
	}

	public void setOnFliperShowListener(IndexCallback listener) {
		this.listener = listener;
	}
}
