/*
 * Fills activity rows through the base adapter's setspecialControl hook, before its tag passes: an
 * image from the web image path plus getVarValue38, a title, and a bean count from getIntValue4.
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

public class category_activitycase_AllListAdapter extends basenNewRecyleViewAdapter {
    boolean ihaslogin = false;

    public category_activitycase_AllListAdapter(Context context, List<SysPassNewValue> list, String childernItem) {
        super(context, list, childernItem);
    }

    public void setLoginStatus(boolean isLogin) {
        this.ihaslogin = isLogin;
    }

    /**
     * Runs before the base class's tag passes, so these views keep their values only if they carry
     * no numeric tag.
     */
    @Override
    public void setspecialControl(SysPassNewValue sysValue, int position, View itemView) {
        String IMAGEURL = SPCApplication.getInstance().getWebImagePath();
        String varValue1 = sysValue.getVarValue1();
        String varValue2 = sysValue.getVarValue2();
        String beanCount = String.valueOf(sysValue.getIntValue4());//娱豆
        String imageName = sysValue.getVarValue38();//图片

        String image = IMAGEURL + imageName;
        Log.i("imagePath=",image);
        AndroidUtils.setWebImageView(itemView, R.id.im_category_activitycase_image, image);
        // The title joins getVarValue1 and getVarValue2 with no separator, e.g. "Art" and "Fair"
        // give "ArtFair"; a null part shows as "null".
        AndroidUtils.setTextView(itemView, R.id.tv_category_activitycase_itemname, varValue1 + varValue2);
        AndroidUtils.setTextView(itemView, R.id.txt_category_activitycase_price, "娱豆:" + beanCount);
    }


}
