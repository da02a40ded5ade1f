/*
 * Binds one material item to a list row. The row shows an image from VarValue38 under the
 * application's web image path, a count line from IntValue4, a size line from VarValue17 and the
 * name from VarValue1.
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

public class classSuCaiProduct_Adapter extends basenNewRecyleViewAdapter {
    public classSuCaiProduct_Adapter(Context context, List<SysPassNewValue> valueList, String newlayout) {
        super(context, valueList, newlayout);
    }

    @Override
    public void setspecialControl(SysPassNewValue sysinfo, int i, View inflate) {
        SPCApplication mBaseApplication = SPCApplication.getInstance();

        String strurl = mBaseApplication.getWebImagePath();


        String strid1 = sysinfo.getVarValue1();
        String strtitle1 = sysinfo.getVarValue2();
        String svalue38 =  strurl + sysinfo.getVarValue38();
        // IntValue4 is an int, so the count line always shows a number; for example, 0 gives 娱豆:0.
        int strdownload = sysinfo.getIntValue4();
        String strdownload_new = String.valueOf(strdownload);
        String strceshu1 = sysinfo.getVarValue17();

        String svalue38_new =  strurl + sysinfo.getVarValue38();
        // The image view itself is passed as the parent to setWebImageView with its own id;
        // View.findViewById returns the view itself when its id matches.
        WebImageView im = (WebImageView)inflate.findViewById(R.id.im_category_sucaiclass_image);
        AndroidUtils.setWebImageView(im,R.id.im_category_sucaiclass_image,svalue38_new);
        AndroidUtils.setTextView(inflate,R.id.txt_materialclass_textView2,"娱豆:"+strdownload_new);
        // The size is shown as given with an "M" suffix, so "3.5" gives 大小:3.5M.
        AndroidUtils.setTextView(inflate,R.id.txt_materialclass_textView3,"大小:"+strceshu1+"M");
        AndroidUtils.setTextView(inflate,R.id.tv_category_materialclass_itemname,strid1);

    }
}
