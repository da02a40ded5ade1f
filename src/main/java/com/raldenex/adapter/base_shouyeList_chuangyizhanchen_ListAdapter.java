/*
 * Binds one grid cell for a home section. It sizes the cell's root view to a third of the screen
 * width minus a 20dp margin and a fixed 150dp height. It then loads varValue3 as a web image and
 * sets varValue2 as the title. The resize runs on every bind because the superclass reuses row
 * views.
 */
package com.raldenex.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.raldenex.R;
import com.raldenex.SPCApplication;
import com.raldenex.libs.AndroidUtils;
import com.raldenex.libs.ScreenUtils;
import com.util.data.SysPassNewValue;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class base_shouyeList_chuangyizhanchen_ListAdapter extends basenNewRecyleViewAdapter {

    boolean ihaslogin=false;

    public base_shouyeList_chuangyizhanchen_ListAdapter(Context context, List<SysPassNewValue> list, String role_id) {
        super(context, list, role_id);
    }

    /**
     * New formatter per call, so no formatter state is shared.
     */
    public static String dateToString(Date date) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return sdf.format(date);
    }
    /**
     * Stores the flag; default false.
     */
    public void setLoginStatus(boolean _ihaslogin){
        ihaslogin=_ihaslogin;
    }

    @Override
    public void setspecialControl(SysPassNewValue item, int Position, View convertview) {


        // The root view's existing LayoutParams object is changed in place and then set again so
        // the new size is applied. getLayoutParams must not return null here.
        ViewGroup.LayoutParams lp=convertview.getRootView().getLayoutParams();
        // Integer division truncates. With a 1080px screen and dp2px(20) returning 60, the width
        // is (1080-60)/3 = 340px.
        lp.width = (ScreenUtils.getScreenWidth(getActivity())-dp2px(getActivity(),20))/3;//3是要显示格子的列数
        lp.height=  dp2px(getActivity(),150);
        convertview.getRootView().setLayoutParams(lp);

        // The application base path is read into imagePath, but the image call below takes
        // varValue3 directly.
        String imagePath = SPCApplication.getInstance().getWebImagePath();
        String varValue3 = item.getVarValue3();
        // varValue3 is passed as the image address as it stands, with no base path joined to it.
        AndroidUtils.setWebImageView(convertview, R.id.web_shouye_chuangyizhanchen_list_image,varValue3);

        String varValue2 =item.getVarValue2();
        TextView tv_username = (TextView) convertview.findViewById(R.id.tv_shouye_chuangyizhancheng_titles);
        tv_username.setText(varValue2);

    }
}
