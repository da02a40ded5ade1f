/*
 * Adapter on basenNewRecyleViewAdapter whose per-row hook changes no views, so rows keep whatever
 * the layout and the base adapter give them.
 */
package com.raldenex.adapter;

import android.content.Context;
import android.view.View;

import com.util.data.SysPassNewValue;

import java.util.List;

public class common_newAllListAdapter extends basenNewRecyleViewAdapter {
    public common_newAllListAdapter(Context context, List<SysPassNewValue> valueList, String newlayout) {
        super(context, valueList, newlayout);
    }

    /**
     * Empty override: no view in the row is touched here.
     */
    @Override
    public void setspecialControl(SysPassNewValue sysinfo, int i, View inflate) {
    }
}
