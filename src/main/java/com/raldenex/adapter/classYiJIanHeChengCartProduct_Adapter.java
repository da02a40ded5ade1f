/*
 * Binds one material item in a cart-style list row. The row shows an image from VarValue8 under
 * the application's web image path, a count line from IntValue4, a size line from VarValue5 and
 * the name from VarValue1.
 */
package com.raldenex.adapter;

import android.content.Context;
import android.view.View;

import com.android.http.WebImageView;
import com.raldenex.R;
import com.raldenex.SPCApplication;
import com.raldenex.libs.AndroidUtils;
import com.util.data.SysPassNewValue;

import java.util.List;

public class classYiJIanHeChengCartProduct_Adapter extends basenNewRecyleViewAdapter {
    public classYiJIanHeChengCartProduct_Adapter(Context context, List<SysPassNewValue> valueList, String newlayout) {
        super(context, valueList, newlayout);
    }

    @Override
    public void setspecialControl(SysPassNewValue sysinfo, int i, View inflate) {
        SPCApplication mBaseApplication = SPCApplication.getInstance();

        String strurl = mBaseApplication.getWebImagePath();


        String strid1 = sysinfo.getVarValue1();
        String strtitle1 = sysinfo.getVarValue2();

        // IntValue4 is an int, so the count line always shows a number; for example, 20 gives
        // 娱豆:20.
        int strdownload = sysinfo.getIntValue4();

        String strdownload_new = String.valueOf(strdownload);

        String strceshu1 = sysinfo.getVarValue5();




        String svalue38_new =  strurl + sysinfo.getVarValue8();

        // The image view itself is passed as the parent to setWebImageView with its own id;
        // View.findViewById returns the view itself when its id matches.
        WebImageView im = (WebImageView)inflate.findViewById(R.id.im_category_yijiancart_sucaiclass_image);

        AndroidUtils.setWebImageView(im,R.id.im_category_yijiancart_sucaiclass_image,svalue38_new);

        AndroidUtils.setTextView(inflate,R.id.txt_materialclasscart_textView2,"娱豆:"+strdownload_new);

        // The size is shown as given with an "M" suffix, so "2" gives 大小:2M.
        AndroidUtils.setTextView(inflate,R.id.txt_materialclasscart_textView3,"大小:"+strceshu1+"M");
        AndroidUtils.setTextView(inflate,R.id.tv_category_yijiancart_materialclasscart_itemname,strid1);

    }
}
