/*
 * Binds a home-list row. A circular web image is loaded from the application's web image path plus
 * varValue3, and varValue2 is set as the name text. setspecialControl is called by the superclass
 * for each item with its recycled row view, so both views are rewritten on every bind.
 */
package com.raldenex.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.raldenex.R;
import com.raldenex.SPCApplication;
import com.raldenex.libs.AndroidUtils;
import com.util.data.SysPassNewValue;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class base_shouyeList_AllListAdapter extends basenNewRecyleViewAdapter {

    boolean ihaslogin=false;

    public base_shouyeList_AllListAdapter(Context context, List<SysPassNewValue> list, String role_id) {
        super(context, list, role_id);
    }

    /**
     * A formatter is created per call, giving a yyyy-MM-dd HH:mm:ss string for the given date.
     */
    public static String dateToString(Date date) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return sdf.format(date);
    }
    /**
     * Stores the flag; it stays false until set.
     */
    public void setLoginStatus(boolean _ihaslogin){
        ihaslogin=_ihaslogin;
    }

    @Override
    public void setspecialControl(SysPassNewValue item, int Position, View convertview) {


        String varValue3 = item.getVarValue3();
 // The base path and varValue3 are joined with no separator, and the circle-cropped image is set
 // into the view with that id inside this row.
 AndroidUtils.setWebImageCircleView(convertview, R.id.spc_wanglairecord_user_header, SPCApplication.getInstance().getWebImagePath() + varValue3);

        String varValue2 =item.getVarValue2();
        TextView tv_username = (TextView) convertview.findViewById(R.id.tv_wode_myclient_name);
        tv_username.setText(varValue2);

        // varValue1 is read into a local here, but nothing on the row is set from it.
        String fromcode = item.getVarValue1();

    }
}
