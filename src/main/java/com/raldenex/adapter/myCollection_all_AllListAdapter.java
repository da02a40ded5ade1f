/*
 * Binds rows of the user's collection, each showing an image, a title and a date. The image
 * address is the web image path plus VarValue2. The title is VarValue1. The date is the first ten
 * characters of the add time.
 */
package com.raldenex.adapter;

import android.content.Context;
import android.view.View;

import com.raldenex.R;
import com.raldenex.SPCApplication;
import com.raldenex.libs.AndroidUtils;
import com.util.data.SysPassNewValue;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class myCollection_all_AllListAdapter extends basenNewRecyleViewAdapter {
    //当前用户是否已经登录
    boolean ihaslogin=false;
    public void setLoginStatus(boolean ifhaslogin)
    {
        ihaslogin=ifhaslogin;
    }

    public myCollection_all_AllListAdapter(Context context, List<SysPassNewValue> data,
                                           String orderFileds) {
        super(context, data, orderFileds);
    }

    /**
     * Formats a date with the yyyy-MM-dd pattern in the default locale and time zone. A fresh
     * SimpleDateFormat per call means no formatter state is shared between callers.
     */
    public static String dateToString(Date date) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        return sdf.format(date);
    }

    @Override
    public void setspecialControl(SysPassNewValue item, int position,View view) {

        String webImagePath=SPCApplication.getInstance().getWebImagePath();

        String VarValue1=item.getVarValue1(); //标题
        String imageUrl = webImagePath+item.getVarValue2();//imageUrl路径
        String addTime = item.getAddTime();

        String browse_datetime = addTime;
        // AddTime must be non-null. Values shorter than ten characters are shown whole. Longer
        // ones are cut to ten, so a value in the form yyyy-MM-dd HH:mm:ss loses its time part.
        if (addTime.length() >= 10) {
            browse_datetime = addTime.substring(0, 10);
        }

        AndroidUtils.setWebImageView(view, R.id.hh_webimg_mycollection_info_item_img,imageUrl);
        AndroidUtils.setTextView(view, R.id.hh_tv_mycollection_info_tiles_list_name, VarValue1);
        AndroidUtils.setTextView(view, R.id.hh_tv_mycollection_info_browse_datetime, browse_datetime);

    }
}
