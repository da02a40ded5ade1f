/*
 * Binds one record row to three TextViews. varValue1 is shown as-is, the add time is cut to its
 * leading date part, and decValue1 is shown as plain text. setspecialControl is the hook the
 * superclass calls for each item with its row view.
 */
package com.raldenex.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.raldenex.R;
import com.util.data.SysPassNewValue;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class base_mytakeCash_AllListAdapter extends basenNewRecyleViewAdapter {

    boolean ihaslogin=false;

    public base_mytakeCash_AllListAdapter(Context context, List<SysPassNewValue> list, String role_id) {
        super(context, list, role_id);
    }

    /**
     * Builds a new formatter each call, so concurrent callers never share one. A null date throws
     * inside format.
     */
    public static String dateToString(Date date) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return sdf.format(date);
    }
    /**
     * Stores the flag only; the default is false.
     */
    public void setLoginStatus(boolean _ihaslogin){
        ihaslogin=_ihaslogin;
    }

    @Override
    public void setspecialControl(SysPassNewValue item, int Position, View convertview) {

        // varValue1 is placed in the date view unchanged, with no parsing or reformatting.
        String jiaoyiDate =item.getVarValue1();

        TextView tv_jiaoyi_Date = (TextView) convertview.findViewById(R.id.spc_parking_textview_date);
        tv_jiaoyi_Date.setText(jiaoyiDate);

        String jiaoyiTime =item.getAddTime();
        TextView tv_jiaoyi_Time = (TextView) convertview.findViewById(R.id.spc_parking_textview_park);
        // Starts empty and is always replaced by one of the two branches below.
        String jiaoyi_Time = "";
        // addTime must not be null, since length() is called on it. At most the first 10 characters
        // (yyyy-MM-dd) are kept: a 12-character value is cut to 10, an 8-character one shown whole.
        if(jiaoyiTime.length()>=10){
            jiaoyi_Time = jiaoyiTime.substring(0,10);
        }else{
            jiaoyi_Time = jiaoyiTime;
        }
        tv_jiaoyi_Time.setText(jiaoyi_Time);

        // String.valueOf gives the value's plain string form with no currency sign, unlike the
        // other record adapters. No rounding or fixed decimal places are applied.
        String tichengAmt =String.valueOf(item.getDecValue1());

        // The view id must exist in this row layout, or findViewById returns null and setText
        // throws.
        TextView tv_jiaoyi_value = (TextView) convertview.findViewById(R.id.tv_takecashlist_jiaoyiamt);
        tv_jiaoyi_value.setText(tichengAmt);

    }


}
