/*
 * Feeds a RecyclerView with rows built from a list of SysPassNewValue records, each showing the
 * record's four string arguments and a button. onCreateViewHolder inflates a row into a
 * ViewHolder, and onBindViewHolder fills it from the record at that position. A separate image
 * list is changed by append, clear, remove and setList, each of which triggers a full refresh, but
 * rows are counted and drawn only from the record list.
 */
package com.aspsine.irecyclerview.demo.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.aspsine.irecyclerview.IViewHolder;
import com.aspsine.irecyclerview.demo.model.Image;
import com.raldenex.R;
import com.raldenex.model.SysPassNewValue;

import java.util.ArrayList;
import java.util.List;

public class RecyclerAdapter extends RecyclerView.Adapter<IViewHolder> {

	private List<SysPassNewValue> list = null;

	private List<Image> mImages;

	private OnItemClickListener<Image> mOnItemClickListener;

	private View.OnClickListener onClick1;

	/**
	 * The given list is kept by reference as the row source.
	 */
	public RecyclerAdapter(List<SysPassNewValue> list) {
        mImages = new ArrayList<>();
        this.list = list;
	}

	public void append(List<Image> images) {
		final int start = mImages.size();
		final int count = images.size();
		mImages.addAll(images);
		// Displayed rows come from list, not mImages, so the item count does not change here and
		// every append gets a full refresh.
		if (start > 0 && count > 0) {
			notifyDataSetChanged();
		} else {
			notifyDataSetChanged();
		}
	}

	public void clear() {
		mImages.clear();
		notifyDataSetChanged();
	}

	@Override
	public int getItemCount() {
		// The list must be non-null once the adapter is attached.
		return list.size();
	}

	@Override
	public void onBindViewHolder(final IViewHolder holder, final int position) {
		// Position indexes the record list directly, so position 2 shows list.get(2).
		SysPassNewValue value = list.get(position);
		value.getId();
		String arg1 = value.getArg1();
		String arg2 = value.getArg2();
		String arg3 = value.getArg3();
		String arg4 = value.getArg4();
		
		((ViewHolder) holder).item_tv1.setText(arg1);
		((ViewHolder) holder).item_tv2.setText(arg2);
		((ViewHolder) holder).item_tv3.setText(arg3);
		((ViewHolder) holder).item_tv4.setText(arg4);
		
		((ViewHolder) holder).item_btn1.setOnClickListener(onClick1);
		((ViewHolder) holder).item_btn1.setTag(position);
		// The button and the row carry their position as a tag so that the shared onClick1
		// listener can tell which row was clicked.
		holder.itemView.setTag(position);
	}

	@Override
	public IViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		// attachToRoot is false because RecyclerView adds the row view itself.
		View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_irecyclerview_item_list, parent, false);
		return new ViewHolder(view);
	}

	public void remove(int position) {
		// Position indexes the image list, so an out-of-range value throws
		// IndexOutOfBoundsException.
		mImages.remove(position);
		notifyDataSetChanged();
	}

	public void setList(List<Image> images) {
		mImages.clear();
		append(images);
	}
	
	
	/**
	 * Rows bound before this call keep the old listener until they are bound again.
	 */
	public void setOnClick1(View.OnClickListener onClick1) {
		this.onClick1 = onClick1;
	}

	public void setOnItemClickListener(OnItemClickListener<Image> onItemClickListener) {
		mOnItemClickListener = onItemClickListener;
	}

	static class ViewHolder extends IViewHolder {
		public Button item_btn1;
		public TextView item_tv1;
		public TextView item_tv2;
		public TextView item_tv3;
		public TextView item_tv4;

		public ViewHolder(View itemView) {
			super(itemView);
			// Views are looked up once per holder and reused on every bind.
			item_tv1 = (TextView) itemView.findViewById(R.id.item_tv1);
			item_tv2 = (TextView) itemView.findViewById(R.id.item_tv2);
			item_tv3 = (TextView) itemView.findViewById(R.id.item_tv3);
			item_tv4 = (TextView) itemView.findViewById(R.id.item_tv4);
			item_btn1 = (Button) itemView.findViewById(R.id.item_btn1);
		}
	}
}
