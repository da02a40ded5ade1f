/*
 * Marks the selected category in a class list: when varValue2 is "Y", the two marker views are
 * shown and the name text turns to the highlight colour. Every other row hides the markers and
 * uses the normal text colour.
 */
package com.raldenex.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.raldenex.R;
import com.util.data.SysPassNewValue;

import java.util.List;

public class shopMasterClass_Adapter extends basenNewRecyleViewAdapter {

    public shopMasterClass_Adapter(Context mContext, List<SysPassNewValue> items, String type) {
        super(mContext, items, type);
    }

    @Override
    public void setspecialControl(SysPassNewValue item, int position, View contentView) {

        String mStKeyId = String.valueOf(item.getConId());
        String mStVarValue1 = item.getVarValue1();
        String mStVarValue2 = item.getVarValue2();

        View left_bottom = (View) contentView.findViewById(R.id.ll_spc_shopmaster_list_bottom);
        View left = (View) contentView.findViewById(R.id.ll_spc_shopmaster_list_left1);
         TextView gridTextView = (TextView) contentView.findViewById(R.id.tv_item_shop_classname);
        // Only the exact string "Y" counts as selected; other values, such as an empty string,
        // fall to the unselected style.
        if (mStVarValue2.equals("Y")) {
            left_bottom.setVisibility(View.VISIBLE);
            left.setVisibility(View.VISIBLE);
            gridTextView.setTextColor(Color.parseColor("#00CE2A"));
        }
        else {
            // INVISIBLE keeps the markers' layout space, so rows do not shift when the selection
            // moves.
            left_bottom.setVisibility(View.INVISIBLE);
            left.setVisibility(View.INVISIBLE);
            gridTextView.setTextColor(Color.parseColor("#333333"));
        }


    }
}
