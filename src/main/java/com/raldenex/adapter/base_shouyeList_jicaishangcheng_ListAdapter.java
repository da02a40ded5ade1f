/*
 * Binds one grid cell of shop products. It sizes the cell's root view to a third of the screen
 * width minus a 20dp margin and a 150dp height, using its own dp2px. It then loads varValue3 as a
 * web image and sets the varValue2 title and a currency-prefixed varValue4 price. The resize
 * repeats on every bind because the superclass reuses views.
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

public class base_shouyeList_jicaishangcheng_ListAdapter extends basenNewRecyleViewAdapter {

    boolean ihaslogin=false;

    public base_shouyeList_jicaishangcheng_ListAdapter(Context context, List<SysPassNewValue> list, String role_id) {
        super(context, list, role_id);
    }

    /**
     * A new formatter per call, so calls share no state.
     */
    public static String dateToString(Date date) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return sdf.format(date);
    }

    /**
     * This override replaces the superclass conversion for this adapter, so both size calculations
     * below use it.
     */
    @Override
    public int dp2px(Context context, int dp) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds positive values to the nearest pixel. At density
        // 2.75, 20dp gives 55.5 and then 55, and 150dp gives 412.5 and then 413.
        return (int) (dp * scale + 0.5f);
    }

    /**
     * Stores the flag; default false.
     */
    public void setLoginStatus(boolean _ihaslogin){
        ihaslogin=_ihaslogin;
    }

    @Override
    public void setspecialControl(SysPassNewValue item, int Position, View convertview) {


        ViewGroup.LayoutParams lp=convertview.getRootView().getLayoutParams();
        // At density 2.75 on a 1080px-wide screen, the width is (1080-55)/3 = 341px after
        // truncation.
        lp.width = (ScreenUtils.getScreenWidth(getActivity())-dp2px(getActivity(),20))/3;//3是要显示格子的列数
        lp.height=  dp2px(getActivity(),150);
        // The root view's LayoutParams are mutated and reassigned so the new width and height take
        // effect.
        convertview.getRootView().setLayoutParams(lp);

        // The base path is read here, but the image call below passes varValue3 alone.
        String imagePath = SPCApplication.getInstance().getWebImagePath();
        String varValue3 = item.getVarValue3();
        AndroidUtils.setWebImageView(convertview,R.id.web_jicaishangcheng_list_image,varValue3);

        String varValue2 =item.getVarValue2();
        TextView tv_username = (TextView) convertview.findViewById(R.id.tv_jicaishangcheng_product_oneline_titles);
        tv_username.setText(varValue2);

        String varValue4 = item.getVarValue4();
        TextView tv_price = (TextView) convertview.findViewById(R.id.tv_jicaishangcheng_findgoods_price);
        // varValue4 is a String joined after the sign unchanged, so no numeric formatting is
        // applied.
        tv_price.setText("￥"+varValue4);

    }
}
