/*
 * Binds a two-product row for a grid in which each cell shows a title, a stock line, an original
 * price drawn with a strike-through, a current price and an image. The left cell reads VarValue1
 * to VarValue8, and the right cell reads VarValue11 to VarValue18. VarValue8 and VarValue18 are
 * image paths relative to the application's web image path. Prices are shown as their raw strings
 * after a "￥" prefix, without parsing. The right cell is hidden when VarValue11 is null or empty.
 */
package com.raldenex.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.raldenex.R;
import com.raldenex.SPCApplication;
import com.raldenex.libs.AndroidUtils;
import com.util.data.SysPassNewValue;

import java.util.List;

public class category_twocolumn_foryutaotaoclass_AllListAdapter extends basenNewRecyleViewAdapter {
    public category_twocolumn_foryutaotaoclass_AllListAdapter(Context context, List<SysPassNewValue> valueList, String newlayout) {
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
        String strtion = sysinfo.getVarValue3();
        String strimage1 = strurl+sysinfo.getVarValue8();

        String strnumber1 = sysinfo.getVarValue4();



        // These prices are not parsed, so "12.50" stays "￥12.50", and a null field prints as
        // "￥null" through string concatenation.
        String strlbl1 = "￥"+sysinfo.getVarValue5();
        String strlbl2 = "￥"+sysinfo.getVarValue6();

        String strtehou1 = sysinfo.getVarValue7();




        //第二个商品
        String strid2 = sysinfo.getVarValue11();
        String strtitle2 = sysinfo.getVarValue12();
        String strtion2 = sysinfo.getVarValue13();
        String strimage2 = strurl+sysinfo.getVarValue18();
        String strnumber2 = sysinfo.getVarValue14();
        Log.i("kucun","9999999999999999999999999999999999");
        // String.valueOf lets a null stock value be logged as "null" rather than passing null to
        // Log.i.
        Log.i("kucun ",String.valueOf(strnumber2));


        String strlb21 = "￥"+sysinfo.getVarValue15();
        String strlbl22 = "￥"+sysinfo.getVarValue16();
        String strtehou2 = sysinfo.getVarValue17();


        View item1_left = inflate.findViewById(R.id.category1_include);
        TextView txt_left_1 = item1_left.findViewById(R.id.findgoods_product_oneline_titles);
        txt_left_1.setText(strtitle1);

        // The stock text is written into haveusedays_left and then made INVISIBLE, which keeps the
        // view's space in the layout but shows nothing. The other two haveusedays views are also
        // made invisible.
        AndroidUtils.setTextView(item1_left,R.id.tv_findgoods_haveusedays_left,"库存"+strnumber1);
        TextView tv_findgoods_right_1_price_add_old = item1_left.findViewById(R.id.tv_findgoods_haveusedays_left);
        tv_findgoods_right_1_price_add_old.setVisibility(View.INVISIBLE);
        TextView tv_findgoods_right_1_price_add_old_new = item1_left.findViewById(R.id.tv_findgoods_haveusedays);
        tv_findgoods_right_1_price_add_old_new.setVisibility(View.INVISIBLE);
        TextView tv_findgoods_right_1_price_add_old_new_new = item1_left.findViewById(R.id.tv_findgoods_haveusedays_right);
        tv_findgoods_right_1_price_add_old_new_new.setVisibility(View.INVISIBLE);
        TextView tv_findgoods_right_1_price_old = item1_left.findViewById(R.id.tv_findgoods_price_old);
        tv_findgoods_right_1_price_old.setText(strlbl1);
        // Strike-through is added to the paint's existing flags.
        tv_findgoods_right_1_price_old.getPaint().setFlags(tv_findgoods_right_1_price_old.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

        // The current price sits beside the struck-through original price and gets no strike flag.
        TextView tv_findgoods_right_1_price = item1_left.findViewById(R.id.tv_findgoods_price);
        tv_findgoods_right_1_price.setText(strlbl2);

        AndroidUtils.setWebImageView(item1_left,R.id.huahua_product_oneline_list_image,strimage1);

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
            // On the right, only haveusedays_right is hidden; haveusedays_left and haveusedays
            // keep the visibility they already have from the layout or an earlier bind.
            AndroidUtils.setTextView(item2_right,R.id.tv_findgoods_haveusedays_left,"库存"+strnumber2);
            TextView tv_findgoods_right_2_price_add_old = item2_right.findViewById(R.id.tv_findgoods_haveusedays_right);
            tv_findgoods_right_2_price_add_old.setVisibility(View.INVISIBLE);
            TextView tv_findgoods_right_2_price_old = item2_right.findViewById(R.id.tv_findgoods_price_old);
            tv_findgoods_right_2_price_old.setText(strlb21);
            // OR-ing keeps the paint's other flags. The flag is only added and never cleared, so
            // the strike-through stays on that view's paint.
            tv_findgoods_right_2_price_old.getPaint().setFlags(tv_findgoods_right_2_price_old.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

            TextView tv_findgoods_right_2_price = item2_right.findViewById(R.id.tv_findgoods_price);
            tv_findgoods_right_2_price.setText(strlbl22);
            AndroidUtils.setWebImageView(item2_right,R.id.huahua_product_oneline_list_image,strimage2);
        }
    }
}
