/*
 * Binds one SysPassNewValue record to a list row when the base adapter calls setspecialControl.
 * The row gets an image from the web image path plus getVarValue38, the item name, a whole-number
 * price, a people count with a fixed Chinese label, and chelei. The price is always shown,
 * whatever the login flag holds.
 */
package com.raldenex.adapter;

import android.content.Context;
import android.view.View;

import com.raldenex.R;
import com.raldenex.SPCApplication;
import com.raldenex.libs.AndroidUtils;
import com.util.data.SysPassNewValue;

import java.util.List;

public class category_performing_AllListAdapter extends basenNewRecyleViewAdapter {
    boolean ihaslogin = false;
    public category_performing_AllListAdapter(Context context , List<SysPassNewValue> initialValues,String type) {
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
            String  performpeoplecount = data.getVarValue3();
            String  chelei = data.getVarValue5();
            String  imgpath = weburlimg+data.getVarValue38();
            AndroidUtils.setWebImageView(convertView,R.id.im_category_performingclass_image,imgpath);
            AndroidUtils.setTextView(convertView,R.id.tv_category_performinglass_itemname,itemname);
            // The int cast truncates toward zero, so "299.99" becomes ￥299. A null or non-numeric
            // getDecValue1 throws here, leaving the people-count and chelei views with whatever a
            // recycled row held.
            AndroidUtils.setTextView(convertView, R.id.tv_category_performinglass_goods_price, "￥" + String.valueOf((int)Double.valueOf(price).doubleValue()));
            // The count is shown as the raw getVarValue3 string after the label, without parsing.
            AndroidUtils.setTextView(convertView,R.id.txt_performinglass_textView2,"表演人数:"+performpeoplecount);
            AndroidUtils.setTextView(convertView,R.id.txt_category_performingclass_textView3,chelei);
        }

    }
