/*
 * Binds one usage record to its row. varValue2 and the add time are shown unchanged, and intValue1
 * is shown after a unit label. All three go into TextViews when the superclass calls
 * setspecialControl.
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

public class base_myyudouuse_record_AllListAdapter extends basenNewRecyleViewAdapter {

    boolean ihaslogin=false;

    public base_myyudouuse_record_AllListAdapter(Context context, List<SysPassNewValue> list, String role_id) {
        super(context, list, role_id);
    }

    /**
     * Each call creates its own SimpleDateFormat, so results never depend on another caller's
     * formatter state.
     */
    public static String dateToString(Date date) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return sdf.format(date);
    }
    /**
     * Only records the flag; it starts as false.
     */
    public void setLoginStatus(boolean _ihaslogin){
        ihaslogin=_ihaslogin;
    }

    @Override
    public void setspecialControl(SysPassNewValue item, int Position, View convertview) {

        String varValue2 =item.getVarValue2();
        String addtime = item.getAddTime();
        // intValue1 is an int, so the label is followed by a whole number, for example 25, never a
        // fraction.
        String varValue3 = "娱豆:"+item.getIntValue1();

        // Every lookup depends on the row layout containing the id. A missing id makes
        // findViewById return null and setText fail.
        TextView tv_fromcode = (TextView) convertview.findViewById(R.id.tv_yudouxiaofei_jiaoyi_titles);
        tv_fromcode.setText(varValue2);

        TextView tv_beizhu = (TextView) convertview.findViewById(R.id.tv_yudouxiaofei_czdatetime);
        tv_beizhu.setText(addtime);

        TextView tv_jiaoyiAmt = (TextView) convertview.findViewById(R.id.tv_yudouxiaofei_level);
        tv_jiaoyiAmt.setText(varValue3);
    }

}
