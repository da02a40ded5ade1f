/*
 * Fills a list row from one SysPassNewValue record when the base adapter calls setspecialControl.
 * The row gets an image, the name with getVarValue2, a price, getVarValue3 and chelei. Whether the
 * price or a fixed prompt is shown is decided by the ihaslogin flag at bind time, so a
 * setLoginStatus call only affects rows bound after it.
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

public class category_twocolumn_AllListAdapter extends basenNewRecyleViewAdapter {
    /**
     * Defaults to false, so without a setLoginStatus(true) call every row shows the prompt text in
     * the price view.
     */
    boolean ihaslogin = false;
    public category_twocolumn_AllListAdapter(Context context , List<SysPassNewValue> initialValues,String type) {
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
            // No separator is added between the base path and getVarValue38.
            String  imgpath = weburlimg+data.getVarValue38();
            // Logs the composed URL at info level each time a row is bound.
            Log.i("imagePath=",imgpath);
            AndroidUtils.setWebImageView(convertView,R.id.im_category_itemproduct_buy_item_image,imgpath);
            AndroidUtils.setTextView(convertView,R.id.tv_category_item_goods_itemname,info+"  "+tellstring);
            if(ihaslogin){
                // getDecValue1 is shown as its raw string, so decimals are kept exactly as stored.
                AndroidUtils.setTextView(convertView, R.id.tv_category_item_goods_price,"￥"+price);
            }else{
                AndroidUtils.setTextView(convertView, R.id.tv_category_item_goods_price,"企业会员登入解锁价格");
            }
            AndroidUtils.setTextView(convertView,R.id.txt_mrmx_textView2,localend);
            AndroidUtils.setTextView(convertView,R.id.txt_mrmx_textView3,chelei);
        }

    }
