/*
 * Binds a caller-supplied list of SysPassNewValue records to rows inflated from item_recyclerlist,
 * one row per record, writing the third and fourth args into two text views. Each row's button
 * gets one shared click listener, and both button and row are tagged with the bind-time position
 * so the listener can tell rows apart. A separate Image list is edited by append, clear, remove
 * and setList, each ending in a full notifyDataSetChanged. The row count always follows the record
 * list.
 */
package com.raldenex.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.aspsine.irecyclerview.IViewHolder;
import com.aspsine.irecyclerview.demo.model.Image;
import com.aspsine.irecyclerview.demo.ui.adapter.OnItemClickListener;
import com.raldenex.R;
import com.raldenex.model.SysPassNewValue;

import java.util.ArrayList;
import java.util.List;

public class WgFeedbackListNewAdapter extends RecyclerView.Adapter<IViewHolder> {
    /**
     * Held by reference, not copied, so changes the caller makes to it show up on the next notify;
     * a null list makes getItemCount throw.
     */
    private List<SysPassNewValue> list = null;
    private View.OnClickListener onClick1;
    private List<Image> mImages = new ArrayList<>();
    private OnItemClickListener<Image> mOnItemClickListener;

    public WgFeedbackListNewAdapter(List<SysPassNewValue> fromServerresListData) {
        list = fromServerresListData;
    }

    public void append(List<Image> images) {
        int dataLastIndex = mImages.size();
        int insertNum = images.size();
        mImages.addAll(images);

        // Displayed rows come from list, not mImages, so the item count does not change here and
        // every append gets a full refresh.
        if (dataLastIndex > 0 && insertNum > 0) {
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
        return list.size();
    }

    @Override
    public void onBindViewHolder(IViewHolder holder, int position) {
        SysPassNewValue obj = list.get(position);
        String col1 = String.valueOf(obj.getId());
        String col2 = obj.getArg1();
        String col3 = obj.getArg2();
        String col4 = obj.getArg3();
        String col5 = obj.getArg4();

        ((ViewHolder) holder).item_tv3.setText(col4);
        ((ViewHolder) holder).item_tv4.setText(col5);

        ((ViewHolder) holder).item_btn1.setOnClickListener(onClick1);
        ((ViewHolder) holder).item_btn1.setTag(position);

        // The row carries the same Integer position as the button, so a handler on either can read
        // the row back with getTag().
        holder.itemView.setTag(position);
    }

    @Override
    public IViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false so the parent's layout params apply while RecyclerView, not the
        // inflater, attaches the row.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recyclerlist, parent, false);
        return new ViewHolder(view);
    }


    /**
     * The int overload removes by index, so a position outside the image list throws
     * IndexOutOfBoundsException.
     */
    public void remove(int position) {
        mImages.remove(position);
        notifyDataSetChanged();
    }

    /**
     * Clearing first means append sees an empty list, so dataLastIndex is 0 and the result holds
     * exactly the given images.
     */
    public void setList(List<Image> images) {
        mImages.clear();
        append(images);
    }

    public void setOnClick1(View.OnClickListener onClick1) {
        this.onClick1 = onClick1;
    }

    public void setOnItemClickListener(OnItemClickListener<Image> onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    /**
     * Looks up the widgets once per created row so rebinding a recycled row skips findViewById;
     * the layout must hold these ids with these types or the casts fail.
     */
    static class ViewHolder extends IViewHolder {
        public TextView item_tv1;
        public TextView item_tv2;
        public TextView item_tv3;
        public TextView item_tv4;
        public Button item_btn1;

        public ViewHolder(View itemView) {
            super(itemView);
            item_tv1 = (TextView) itemView.findViewById(R.id.item_tv1);
            item_tv2 = (TextView) itemView.findViewById(R.id.item_tv2);
            item_tv3 = (TextView) itemView.findViewById(R.id.item_tv3);
            item_tv4 = (TextView) itemView.findViewById(R.id.item_tv4);
            item_btn1 = (Button) itemView.findViewById(R.id.item_btn1);
        }
    }


}
