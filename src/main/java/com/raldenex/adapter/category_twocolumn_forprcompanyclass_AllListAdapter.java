/*
 * Fills a two-column cell with up to two company entries from one SysPassNewValue row, using the
 * same left and right includes as the other two-column adapters. Each cell shows a title, an image
 * and a property line made by joining two label fields with a space: VarValue8 and VarValue9 on
 * the left, VarValue18 and VarValue19 on the right. Price strings are parsed and formatted, but
 * both price views are set to GONE, so no price appears in this layout. The right cell is hidden
 * when VarValue11 is null or empty.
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

public class category_twocolumn_forprcompanyclass_AllListAdapter extends basenNewRecyleViewAdapter {
    public category_twocolumn_forprcompanyclass_AllListAdapter(Context context, List<SysPassNewValue> valueList, String newlayout) {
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


        String strlbl1 = sysinfo.getVarValue8();
        String strlbl2 = sysinfo.getVarValue9();


        String strprice1 = sysinfo.getDecValue2();
        // A null or empty price becomes "0" before parsing, and the int cast truncates, so 99.9
        // becomes "￥99".
        if (strprice1== null||strprice1.equals("")) strprice1 = "0";
        double dbprice1 = Double.valueOf(strprice1);
        strprice1="￥"+String.valueOf((int)dbprice1);


        //第二个商品
        String strid2 = sysinfo.getVarValue11();
        String strtitle2 = sysinfo.getVarValue12();
        String strcom2 = sysinfo.getVarValue14();
        String strimage2 = strurl+sysinfo.getVarValue17();


        String strlb21 = sysinfo.getVarValue18();
        String strlbl22 = sysinfo.getVarValue19();


        String strprice2 = sysinfo.getDecValue2();
        if (strprice2== null||strprice2.equals("")) strprice2 = "0";
        double dbprice2 = Double.valueOf(strprice2);
        strprice2="￥"+String.valueOf((int)dbprice1);


        View item1_left = inflate.findViewById(R.id.category1_include);
        TextView txt_left_1 = item1_left.findViewById(R.id.findgoods_product_oneline_titles);
        txt_left_1.setText(strtitle1);
        TextView txt_left_1_add = item1_left.findViewById(R.id.tv_findgoods_otherpropery);
        // The property line is the two labels joined by one space, so "A" and "B" give "A B".
        txt_left_1_add.setText(strlbl1+" "+strlbl2);
        AndroidUtils.setWebImageView(item1_left,R.id.huahua_product_oneline_list_image,strimage1);
        TextView txt_left_price1 = item1_left.findViewById(R.id.tv_findgoods_price);
        // The price view is hidden instead of filled, so the formatted price is not displayed.
        txt_left_price1.setVisibility(View.GONE);


        View item2_right = inflate.findViewById(R.id.category2_include);
        // Visibility is set in both branches because a reused row view may keep the state from an
        // earlier bind.
        if (strid2 ==null||strid2.equals(""))
        {
            item2_right.setVisibility(View.GONE);
        }
        else {
            item2_right.setVisibility(View.VISIBLE);

            TextView txt_right_1_new = item2_right.findViewById(R.id.findgoods_product_oneline_titles);
            txt_right_1_new.setText(strtitle2);
            TextView txt_right_1_add_new = item2_right.findViewById(R.id.tv_findgoods_otherpropery);
            // The right cell's property line follows the same rule as the left, using VarValue18
            // and VarValue19.
            txt_right_1_add_new.setText(strlb21+" "+strlbl22);
            AndroidUtils.setWebImageView(item2_right,R.id.huahua_product_oneline_list_image,strimage2);
            TextView txt_right_price2_new = item2_right.findViewById(R.id.tv_findgoods_price);

            // As on the left, the right price view is hidden rather than given text.
            txt_right_price2_new.setVisibility(View.GONE);
        }
    }
}
