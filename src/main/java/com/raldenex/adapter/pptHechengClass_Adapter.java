/*
 * Shows one category tab in a horizontal/class selector. varValue5 marks whether this row is the
 * selected one. A selected row gets both marker views shown and its name in the accent colour.
 * Every other row hides the markers and uses the normal text colour.
 */
package com.raldenex.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.raldenex.R;
import com.util.data.SysPassNewValue;

import java.util.List;

public class pptHechengClass_Adapter extends basenNewRecyleViewAdapter {

    public pptHechengClass_Adapter(Context mContext, List<SysPassNewValue> items, String type) {
        super(mContext, items, type);
    }

    @Override
    public void setspecialControl(SysPassNewValue item, int position, View contentView) {

        // Only varValue5 drives the display here; the key id and varValue1 are read but not
        // applied to any view.
        String mStKeyId = String.valueOf(item.getConId());
        String mStVarValue1 = item.getVarValue1();
        String mStVarValue5 = item.getVarValue5();
        View left_bottom = (View) contentView.findViewById(R.id.ll_spc_shopmaster_list_bottom);
        View left = (View) contentView.findViewById(R.id.ll_spc_shopmaster_list_left1);
         TextView gridTextView = (TextView) contentView.findViewById(R.id.tv_item_shop_classname);
        // Exactly "Y" selects; any other string, including an empty one, renders as unselected.
        if (mStVarValue5.equals("Y")) {
            left_bottom.setVisibility(View.VISIBLE);
            left.setVisibility(View.VISIBLE);
            gridTextView.setTextColor(Color.parseColor("#9465FF"));
        }
        else {
            // INVISIBLE rather than GONE keeps the markers' space, so selected and unselected rows
            // keep the same size.
            left_bottom.setVisibility(View.INVISIBLE);
            left.setVisibility(View.INVISIBLE);
            gridTextView.setTextColor(Color.parseColor("#333333"));
        }


    }
}
