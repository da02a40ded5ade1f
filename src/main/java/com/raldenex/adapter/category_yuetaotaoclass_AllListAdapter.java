/*
 * Binds one product to a single list row showing an image, a name, a whole-number price, a stock
 * line and a unit line. The image URL is the application's web image path followed by VarValue38.
 * The price comes from DecValue1, the stock from VarValue3 and the unit from VarValue5, each
 * written with AndroidUtils.setTextView.
 */
package com.raldenex.adapter;

import android.content.Context;
import android.view.View;

import com.raldenex.R;
import com.raldenex.SPCApplication;
import com.raldenex.libs.AndroidUtils;
import com.util.data.SysPassNewValue;

import java.util.List;

public class category_yuetaotaoclass_AllListAdapter extends basenNewRecyleViewAdapter {
    public category_yuetaotaoclass_AllListAdapter(Context context, List<SysPassNewValue> valueList, String newlayout) {
        super(context, valueList, newlayout);
    }

    /**
     * Login state held by this adapter; it stays false until setLoginStatus assigns it.
     */
    boolean ihaslogin = false;
    public void setLoginStatus(boolean ihaslogin)
    {
        this.ihaslogin = ihaslogin;
    }


    @Override
    public void setspecialControl(SysPassNewValue sysinfo, int i, View inflate) {
        SPCApplication mBaseApplication = SPCApplication.getInstance();

        String strurl = mBaseApplication.getWebImagePath();

        // Prefix for the stock line. It is never reassigned, so the line always starts with the
        // 库存数量: label.
        String strtion1 = "";

        String strid1 = sysinfo.getVarValue1();
        String strtitle1 = sysinfo.getVarValue2();

        String strprice1 = sysinfo.getDecValue1();
        String strnumber1 =sysinfo.getVarValue3();
        String strceshu1 = sysinfo.getVarValue5();

        String svalue38 =  strurl +sysinfo.getVarValue38();
        AndroidUtils.setWebImageView(inflate,R.id.im_category_yutaotaoclass_image,svalue38);


        // The name view receives VarValue1.
        AndroidUtils.setTextView(inflate,R.id.tv_category_yutaotaoclass_itemname,strid1);

        // An empty, missing or non-numeric DecValue1 shows as "￥0". "128.6" shows as "￥128".
        double dprice1 = 0;
        try {
            dprice1 = Double.valueOf(strprice1).doubleValue();
        } catch (RuntimeException e) {
            dprice1 = 0;
        }
        strprice1 = "￥" + String.valueOf((int) dprice1);

        AndroidUtils.setTextView(inflate,R.id.tv_category_yutaotaoclass_goods_price,strprice1);


        // A stock of "12" shows as 库存数量:12.
        AndroidUtils.setTextView(inflate,R.id.txt_yutaotaoclass_textView2,strtion1+"库存数量:"+strnumber1);
        // A unit of "kg" shows as 单位:kg.
        AndroidUtils.setTextView(inflate,R.id.txt_category_yutaotaoclass_textView3,"单位:"+strceshu1);



    }
}
