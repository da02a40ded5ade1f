/*
 * Adapter for the left-hand chat room list: it forwards context, items and field spec to the base
 * adapter, and its per-row hook is empty.
 */
package com.raldenex.adapter;

import android.content.Context;
import android.view.View;

import com.raldenex.model.SysPassNewValue;

import java.util.List;

public class main_chatroom_left_AllListAdapter extends baseRecyleViewAdapter {


    public main_chatroom_left_AllListAdapter(Context context, List<SysPassNewValue> data,
                                             String orderFileds) {
        super(context, data, orderFileds);


    }

    @Override
    public void setspecialControl(SysPassNewValue hashMap, int position,View view) {
    }


}
