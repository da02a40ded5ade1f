/*
 * Shows an array of category names as list rows and highlights one chosen row. getView reuses rows
 * through an ItemHolder kept in the view tag. It colors the row at selectedPosition with white
 * text on the R.color.zise background, colors every other row black on white, and picks the icon
 * from the row text. setSelectedPosition only records the index, so the list must be refreshed for
 * the change to appear.
 */
package com.raldenex.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.raldenex.R;

public class categoryClassAdapter extends BaseAdapter {

    Context context;
    String[] mainclass;
    LayoutInflater inflater;
    int last_item;
    int[] images;
    /**
     * -1 matches no row, so nothing is highlighted until setSelectedPosition is called.
     */
    private int selectedPosition = -1;

    public static class ItemHolder {
        public TextView textView;
        public ImageView imageView;
        public RelativeLayout colorLayout;
    }

    public categoryClassAdapter(Context context, String[] mainclass) {
        this.context = context;
        this.mainclass = mainclass;
        inflater = LayoutInflater.from(context);
    }

    public categoryClassAdapter(Context context, String[] mainclass, int[] images) {
        this.context = context;
        this.mainclass = mainclass;
        this.images = images;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return mainclass.length;
    }

    /**
     * Returns the position itself, not the category string.
     */
    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {

        final ItemHolder holder;
        // Only a new row is inflated and has its icon hidden. Recycled rows take the holder from
        // their tag, and colors, text and icon are reset below on every call, so nothing carries
        // over between positions.
        if (view == null) {
            view = inflater.inflate(R.layout.mainclasslist_item, null);
            holder = new ItemHolder();
            holder.textView = (TextView) view.findViewById(R.id.mainclasslist_textview);
            holder.imageView = (ImageView) view.findViewById(R.id.mainclasslist_imageview);
            holder.colorLayout = (RelativeLayout) view.findViewById(R.id.mainclasslist_colorlayout);
            holder.imageView.setVisibility(View.INVISIBLE);
            view.setTag(holder);
        } else {
            holder = (ItemHolder) view.getTag();
        }
        if (selectedPosition == position) {
            holder.textView.setTextColor(Color.parseColor("#FFFFFF"));
            holder.colorLayout.setBackgroundColor(view.getResources().getColor(R.color.zise));
        } else {
            holder.textView.setTextColor(Color.parseColor("#000000"));
            holder.colorLayout.setBackgroundColor(Color.parseColor("#FFFFFF"));
        }
        holder.textView.setText(mainclass[position]);
        String mainclassstr = mainclass[position];
        // A null entry is treated as empty, so the comparison below cannot throw.
        if (mainclassstr == null) {
            mainclassstr = "";
        }
        // Only an entry exactly equal to this literal gets ic_category_0; all others get
        // select_right.
        if (mainclassstr.equals("不限")) {
            holder.imageView.setBackgroundResource(R.drawable.ic_category_0);
        } else {
            holder.imageView.setBackgroundResource(R.drawable.select_right);
        }
        return view;
    }

    /**
     * Does not notify; call notifyDataSetChanged afterwards, or the highlight stays on the old row
     * until the rows are redrawn.
     */
    public void setSelectedPosition(int position) {
        selectedPosition = position;
    }
}
