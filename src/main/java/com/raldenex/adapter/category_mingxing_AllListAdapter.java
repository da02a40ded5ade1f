/*
 * Fills a list row from one SysPassNewValue record each time the base adapter calls
 * setspecialControl. The price text depends on the ihaslogin flag stored by setLoginStatus. The
 * flag is read only while a row is bound, so rows already on screen keep their old text until they
 * are bound again.
 */
package com.raldenex.adapter;

import android.content.Context;
import android.util.Log;
import android.view.View;

import com.raldenex.R;
import com.raldenex.SPCApplication;
import com.raldenex.libs.AndroidUtils;
import com.util.data.SysPassNewValue;

import java.util.List;

public class category_mingxing_AllListAdapter extends basenNewRecyleViewAdapter {
        /**
         * Starts false, so any row bound before the first setLoginStatus call shows the prompt
         * text instead of the price.
         */
        boolean ihaslogin = false;
    public category_mingxing_AllListAdapter(Context context , List<SysPassNewValue> initialValues,String type) {
        super(context, initialValues,type);
    }
    public void setLoginStatus(boolean islogin){
        ihaslogin = islogin;
    }
        @Override
        public void setspecialControl(SysPassNewValue data, int position, View convertView) {
            String weburlimg = SPCApplication.getInstance().getWebImagePath();

            String  info = data.getVarValue1();
            String  tellstring = data.getVarValue2();
            String  price = data.getDecValue1();
            String  localend = data.getVarValue3();
            String  chelei = data.getVarValue5();
            // The URL is plain concatenation with no separator inserted, so the base path and
            // getVarValue38 must already fit together.
            String  imgpath = weburlimg+data.getVarValue38();
            Log.i("imagePath=",imgpath);
            AndroidUtils.setWebImageView(convertView,R.id.im_category_itemproduct_buy_item_image,imgpath);
            // Item name and getVarValue2 share one text view, joined by two spaces.
            AndroidUtils.setTextView(convertView,R.id.tv_category_item_goods_itemname,info+"  "+tellstring);
            if(ihaslogin){
                // The raw getDecValue1 string is shown without parsing, so a fractional value
                // keeps its decimals, e.g. "12.50" shows as ￥12.50.
                AndroidUtils.setTextView(convertView, R.id.tv_category_item_goods_price,"￥"+price);
            }else{
                AndroidUtils.setTextView(convertView, R.id.tv_category_item_goods_price,"企业会员登入解锁价格");
            }
            AndroidUtils.setTextView(convertView,R.id.txt_mrmx_textView2,localend);
            AndroidUtils.setTextView(convertView,R.id.txt_mrmx_textView3,chelei);
        }

    }
