/*
 * Fills a list row from one SysPassNewValue record in setspecialControl, which the base adapter
 * calls for each bound row. The row gets an image from the web image path plus getVarValue38, the
 * name, a count taken from getIntValue4 with a fixed Chinese label, then getVarValue3 and
 * getVarValue5. No value read here depends on the login flag.
 */
package com.raldenex.adapter;

import android.content.Context;
import android.view.View;

import com.raldenex.R;
import com.raldenex.SPCApplication;
import com.raldenex.libs.AndroidUtils;
import com.util.data.SysPassNewValue;

import java.util.List;

public class category_prcompany_AllListAdapter extends basenNewRecyleViewAdapter {
    boolean ihaslogin = false;
    public category_prcompany_AllListAdapter(Context context , List<SysPassNewValue> initialValues,String type) {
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
            // String.valueOf turns the getIntValue4 value into text so it can be concatenated and
            // parsed below.
            String  prcompanyyuelecount = String.valueOf(data.getIntValue4());
            String  prcompanydaxiao = data.getVarValue3();
            String  mianji = data.getVarValue5();
            String  imgpath = weburlimg+data.getVarValue38();
            AndroidUtils.setWebImageView(convertView,R.id.im_category_prcompanyclass_image,imgpath);
            AndroidUtils.setTextView(convertView,R.id.tv_category_performinglass_itemname,itemname);
            // The Double parse and int cast rebuild the number from its text. For a whole value
            // such as 42 the path is "42" to 42.0 to 42, so the label ends in 42.
            AndroidUtils.setTextView(convertView, R.id.tv_category_performinglass_goods_price, "娱豆:" + String.valueOf((int)Double.valueOf(prcompanyyuelecount).doubleValue()));
            AndroidUtils.setTextView(convertView,R.id.txt_performinglass_textView2,prcompanydaxiao);
            AndroidUtils.setTextView(convertView,R.id.txt_category_prcompanyclass_textView3,mianji);
        }

    }
