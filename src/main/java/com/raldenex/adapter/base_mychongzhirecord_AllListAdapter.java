/*
 * Binds one top-up record to its list row. The superclass basenNewRecyleViewAdapter receives the
 * list and role_id and calls setspecialControl with each item and its row view. That method copies
 * varValue1, varValue2, the add time and a currency-prefixed decValue1 into four TextViews.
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

public class base_mychongzhirecord_AllListAdapter extends basenNewRecyleViewAdapter {

    boolean ihaslogin=false;

    public base_mychongzhirecord_AllListAdapter(Context context, List<SysPassNewValue> list, String role_id) {
        super(context, list, role_id);
    }

    /**
     * A new SimpleDateFormat is built on every call, so no formatter instance is shared between
     * calls or threads. A null date makes format throw.
     */
    public static String dateToString(Date date) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return sdf.format(date);
    }
    /**
     * Only stores the flag; ihaslogin stays false until this is called.
     */
    public void setLoginStatus(boolean _ihaslogin){
        ihaslogin=_ihaslogin;
    }


    @Override
    public void setspecialControl(SysPassNewValue item, int Position, View convertview) {


        String varValue1 =item.getVarValue1();
        String varValue2 =item.getVarValue2();
        String addtime = item.getAddTime();
        // Concatenation uses the value's own string form after the sign, so 12.5 shows as ￥12.5
        // with no rounding or grouping.
        String varValue3 = "￥"+item.getDecValue1();

        // Each findViewById looks up an id inside this row view. If the row layout lacks that id,
        // the lookup returns null and the following setText throws.
        TextView tv_Title = (TextView) convertview.findViewById(R.id.tv_chongzhi_order_pocode);
        tv_Title.setText(varValue1);

        TextView tv_fromcode = (TextView) convertview.findViewById(R.id.tv_chongzhiorderlist_jiaoyi_titles);
        tv_fromcode.setText(varValue2);

        TextView tv_beizhu = (TextView) convertview.findViewById(R.id.tv_chongzhiorderlist_czdatetime);
        tv_beizhu.setText(addtime);


        TextView tv_jiaoyiAmt = (TextView) convertview.findViewById(R.id.tv_chongzhiorderlist_level);
        tv_jiaoyiAmt.setText(varValue3);

    }



}
