/*
 * Shows a selectable list where the item's arg9 flag marks the current choice. A selected row gets
 * a tinted background and a green left bar. Any other row has both views reset to white, so
 * recycled views never keep an old highlight.
 */
package com.raldenex.adapter;

import android.content.Context;
import android.view.View;

import com.raldenex.R;
import com.raldenex.model.SysPassNewValue;

import java.util.List;

public class servertoclient_leftposition_client_AllListAdapter extends baseRecyleViewAdapter {

    public servertoclient_leftposition_client_AllListAdapter(Context mContext, List<SysPassNewValue> items, String type) {
        super(mContext, items, type);
    }

    @Override
    public void setspecialControl(SysPassNewValue item, int position, View contentView) {
        String mSelectStatus = item.getArg9();
        // Exactly "Y" means selected; any other value takes the unselected branch.
        if (mSelectStatus.equals("Y")) {
            contentView.findViewById(R.id.v_show_select_status).setBackgroundColor(contentView.getResources().getColor(R.color.weixin_window_background));
            contentView.findViewById(R.id.v_show_select_status_left).setBackgroundColor(contentView.getResources().getColor(R.color.green_color));

        } else {
            // Both views are reset explicitly, because a recycled view may still carry the
            // selected colours from another item.
            contentView.findViewById(R.id.v_show_select_status).setBackgroundColor(contentView.getResources().getColor(R.color.white));
            contentView.findViewById(R.id.v_show_select_status_left).setBackgroundColor(contentView.getResources().getColor(R.color.white));
        }

    }
}
