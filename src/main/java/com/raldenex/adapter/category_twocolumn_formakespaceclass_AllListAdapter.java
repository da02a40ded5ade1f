/*
 * Binds one SysPassNewValue record to a row with two included boxes that share inner view ids. The
 * first box shows getVarValue2 as title, getVarValue6 as extra text, an image from getVarValue5,
 * and getVarValue3 as a whole-number price. The second box is shown only when getVarValue11 is
 * non-null and non-empty, and then gets getVarValue12, getVarValue16, an image from getVarValue15,
 * and a fixed literal in the price view instead of a number. Both price fields are parsed before
 * either box is touched.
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

public class category_twocolumn_formakespaceclass_AllListAdapter extends basenNewRecyleViewAdapter {
    boolean ihaslogin = false;
    public category_twocolumn_formakespaceclass_AllListAdapter(Context context , List<SysPassNewValue> initialValues, String type) {
        super(context, initialValues,type);
    }
    public void setLoginStatus(boolean islogin){
        ihaslogin = islogin;
    }
        @Override
        public void setspecialControl(SysPassNewValue data, int position, View convertView) {
            String weburlimg = SPCApplication.getInstance().getWebImagePath();

            String  dlyh = data.getVarValue1();
            String  dlbt = data.getVarValue2();
            String  dlyc =data.getVarValue4();
            String  dlyctp = data.getVarValue5();
            String  dltp = data.getVarValue6();
            String  dljg = data.getVarValue3();
            // A null or empty price falls back to "0" so the parse below gets a number, e.g. ""
            // becomes ￥0.
            if(dljg==null||dljg.equals(""))dljg="0";
            // The int cast truncates toward zero, so "88.5" shows as ￥88. Non-numeric text still
            // throws NumberFormatException here.
            String  dljiage = "￥"+String.valueOf((int) (Double.valueOf(dljg).doubleValue()));

            String  dl2yh = data.getVarValue11();
            String  dl2bt = data.getVarValue12();
            String  dl2yc = data.getVarValue14();
            String  dl2tp = data.getVarValue15();
            String  dl2tpall = data.getVarValue16();
            String  dl2jg = data.getVarValue13();
            // Same fallback for the second price. The parse on the next line runs even when the
            // second box ends up hidden, so a non-numeric getVarValue13 throws for a row that
            // shows only one box.
            if(dl2jg==null||dl2jg.equals(""))dl2jg="0";
            String  dl2jiage = "￥"+String.valueOf((int) (Double.valueOf(dl2jg).doubleValue()));

            ((TextView) convertView.findViewById(R.id.category1_include).findViewById(R.id.findgoods_product_oneline_titles)).setText(dlbt);
            ((TextView) convertView.findViewById(R.id.category1_include).findViewById(R.id.tv_findgoods_otherpropery)).setText(dltp);
            AndroidUtils.setWebImageView(convertView.findViewById(R.id.category1_include), R.id.huahua_product_oneline_list_image, weburlimg + dlyctp);
            ((TextView) convertView.findViewById(R.id.category1_include).findViewById(R.id.tv_findgoods_price)).setText(dljiage);

            View twobox =
                    (View) convertView.findViewById(R.id.category2_include);
            // The second box is gated on getVarValue11, while its visible texts come from
            // getVarValue12, getVarValue15 and getVarValue16.
            if (dl2yh != null && !dl2yh.equals("")) {
                // VISIBLE is set again because a recycled row may carry GONE from an earlier
                // record.
                twobox.setVisibility(View.VISIBLE);
                ((TextView) twobox.findViewById(R.id.findgoods_product_oneline_titles)).setText(dl2bt);
                ((TextView) twobox.findViewById(R.id.tv_findgoods_otherpropery)).setText(dl2tpall);
                AndroidUtils.setWebImageView(twobox, R.id.huahua_product_oneline_list_image, weburlimg + dl2tp);
                ((TextView) twobox.findViewById(R.id.tv_findgoods_price)).setText("定制");
            } else {
                // GONE removes the box from layout so no empty slot is left.
                twobox.setVisibility(View.GONE);
            }
        }

    }
