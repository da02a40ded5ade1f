/*
 * Hooks into baseRecyleViewAdapter, which uses com.raldenex.model.SysPassNewValue rather than the
 * com.util.data type used by the other adapters. Its per-row hook reads Arg1 as a flag and changes
 * no views.
 */
package com.raldenex.adapter;

import android.content.Context;
import android.view.View;

import com.raldenex.model.SysPassNewValue;

import java.util.List;

public class common_AllListAdapter extends baseRecyleViewAdapter {
    public common_AllListAdapter(Context context, List<SysPassNewValue> valueList, String newlayout) {
        super(context, valueList, newlayout);
    }

    @Override
    public void setspecialControl(SysPassNewValue sysinfo, int i, View inflate) {
        // Boolean.parseBoolean gives true only for "true" in any letter case, and false for null
        // or any other text.
        boolean isselect = Boolean.parseBoolean(sysinfo.getArg1());

    }
}
