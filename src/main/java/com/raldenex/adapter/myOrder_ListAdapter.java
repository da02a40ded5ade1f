/*
 * Order list adapter whose per-row hook is empty, so rows get no binding beyond what the base
 * adapter itself does.
 */
package com.raldenex.adapter;

import android.content.Context;
import android.view.View;

import com.raldenex.model.SysPassNewValue;

import java.util.List;

public class myOrder_ListAdapter extends baseRecyleViewAdapter {

    public myOrder_ListAdapter(Context mContext, List<SysPassNewValue> items, String type) {
        super(mContext, items, type);
    }

    @Override
    public void setspecialControl(SysPassNewValue item, int position, View contentView) {

    }
}
