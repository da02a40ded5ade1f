/*
 * Binds one charge record to its row. varValue2 is shown as the title, varValue1 as the bill code,
 * decValue2 as a currency-prefixed price and the add time cut to at most its first 10 characters.
 * All four go into TextViews when the superclass calls setspecialControl with the item and its row
 * view.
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

public class base_userChargeList_AllListAdapter extends basenNewRecyleViewAdapter {

    boolean ihaslogin=false;

    public base_userChargeList_AllListAdapter(Context context, List<SysPassNewValue> list, String role_id) {
        super(context, list, role_id);
    }

    /**
     * Builds a fresh SimpleDateFormat per call, so no formatter is shared; a null date throws.
     */
    public static String dateToString(Date date) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return sdf.format(date);
    }
    /**
     * Stores the flag; default false.
     */
    public void setLoginStatus(boolean _ihaslogin){
    ihaslogin=_ihaslogin;
   }


    @Override
    public void setspecialControl(SysPassNewValue item, int Position, View convertview) {


       String title = item.getVarValue2();
       String chargebillcode = item.getVarValue1();
       // String.valueOf gives the plain string form of the decimal. The currency sign is added
       // later, at setText.
       String chargeprice = String.valueOf(item.getDecValue2());
       String chargeTime = item.getAddTime();
        String chargetime = "";
        // getAddTime must not return null here, because length() is called on it. A 19-character
        // timestamp keeps its first 10 characters, and a 7-character value is shown whole.
        if(chargeTime.length()>=10){
            chargetime = chargeTime.substring(0,10);
        }else{
            chargetime = chargeTime;
        }


        // Each id must exist in this row layout; otherwise findViewById returns null and setText
        // throws.
        TextView tv_Title = (TextView) convertview.findViewById(R.id.tv_myrecharge_goods_itemname);
        tv_Title.setText(title);
        TextView tv_fromcode = (TextView) convertview.findViewById(R.id.tv_myrecharge_billcode);
        tv_fromcode.setText(chargebillcode);
        TextView tv_beizhu = (TextView) convertview.findViewById(R.id.tv_shopdetail_browse_datetime);
        tv_beizhu.setText(chargetime);
        TextView tv_jiaoyiAmt = (TextView) convertview.findViewById(R.id.tv_myrecharge_goods_price);
        // The sign is joined here rather than in chargeprice, so a price whose string form is 99.0
        // displays as ￥99.0.
        tv_jiaoyiAmt.setText("￥"+chargeprice);


    }


}
