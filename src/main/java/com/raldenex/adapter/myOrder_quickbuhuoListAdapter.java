/*
 * Adapter for a quick restock order list; its per-row hook is empty, so each row is left exactly
 * as the base adapter binds it.
 */
package com.raldenex.adapter;

import android.content.Context;
import android.view.View;

import com.raldenex.model.SysPassNewValue;

import java.util.List;

public class myOrder_quickbuhuoListAdapter extends baseRecyleViewAdapter {

    public myOrder_quickbuhuoListAdapter(Context mContext, List<SysPassNewValue> items, String type) {
        super(mContext, items, type);
    }

    @Override
    public void setspecialControl(SysPassNewValue item, int position, View contentView) {

    }
}
