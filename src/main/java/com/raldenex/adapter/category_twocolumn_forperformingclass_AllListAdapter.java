/*
 * Binds one SysPassNewValue row to a two-column cell that shows up to two products side by side,
 * by overriding the base adapter's setspecialControl hook. The left product reads VarValue1 to
 * VarValue7 and DecValue1. The right product reads VarValue11 to VarValue17 and DecValue2. Image
 * paths are the application's web image path plus a relative path. The left include is filled on
 * every bind, while the right include is hidden when the second product's id is null or empty.
 */
package com.raldenex.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.raldenex.R;
import com.raldenex.SPCApplication;
import com.raldenex.libs.AndroidUtils;
import com.util.data.SysPassNewValue;

import java.util.List;

public class category_twocolumn_forperformingclass_AllListAdapter extends basenNewRecyleViewAdapter {
    public category_twocolumn_forperformingclass_AllListAdapter(Context context, List<SysPassNewValue> valueList, String newlayout) {
        super(context, valueList, newlayout);
    }

    /**
     * Login state held by this adapter; it stays false until setLoginStatus assigns it.
     */
    boolean ihaslogin = false;
    public void setLoginStatus(boolean ihaslogin)
    {
        this.ihaslogin = ihaslogin;
    }


    @Override
    public void setspecialControl(SysPassNewValue sysinfo, int i, View inflate) {
        SPCApplication mBaseApplication = SPCApplication.getInstance();

        String strurl = mBaseApplication.getWebImagePath();

        String strid1 = sysinfo.getVarValue1();
        String strtitle1 = sysinfo.getVarValue2();
        String strcom1 = sysinfo.getVarValue4();
        String strimage1 = strurl+sysinfo.getVarValue7();


        String strlbl1 = sysinfo.getVarValue5();
        String strlbl2 = sysinfo.getVarValue6();


        String strprice1 = sysinfo.getDecValue1();
        // Only a null or empty price is replaced by "0" before parsing.
        if (strprice1== null||strprice1.equals("")) strprice1 = "0";
        // Parsing to double and casting to int drops the fraction toward zero, so "128.6" shows as
        // "￥128" and an empty value shows as "￥0".
        strprice1="￥"+String.valueOf((int)Double.valueOf(strprice1).doubleValue());


        //第二个商品
        String strid2 = sysinfo.getVarValue11();
        String strtitle2 = sysinfo.getVarValue12();
        String strcom2 = sysinfo.getVarValue14();
        String strimage2 = strurl+sysinfo.getVarValue17();
        String strlbl21 = sysinfo.getVarValue15();
        String strlbl22 = sysinfo.getVarValue16();
        String strprice2 = sysinfo.getDecValue2();
        if (strprice2== null||strprice2.equals("")) strprice2 = "0";
        strprice2="￥"+String.valueOf((int)Double.valueOf(strprice2).doubleValue());


        // category1_include and category2_include contain the same child ids, so every lookup is
        // scoped to its own include to reach the matching title, property, image and price views.
        View item1_left = inflate.findViewById(R.id.category1_include);
        TextView txt_left_1 = item1_left.findViewById(R.id.findgoods_product_oneline_titles);
        txt_left_1.setText(strtitle1);
        TextView txt_left_1_add = item1_left.findViewById(R.id.tv_findgoods_otherpropery);
        txt_left_1_add.setText(strcom1);
        AndroidUtils.setWebImageView(item1_left,R.id.huahua_product_oneline_list_image,strimage1);
        TextView txt_left_price1 = item1_left.findViewById(R.id.tv_findgoods_price);
        txt_left_price1.setText(strprice1);


        View item2_right = inflate.findViewById(R.id.category2_include);
        // Visibility is set in both directions because a reused row view may still carry the
        // visibility from an earlier bind.
        if (strid2 ==null||strid2.equals(""))
        {
            item2_right.setVisibility(View.GONE);
        }
        else {
            item2_right.setVisibility(View.VISIBLE);

            TextView txt_right_1_new = item2_right.findViewById(R.id.findgoods_product_oneline_titles);
            txt_right_1_new.setText(strtitle2);

            TextView txt_right_1_add_new = item2_right.findViewById(R.id.tv_findgoods_otherpropery);
            txt_right_1_add_new.setText(strcom2);
            AndroidUtils.setWebImageView(item2_right,R.id.huahua_product_oneline_list_image,strimage2);
            TextView txt_right_price2_new = item2_right.findViewById(R.id.tv_findgoods_price);
            txt_right_price2_new.setText(strprice2);
        }
    }
}
