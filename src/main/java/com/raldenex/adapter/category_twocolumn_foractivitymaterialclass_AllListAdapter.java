/*
 * Binds one SysPassNewValue record to a row with two included product boxes that share inner view
 * ids. The first box always shows getVarValue2 as title, getVarValue3 as stock with a fixed label,
 * getVarValue4 after a yuan sign as price, and an image from getVarValue7. The second box is gated
 * on getVarValue11 being non-null and non-empty. When shown, it uses getVarValue12, getVarValue13,
 * getVarValue14 and getVarValue17 in the same roles; otherwise it is hidden with GONE.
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

public class category_twocolumn_foractivitymaterialclass_AllListAdapter extends basenNewRecyleViewAdapter {
    boolean ihaslogin = false;
    public category_twocolumn_foractivitymaterialclass_AllListAdapter(Context context , List<SysPassNewValue> initialValues, String type) {
        super(context, initialValues,type);
    }
    public void setLoginStatus(boolean islogin){
        ihaslogin = islogin;
    }
        @Override
        public void setspecialControl(SysPassNewValue data, int position, View convertView) {
            String weburlimg = SPCApplication.getInstance().getWebImagePath();

            String  chelei1 = data.getVarValue1();
            String  chelei1yuan = data.getVarValue2();
            String  chelei1shuliang = data.getVarValue3();
            String  chelei1image = data.getVarValue7();
            // The yuan sign is prepended without a null check, so a null field shows as "￥null".
            String  chelei1jia = "￥"+data.getVarValue5();
            String  chelei1yue = "￥"+data.getVarValue4();
            String  chelei2 = data.getVarValue11();
            String  chelei2name = data.getVarValue12();
            String  chelei2shulaing = data.getVarValue13();
            String  chelei2image = data.getVarValue17();
            String chelei2jia = "￥"+data.getVarValue15();
            String chelei2yue = "￥"+data.getVarValue14();

            ((TextView) convertView.findViewById(R.id.category1_include).findViewById(R.id.findgoods_product_oneline_titles)).setText(chelei1yuan);
            // The stock value is shown as its raw string after the label, without parsing.
            AndroidUtils.setTextView(convertView.findViewById(R.id.category1_include), R.id.tv_findgoods_otherpropery, "库存:" + chelei1shuliang);
            ((TextView) convertView.findViewById(R.id.category1_include).findViewById(R.id.tv_findgoods_price)).setText(chelei1yue);
            AndroidUtils.setWebImageView(convertView.findViewById(R.id.category1_include), R.id.huahua_product_oneline_list_image, weburlimg + chelei1image);
            View twobox =
                    (View) convertView.findViewById(R.id.category2_include);
            // Visibility is decided by getVarValue11, while the texts come from getVarValue12 to
            // getVarValue17. A record with a name in getVarValue12 but an empty getVarValue11
            // therefore hides the box.
            if (chelei2 != null && !chelei2.equals("")) {
                // VISIBLE is restored on every bind so a recycled row hidden by an earlier record
                // shows again.
                twobox.setVisibility(View.VISIBLE);
                ((TextView) twobox.findViewById(R.id.findgoods_product_oneline_titles)).setText(chelei2name);
                AndroidUtils.setTextView(twobox, R.id.tv_findgoods_otherpropery, "库存:" + chelei2shulaing);
                ((TextView) twobox.findViewById(R.id.tv_findgoods_price)).setText(chelei2yue);
                // The image path is getVarValue17 appended to the web image path, as for the first
                // box.
                AndroidUtils.setWebImageView(twobox, R.id.huahua_product_oneline_list_image, weburlimg + chelei2image);
            } else {
                // GONE drops the box from layout, so the first box stands alone in the row.
                twobox.setVisibility(View.GONE);
            }
        }

    }
