/*
 * Binds one grid cell of activity-material items. It resizes the cell's root view to a third of
 * the screen width minus 20dp and a 150dp height. It then loads varValue3 as a web image and fills
 * the title from varValue2 and a currency-prefixed price from varValue4. Every bind redoes the
 * resize, because the superclass recycles views.
 */
package com.raldenex.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.raldenex.R;
import com.raldenex.libs.AndroidUtils;
import com.raldenex.libs.ScreenUtils;
import com.util.data.SysPassNewValue;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class base_shouyeList_huodongwuliao_ListAdapter extends basenNewRecyleViewAdapter {

    boolean ihaslogin=false;

    public base_shouyeList_huodongwuliao_ListAdapter(Context context, List<SysPassNewValue> list, String role_id) {
        super(context, list, role_id);
    }

    /**
     * Builds its own formatter per call and throws if the date is null.
     */
    public static String dateToString(Date date) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return sdf.format(date);
    }
    /**
     * Stores the flag; false by default.
     */
    public void setLoginStatus(boolean _ihaslogin){
        ihaslogin=_ihaslogin;
    }

    @Override
    public void setspecialControl(SysPassNewValue item, int Position, View convertview) {

        ViewGroup.LayoutParams lp=convertview.getRootView().getLayoutParams();
        // The margin is subtracted before dividing, and the int result truncates. For example,
        // 720px minus 40px is 680, divided by 3 gives 226px.
        lp.width = (ScreenUtils.getScreenWidth(getActivity())-dp2px(getActivity(),20))/3;//3是要显示格子的列数
        // The height is fixed in dp and does not depend on content, so text longer than the cell
        // can hold is cut off by the 150dp bound.
        lp.height=  dp2px(getActivity(),150);
        convertview.getRootView().setLayoutParams(lp);

        String varValue3 = item.getVarValue3();

        // varValue3 is used directly as the image address, with no prefix added.
        AndroidUtils.setWebImageView(convertview,R.id.huodong_material_oneline_list_image,varValue3);

        String varValue2 =item.getVarValue2();
        TextView tv_username = (TextView) convertview.findViewById(R.id.tv_huodongwuliao_product_oneline_titles);
        tv_username.setText(varValue2);

        String varValue4 =item.getVarValue4();
        TextView tv_price = (TextView) convertview.findViewById(R.id.tv_shouye_huodognwuliao_price);
        // varValue4 is already a String and is joined as-is. "19.90" stays "19.90", and a null
        // value shows "￥null".
        tv_price.setText("￥"+varValue4);

    }
}
