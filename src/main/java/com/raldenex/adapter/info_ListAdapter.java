package com.raldenex.adapter;

import android.content.Context;
import android.view.View;
import android.widget.Button;

import com.raldenex.R;
import com.util.data.SysPassNewValue;

import java.util.List;

/**
 * Message rows: tag "2" shows varValue2, the tag "1" button marks the entry read. An entry with
 * intValue4 = 1 is already read, so its button says so and is disabled.
 */
public class info_ListAdapter extends basenNewRecyleViewAdapter {

    public info_ListAdapter(Context context, List<SysPassNewValue> list, String childrenLayout) {
        super(context, list, childrenLayout);
    }

    @Override
    public void setspecialControl(SysPassNewValue item, int position, View convertview) {
        Button btRead = (Button) convertview.findViewById(R.id.bt_info_list_readnewe);
        boolean read = item.getIntValue4() == 1;
        btRead.setText(read ? "已读" : "阅读");
        btRead.setEnabled(!read);
    }
}
