/*
 * Binds one SysPassNewValue record to a row with two included boxes that share inner view ids.
 * Each box has a title, an extra text, an image, and a price. The price is a whole number followed
 * by a fixed unit character, or a fixed prompt when the ihaslogin flag from setLoginStatus is
 * false. The second box is shown only when getVarValue11 is non-null and non-empty, but both
 * prices are parsed before that check, so their input rules hold for every row.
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

public class category_twocolumn_formingxing_AllListAdapter extends basenNewRecyleViewAdapter {
    /**
     * Read at bind time for both boxes, so a setLoginStatus call changes only rows bound after it.
     */
    boolean ihaslogin = false;
    public category_twocolumn_formingxing_AllListAdapter(Context context , List<SysPassNewValue> initialValues,String type) {
        super(context, initialValues,type);
    }
    public void setLoginStatus(boolean islogin){
        ihaslogin = islogin;
    }
        @Override
        public void setspecialControl(SysPassNewValue data, int position, View convertView) {
            String weburlimg = SPCApplication.getInstance().getWebImagePath();

            String  dlbt = data.getVarValue2();
            String  otherproperty = data.getVarValue5();
            String  dljgwz = data.getVarValue4();
            // Only the empty string falls back to "0"; a null getVarValue4 throws at the equals
            // call.
            if(dljgwz.equals(""))dljgwz ="0";
            // Parse then truncate: "125.8" becomes 125 followed by the unit character, and ""
            // becomes 0 with the same unit.
            dljgwz = String.valueOf(new Double(Double.valueOf(dljgwz)).intValue()) + "万";
            // Unlike the second box, this path already includes the web image path, so it is
            // passed to the image view as is.
            String  imgpath = weburlimg+data.getVarValue7();
            String  dlzyfm = data.getVarValue3();

            String  twobox_dlyh = data.getVarValue11();
            String  twobox_dlbt = data.getVarValue12();
            String  twobox_dlzyfm = data.getVarValue15();
            String twobox_dljg = data.getVarValue14();
            // The same fallback for the second price runs even when the second box will be hidden,
            // so a null or non-numeric getVarValue14 throws for one-box rows too.
            if(twobox_dljg.equals(""))twobox_dljg ="0";
            twobox_dljg = String.valueOf(new Double(Double.valueOf(twobox_dljg)).intValue()) + "万";
            String twobox_imagepath = data.getVarValue17();
            data.getVarValue13();

            ((TextView) convertView.findViewById(R.id.category1_include).findViewById(R.id.findgoods_product_oneline_titles)).setText(dlbt);
            ((TextView) convertView.findViewById(R.id.category1_include).findViewById(R.id.tv_findgoods_otherpropery)).setText(otherproperty);
            AndroidUtils.setWebImageView(convertView.findViewById(R.id.category1_include), R.id.huahua_product_oneline_list_image, imgpath);
            // Without login the first box shows the fixed prompt, and the parsed price is computed
            // but not displayed.
            if(ihaslogin) {
                ((TextView) convertView.findViewById(R.id.category1_include).findViewById(R.id.tv_findgoods_price)).setText(dljgwz);
            } else {
                ((TextView) convertView.findViewById(R.id.category1_include).findViewById(R.id.tv_findgoods_price)).setText("解锁价格");
            }


            View twobox =
                    (View) convertView.findViewById(R.id.category2_include);
            // Visibility is decided by getVarValue11, while the texts come from getVarValue12,
            // getVarValue14, getVarValue15 and getVarValue17.
            if (twobox_dlyh != null && !twobox_dlyh.equals("")) {
                twobox.setVisibility(View.VISIBLE);
                ((TextView) twobox.findViewById(R.id.findgoods_product_oneline_titles)).setText(twobox_dlbt);
                ((TextView) twobox.findViewById(R.id.tv_findgoods_otherpropery)).setText(twobox_dlzyfm);
                // The second image path is getVarValue17 with the web image path prepended here.
                AndroidUtils.setWebImageView(twobox, R.id.huahua_product_oneline_list_image, weburlimg + twobox_imagepath);
                // The same login check as the first box, so both boxes in one row always agree on
                // price or prompt.
                if(ihaslogin) {
                    ((TextView) twobox.findViewById(R.id.tv_findgoods_price)).setText(twobox_dljg);
                } else {
                    ((TextView) twobox.findViewById(R.id.tv_findgoods_price)).setText("解锁价格");
                }
            } else {
                // GONE removes the second box from layout, so the first box stands alone in the
                // row.
                twobox.setVisibility(View.GONE);
            }
        }

    }
