/*
 * Fills a client row from a SysPassNewValue record in the setspecialControl override: a circular
 * avatar loaded from the web image path plus varValue38, the name from varValue4, and the add time
 * cut to its date part. dateToString uses the same layout as the full time value that is trimmed.
 */
package com.raldenex.adapter;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.raldenex.R;
import com.raldenex.SPCApplication;
import com.raldenex.libs.AndroidUtils;
import com.util.data.SysPassNewValue;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class base_myClientList_AllListAdapter extends basenNewRecyleViewAdapter {

    boolean ihaslogin=false;

    public void setLoginStatus(boolean iflogin){
        ihaslogin=iflogin;
    }

    public base_myClientList_AllListAdapter(Context context,List<SysPassNewValue> fromServerresListData,String childrenLayout) {
        super(context,fromServerresListData,childrenLayout);
    }

    /**
     * A new formatter per call, since SimpleDateFormat is not thread-safe and sharing one instance
     * unsynchronized would corrupt results.
     */
    public static String dateToString(Date data) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return simpleDateFormat.format(data);
    }



    @Override
    public void setspecialControl(SysPassNewValue publicdatajb, int position, View view){
        // A null varValue38 is concatenated as the text "null" rather than throwing.
        String imagePath=SPCApplication.getInstance().getWebImagePath()+publicdatajb.getVarValue38();
        Log.i("tuijiarenPerson",imagePath);
        AndroidUtils.setWebImageCircleView(view, R.id.spc_wanglairecord_user_header,imagePath);
        String n=publicdatajb.getVarValue4();
        ((TextView)view.findViewById(R.id.tv_wode_myclient_name)).setText(n);
        // Shows the first 10 characters of the add time (yyyy-MM-dd), and shorter values whole. For
        // example, a 19-character value is cut to 10. A null add time throws.
        String edatetime=publicdatajb.getAddTime();
        if (edatetime.length()<10){
        }else{
            edatetime=edatetime.substring(0,10);
        }
        ((TextView)view.findViewById(R.id.item_wode_myclientorder_desc_tuijian_datetime)).setText(edatetime);
        Log.i("tuijiarenPerson",edatetime);
    }
}
