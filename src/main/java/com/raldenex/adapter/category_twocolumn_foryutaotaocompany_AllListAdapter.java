/*
 * Binds a two-product grid row in one of two formats, chosen by the layout name given to the
 * constructor and kept in layoutName. For "item_category_twocolumn_foryutaotao", each cell shows a
 * title, a condition block driven by a type code, a struck-through original price, a current price
 * and an image. For "item_category_twocolumn_formakespace", each cell shows a title, an image and
 * a whole-number price, and its property line is hidden. A layout name that matches neither leaves
 * the row's views untouched. In both formats, the right cell is hidden when VarValue11 is null or
 * empty.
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

public class category_twocolumn_foryutaotaocompany_AllListAdapter extends basenNewRecyleViewAdapter {

    public category_twocolumn_foryutaotaocompany_AllListAdapter(Context context, List<SysPassNewValue> valueList, String newlayout) {
        super(context, valueList, newlayout);
        // Field initializers run after super() returns and before this line, so this assignment,
        // not the "" initializer, sets layoutName for later binds.
        layoutName = newlayout;
    }

    boolean ihaslogin = false;
    /**
     * Compared by exact string in setspecialControl to pick the binding branch.
     */
    String layoutName = "";

    public void setLoginStatus(boolean ihaslogin)
    {
        this.ihaslogin = ihaslogin;
    }


    @Override
    public void setspecialControl(SysPassNewValue sysinfo, int i, View inflate) {
        SPCApplication mBaseApplication = SPCApplication.getInstance();

        String strurl = mBaseApplication.getWebImagePath();

        // Type code of the left product. The first branch sets it from VarValue3, where "1" and
        // "2" select how the condition block looks, and any other value leaves those three views
        // unchanged.
        String strcpsleixing = "";

        Log.i("layoutName","布局");
        Log.i("layoutName","layoutName="+layoutName);

        // First format: condition block plus struck-through and current prices, all shown as raw
        // strings.
        if (layoutName.equals("item_category_twocolumn_foryutaotao")) {

            String strid1 = sysinfo.getVarValue1();

            String strtitle1 = sysinfo.getVarValue2();
            strcpsleixing = sysinfo.getVarValue3();
            String strimage1 = strurl + sysinfo.getVarValue8();
            String strtion = sysinfo.getVarValue4();


            // The prices are prefixed without parsing, so "12.50" stays "￥12.50".
            String strlbl1 = "￥" + sysinfo.getVarValue5();
            String strlbl2 = "￥" + sysinfo.getVarValue6();
            String strtehou1 = sysinfo.getVarValue7();


            //第二个商品
            String strid2 = sysinfo.getVarValue11();
            String strtitle2 = sysinfo.getVarValue12();
            String strtion2 = sysinfo.getVarValue13();
            String strimage2 = strurl + sysinfo.getVarValue18();
            String strnumber2 = sysinfo.getVarValue14();
            String strlbl21 = "￥" + sysinfo.getVarValue15();
            String strlbl22 = "￥" + sysinfo.getVarValue16();
            String strtehou2 = sysinfo.getVarValue17();


            View item1_left = inflate.findViewById(R.id.category1_include);
            TextView txt_left_1 = item1_left.findViewById(R.id.findgoods_product_oneline_titles);
            txt_left_1.setText(strtitle1);

            // Code "1" writes the fixed text 全新 into haveusedays_left, shows that view and hides
            // the other two haveusedays views.
            if (strcpsleixing.equals("1")) {
                AndroidUtils.setTextView(item1_left, R.id.tv_findgoods_haveusedays_left, "全新");
                TextView tv_findgoods_right_1_price_add_old = item1_left.findViewById(R.id.tv_findgoods_haveusedays_left);
                tv_findgoods_right_1_price_add_old.setVisibility(View.VISIBLE);
                TextView tv_findgoods_right_1_price_add_old_new = item1_left.findViewById(R.id.tv_findgoods_haveusedays);
                tv_findgoods_right_1_price_add_old_new.setVisibility(View.INVISIBLE);
                TextView tv_findgoods_right_1_price_add_old_new_new = item1_left.findViewById(R.id.tv_findgoods_haveusedays_right);
                tv_findgoods_right_1_price_add_old_new_new.setVisibility(View.INVISIBLE);
            }

            // Code "2" writes VarValue7 into the middle haveusedays view and shows all three.
            // haveusedays_left keeps whatever text it already has from the layout or an earlier
            // bind.
            if (strcpsleixing.equals("2")) {
                AndroidUtils.setTextView(item1_left, R.id.tv_findgoods_haveusedays, strtehou1);
                TextView tv_findgoods_right_1_left = item1_left.findViewById(R.id.tv_findgoods_haveusedays_left);
                tv_findgoods_right_1_left.setVisibility(View.VISIBLE);
                TextView tv_findgoods_right_1_new = item1_left.findViewById(R.id.tv_findgoods_haveusedays);
                tv_findgoods_right_1_new.setVisibility(View.VISIBLE);
                TextView tv_findgoods_right_1_new_left = item1_left.findViewById(R.id.tv_findgoods_haveusedays_right);
                tv_findgoods_right_1_new_left.setVisibility(View.VISIBLE);
            }


            TextView tv_findgoods_right_1_price_old = item1_left.findViewById(R.id.tv_findgoods_price_old);
            tv_findgoods_right_1_price_old.setText(strlbl1);
            // Strike-through is added to the paint's existing flags.
            tv_findgoods_right_1_price_old.getPaint().setFlags(tv_findgoods_right_1_price_old.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

            TextView tv_findgoods_right_1_price = item1_left.findViewById(R.id.tv_findgoods_price);
            // The current price gets no strike flag, so only the old price is crossed out.
            tv_findgoods_right_1_price.setText(strlbl2);
            AndroidUtils.setWebImageView(item1_left, R.id.huahua_product_oneline_list_image, strimage1);

            View item2_right = inflate.findViewById(R.id.category2_include);
            // Visibility is set in both branches because a reused row view may keep the state from
            // an earlier bind.
            if (strid2 == null || strid2.equals("")) {
                item2_right.setVisibility(View.GONE);
            } else {
                item2_right.setVisibility(View.VISIBLE);
                TextView txt_right_1_new = item2_right.findViewById(R.id.findgoods_product_oneline_titles);
                txt_right_1_new.setText(strtitle2);

                // The right cell takes its type code from VarValue13 instead of going through
                // strcpsleixing, and follows the same "1" and "2" rules as the left.
                if (strtion2.equals("1")) {
                    AndroidUtils.setTextView(item2_right, R.id.tv_findgoods_haveusedays_left, "全新");
                    TextView tv_findgoods_right_1_left = item2_right.findViewById(R.id.tv_findgoods_haveusedays_left);
                    tv_findgoods_right_1_left.setVisibility(View.VISIBLE);
                    TextView tv_findgoods_right_1_new = item2_right.findViewById(R.id.tv_findgoods_haveusedays);
                    tv_findgoods_right_1_new.setVisibility(View.INVISIBLE);
                    TextView tv_findgoods_right_1_new_left = item2_right.findViewById(R.id.tv_findgoods_haveusedays_right);
                    tv_findgoods_right_1_new_left.setVisibility(View.INVISIBLE);
                }
                if (strtion2.equals("2")) {
                    AndroidUtils.setTextView(item2_right, R.id.tv_findgoods_haveusedays, strtehou2);
                    TextView tv_findgoods_right_1_left = item2_right.findViewById(R.id.tv_findgoods_haveusedays_left);
                    tv_findgoods_right_1_left.setVisibility(View.VISIBLE);
                    TextView tv_findgoods_right_1_new = item2_right.findViewById(R.id.tv_findgoods_haveusedays);
                    tv_findgoods_right_1_new.setVisibility(View.VISIBLE);
                    TextView tv_findgoods_right_1_new_left = item2_right.findViewById(R.id.tv_findgoods_haveusedays_right);
                    tv_findgoods_right_1_new_left.setVisibility(View.VISIBLE);
                }


                TextView tv_findgoods_right_2_price_old = item2_right.findViewById(R.id.tv_findgoods_price_old);
                tv_findgoods_right_2_price_old.setText(strlbl21);
                // OR-ing keeps the paint's other flags and only ever adds the strike-through.
                tv_findgoods_right_2_price_old.getPaint().setFlags(tv_findgoods_right_2_price_old.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

                TextView tv_findgoods_right_2_price = item2_right.findViewById(R.id.tv_findgoods_price);
                tv_findgoods_right_2_price.setText(strlbl22);
                AndroidUtils.setWebImageView(item2_right, R.id.huahua_product_oneline_list_image, strimage2);
            }
        }

        // This is a separate if rather than else-if, but the two names differ, so at most one
        // branch runs per bind.
        if (layoutName.equals("item_category_twocolumn_formakespace")) {


            String strid1 = sysinfo.getVarValue1();
            String strtitle1 = sysinfo.getVarValue2();
            String strtion = sysinfo.getVarValue4();
            String strimage1 = strurl + sysinfo.getVarValue8();
            // String.valueOf turns null into the text "null", so the null test below checks
            // getVarValue5() itself instead of strlbl1.
            String strlbl1 = String.valueOf(sysinfo.getVarValue5());

            // A missing or empty price becomes "0" before parsing.
            if (sysinfo.getVarValue5() == null || strlbl1.equals("")) strlbl1 = "0";
            // Logs the price, title and image URL under the tag companydata before the price is
            // formatted.
            Log.i("companydata","strprice="+strlbl1);
            Log.i("companydata","responser="+strtitle1);
            Log.i("companydata","imagePath1="+strimage1);
            // Parsing to double and casting to int truncates, so "45.9" gives "￥45" and "0" gives
            // "￥0".
            strlbl1="￥"+String.valueOf((int)Double.valueOf(strlbl1).doubleValue());


            //第二个商品
            String strid2 = sysinfo.getVarValue11();
            String strtitle2 = sysinfo.getVarValue12();
            String strtion2 = sysinfo.getVarValue14();
            String strimage2 = strurl + sysinfo.getVarValue18();
            String strprice2 = String.valueOf(sysinfo.getVarValue15());
            // The right price uses the same null and empty handling as the left, based on
            // VarValue15.
            if (sysinfo.getVarValue15() == null || strprice2.equals("")) strprice2 = "0";
            strprice2="￥"+String.valueOf((int)Double.valueOf(strprice2).doubleValue());


            View item1_left = inflate.findViewById(R.id.category1_include);
            TextView txt_left_1 = item1_left.findViewById(R.id.findgoods_product_oneline_titles);
            txt_left_1.setText(strtitle1);

            TextView tv_findgoods_otherpropery = item1_left.findViewById(R.id.tv_findgoods_otherpropery);
            // INVISIBLE keeps the property line's space, so the cell height stays the same while
            // only title, image and price show.
            tv_findgoods_otherpropery.setVisibility(View.INVISIBLE);

            AndroidUtils.setWebImageView(item1_left, R.id.huahua_product_oneline_list_image, strimage1);
            TextView txt_left_price1 = item1_left.findViewById(R.id.tv_findgoods_price);
            txt_left_price1.setText(strlbl1);


            View item2_right = inflate.findViewById(R.id.category2_include);
            // Visibility is set in both branches because a reused row view may keep the state from
            // an earlier bind.
            if (strid2 == null || strid2.equals("")) {
                item2_right.setVisibility(View.GONE);
            } else {
                item2_right.setVisibility(View.VISIBLE);
                TextView txt_right_1_new = item2_right.findViewById(R.id.findgoods_product_oneline_titles);
                txt_right_1_new.setText(strtitle2);

                TextView tv_findgoods_otherpropery2 = item2_right.findViewById(R.id.tv_findgoods_otherpropery);
                tv_findgoods_otherpropery2.setVisibility(View.INVISIBLE);

                AndroidUtils.setWebImageView(item2_right, R.id.huahua_product_oneline_list_image, strimage2);
                TextView txt_right_price2_new = item2_right.findViewById(R.id.tv_findgoods_price);
                txt_right_price2_new.setText(strprice2);
            }
        }
    }
}
