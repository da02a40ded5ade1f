/*
 * Binds one SysPassNewValue record to a list row. The base adapter calls setspecialControl with
 * the record and the row view, and the method copies record fields into the row's image and text
 * views. The image URL is the application's web image path with getVarValue38 appended. The price
 * is shown as a whole number after a yuan sign, and the stock count and danwei each get a fixed
 * Chinese label.
 */
package com.raldenex.adapter;

import android.content.Context;
import android.view.View;

import com.raldenex.R;
import com.raldenex.SPCApplication;
import com.raldenex.libs.AndroidUtils;
import com.util.data.SysPassNewValue;

import java.util.List;

public class category_materialclass_AllListAdapter extends basenNewRecyleViewAdapter {
    boolean ihaslogin = false;
    public category_materialclass_AllListAdapter(Context context , List<SysPassNewValue> initialValues,String type) {
        super(context, initialValues,type);
    }
    public void setLoginStatus(boolean islogin){
        ihaslogin = islogin;
    }

        @Override
        public void setspecialControl(SysPassNewValue data, int position, View convertView) {

            String weburlimg = SPCApplication.getInstance().getWebImagePath();
            String  itemname = data.getVarValue1();
            String  uid = data.getVarValue2();
            String  price = data.getDecValue1();
            String  stocknum = data.getVarValue3();
            String  danwei = data.getVarValue5();
            AndroidUtils.setWebImageView(convertView,R.id.im_category_materialclass_image,weburlimg+data.getVarValue38());
            AndroidUtils.setTextView(convertView,R.id.tv_category_materialclass_itemname,itemname);
            // Double.valueOf followed by the int cast drops the fraction, so "12.9" shows as ￥12.
            // A null or non-numeric getDecValue1 throws here, before the stock and danwei views
            // are set.
            AndroidUtils.setTextView(convertView, R.id.tv_category_materialclass_goods_price, "￥" + String.valueOf((int)Double.valueOf(price).doubleValue()));
            AndroidUtils.setTextView(convertView,R.id.txt_materialclass_textView2,"库存数量:"+stocknum);
            AndroidUtils.setTextView(convertView,R.id.txt_category_materialclass_textView3,"单位:"+danwei);
        }


}
