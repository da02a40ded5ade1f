/*
 * Fills space rows with an image, a name, a whole-number price, a quantity and one more text field
 * from each record, through the base adapter's setspecialControl hook.
 */
package com.raldenex.adapter;

import android.content.Context;
import android.view.View;

import com.raldenex.R;
import com.raldenex.SPCApplication;
import com.raldenex.libs.AndroidUtils;
import com.util.data.SysPassNewValue;

import java.util.List;

public class category_makespace_AllListAdapter extends basenNewRecyleViewAdapter {
    boolean ihaslogin = false;

    public category_makespace_AllListAdapter(Context context, List<SysPassNewValue> list, String childernItem) {
        super(context, list, childernItem);
    }

    public void setLoginStatus(boolean isLogin) {
        this.ihaslogin = isLogin;
    }

    @Override
    public void setspecialControl(SysPassNewValue sysValue, int position, View itemView) {
        String IMAGEURL = SPCApplication.getInstance().getWebImagePath();
        String itemName = sysValue.getVarValue1();//名称
        String priceText = sysValue.getDecValue1(); //价格
        String quantity = sysValue.getVarValue3();
        String varValue5 = sysValue.getVarValue5();
        String imageName = sysValue.getVarValue38();//图片


        // The price comes from getDecValue1 as text, and the int cast below drops the fraction
        // toward zero, so "12.99" shows as "￥12". A null price throws NullPointerException and
        // non-numeric text throws NumberFormatException, which fails the whole bind.
        Double price = Double.valueOf(priceText);

        int price1 = (int) price.doubleValue();


        // The image address is the base web image path followed by getVarValue38, with nothing in
        // between.
        AndroidUtils.setWebImageView(itemView, R.id.im_category_makespace_image, IMAGEURL + imageName);

        AndroidUtils.setTextView(itemView, R.id.tv_category_performinglass_itemname, itemName);//名称
        AndroidUtils.setTextView(itemView, R.id.tv_category_performinglass_goods_price, "￥" + String.valueOf(price1));//价格
        AndroidUtils.setTextView(itemView, R.id.txt_performinglass_textView2, "数量:" + quantity);
        AndroidUtils.setTextView(itemView, R.id.txt_category_makespace_textView3, varValue5);

    }


}
