/*
 * Binds one commission-style record to its row by turning six item fields into display strings.
 * varValue1 gets a source label, decValue2 a currency sign and decValue1 a leading plus sign.
 * varValue2, varValue3 and the add time are shown unchanged. These go into six TextViews when the
 * superclass calls setspecialControl for the row.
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

public class base_mytichengrecord_AllListAdapter extends basenNewRecyleViewAdapter {

    boolean ihaslogin=false;

    public base_mytichengrecord_AllListAdapter(Context context, List<SysPassNewValue> list, String role_id) {
        super(context, list, role_id);
    }

    public static String dateToString(Date date) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return sdf.format(date);
    }
    public void setLoginStatus(boolean _ihaslogin){
        ihaslogin=_ihaslogin;
    }

    @Override
    public void setspecialControl(SysPassNewValue item, int Position, View convertview) {

        // The label prefix is joined directly to varValue1, so a null field shows as the prefix
        // followed by "null".
        String fromCode ="来源:"+ item.getVarValue1();
        // decValue2 is the bill amount, for example 80.5 shows as ￥80.5. decValue1 is the credited
        // amount shown with a plus sign.
        String billamt = "￥"+item.getDecValue2();
        // The plus sign is literal text, not a sign taken from the value, so 5.2 shows as "+5.2".
        String jifenzhuangtai = "+"+item.getDecValue1();
        String cengdu = item.getVarValue3();
        String jiaoyiDate = item.getAddTime();
        // varValue2 ends up in the titles view, while the add time goes to the separate add-time
        // view below.
        String timeStamps = item.getVarValue2();

        TextView tv_jiaoyi_billcode = (TextView) convertview.findViewById(R.id.tv_tichenglist_fromcode);
        tv_jiaoyi_billcode.setText(fromCode);

        TextView tv_billamt = (TextView) convertview.findViewById(R.id.tv_tichenglist_billamt);
        tv_billamt.setText(billamt);

        TextView tv_fromcode = (TextView) convertview.findViewById(R.id.tv_tichengamtlist_jiaoyi_titles);
        tv_fromcode.setText(timeStamps);

        TextView tv_beizhu = (TextView) convertview.findViewById(R.id.tv_tichenglist_xiaofei_addtime);
        tv_beizhu.setText(jiaoyiDate);

        TextView tv_jiaoyilevel = (TextView) convertview.findViewById(R.id.tv_tichenglist_level);
        tv_jiaoyilevel.setText(cengdu);

        // Despite the view variable name, this view receives the plus-prefixed decValue1 amount,
        // not a date.
        TextView tv_Date = (TextView) convertview.findViewById(R.id.spc_parking_textview_money);
        tv_Date.setText(jifenzhuangtai);
    }

}
