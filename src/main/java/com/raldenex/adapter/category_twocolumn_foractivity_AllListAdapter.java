/*
 * Binds one SysPassNewValue record to a row holding two included boxes with the same inner view
 * ids. The first box always gets getVarValue2, getVarValue3 with a fixed suffix, and an image from
 * getVarValue5. The second box is shown only when getVarValue12 is non-null and non-empty, in
 * which case it gets getVarValue12, getVarValue13 with the same suffix, and an image from
 * getVarValue15. Otherwise the second box is hidden with GONE.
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

public class category_twocolumn_foractivity_AllListAdapter extends basenNewRecyleViewAdapter {
    boolean ihaslogin = false;
    public category_twocolumn_foractivity_AllListAdapter(Context context , List<SysPassNewValue> initialValues, String type) {
        super(context, initialValues,type);
    }
    public void setLoginStatus(boolean islogin){
        ihaslogin = islogin;
    }
        @Override
        public void setspecialControl(SysPassNewValue data, int position, View convertView) {
            String weburlimg = SPCApplication.getInstance().getWebImagePath();
            String  chelei1 = data.getVarValue2();
            // The suffix is appended before any check, so a null getVarValue3 shows as the text
            // "null" followed by the suffix.
            String  chanquanjia = data.getVarValue3()+"娱豆";
            String  activityimage = data.getVarValue5();
            String  chelei2 = data.getVarValue12();
            String  chanquaneyuedou = data.getVarValue13()+"娱豆";
            // Read for every row but used only when the second box is shown.
            String  yueimage = data.getVarValue15();
            ((TextView) convertView.findViewById(R.id.category1_activity_include).findViewById(R.id.findgoods_product_oneline_titles)).setText(chelei1);
            ((TextView) convertView.findViewById(R.id.category1_activity_include).findViewById(R.id.tv_findgoods_price)).setText(chanquanjia);
            // The image is searched inside the first included box because both boxes reuse the
            // same inner image id.
            AndroidUtils.setWebImageView(convertView.findViewById(R.id.category1_activity_include), R.id.huahua_product_oneline_list_image, weburlimg + activityimage);
            View twobox =
                    (View) convertView.findViewById(R.id.category2_activity_include);
            if (chelei2 != null && !chelei2.equals("")) {
                // VISIBLE is set each time because a recycled row may still have this box hidden
                // by an earlier record whose getVarValue12 was empty.
                twobox.setVisibility(View.VISIBLE);
                ((TextView) twobox.findViewById(R.id.findgoods_product_oneline_titles)).setText(chelei2);
                ((TextView) twobox.findViewById(R.id.tv_findgoods_price)).setText(chanquaneyuedou);
                AndroidUtils.setWebImageView(twobox, R.id.huahua_product_oneline_list_image, weburlimg + yueimage);
            } else {
                // GONE removes the box from layout rather than leaving a blank space beside the
                // first box.
                twobox.setVisibility(View.GONE);
            }
        }

    }
