/*
 * Ranking list adapter whose per-row hook looks up the row's image view and logs the item's arg3
 * image name. Everything else is left to the base adapter.
 */
package com.raldenex.adapter;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.raldenex.R;
import com.raldenex.model.SysPassNewValue;

import java.util.List;

public class ranking_ListAdapter extends baseRecyleViewAdapter {

    int glwidth = 0;
    int glheight = 0;

    public ranking_ListAdapter(Context mContext, List<SysPassNewValue> items, String type) {
        super(mContext, items, type);
    }


    @Override
    public void setspecialControl(SysPassNewValue item, int position, View contentView) {
        ImageView img = null;
        img = (ImageView) contentView.findViewById(R.id.img_rankinglist_item_mingchi_img);
        // arg3 carries the image name; it is only written to the log, and the looked-up ImageView
        // is not changed.
        String imgname = item.getArg3();
        Log.i("spc","====================================");
        Log.i("spc" ,imgname);

    }
}
