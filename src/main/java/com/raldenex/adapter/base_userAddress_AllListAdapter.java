/*
 * Marks whether an address row is the default one. When intValue1 is 1, the indicator image and
 * label get the selected drawable and colour; any other value gets the unselected pair. Both
 * branches set both views, so a row recycled by the superclass never keeps the previous item's
 * look. The value is also logged on every bind.
 */
package com.raldenex.adapter;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.raldenex.R;
import com.util.data.SysPassNewValue;

import java.util.List;

public class base_userAddress_AllListAdapter extends basenNewRecyleViewAdapter {

    /**
     * Stores the login flag set by setLoginStatus; it starts as false.
     */
    boolean ihaslogin=false;

    public base_userAddress_AllListAdapter(Context context, List<SysPassNewValue> list, String role_id) {
        super(context, list, role_id);
    }

    /**
     * Only assigns the field; nothing else changes on the adapter.
     */
    public void setLoginStatus(boolean _ihaslogin){
        ihaslogin=_ihaslogin;
    }

    @Override
    public void setspecialControl(SysPassNewValue item, int Position, View convertview) {
        int ispromary = item.getIntValue1();
        // Logs at info level under a fixed tag each time a row is bound, so scrolling produces one
        // log line per bind.
        Log.i("defaultaddress",String.valueOf(ispromary));
        // Only the value 1 counts as the default; 0, 2 or any other number takes the unselected
        // branch.
        if(ispromary==1){
            ImageView iv_selected = (ImageView) convertview.findViewById(R.id.iv_address_list_set_default_selected);
            iv_selected.setImageResource(R.drawable.bt_jf_dhcg3x);

            TextView tv_selected_text = (TextView) convertview.findViewById(R.id.tv_address_list_set_default_selected);
            // The colour resource is resolved through the row view's resources, so it follows the
            // current configuration of the view's context.
            tv_selected_text.setTextColor(convertview.getResources().getColor(R.color.cp_lottery_link_blue));
        }else{
            ImageView iv_selected = (ImageView) convertview.findViewById(R.id.iv_address_list_set_default_selected);
            // Resets the indicator explicitly, because a reused row may still show the selected
            // image from an earlier item.
            iv_selected.setImageResource(R.drawable.spc_bt_wode_xz);

            TextView tv_selected_text = (TextView) convertview.findViewById(R.id.tv_address_list_set_default_selected);
            // The text colour is reset as well as the image, for the same reuse reason.
            tv_selected_text.setTextColor(convertview.getResources().getColor(R.color.spc_txt_gray_color));
        }

    }


}
