/*
 * Binds a grid row that holds two products side by side, both packed into one item. Fields 1–6
 * describe the left product and fields 11–16 the right one, each giving title, price, quantity and
 * a relative image path. Each half is filled through its own included layout, reusing the same
 * child view ids. The right half is hidden when its product is absent.
 */
package com.raldenex.adapter;

import android.content.Context;
import android.view.View;

import com.raldenex.R;
import com.raldenex.SPCApplication;
import com.raldenex.libs.AndroidUtils;
import com.util.data.SysPassNewValue;

import java.util.List;

public class product_material_AllListAdapter extends basenNewRecyleViewAdapter {
    boolean ihaslogin = false;

    public void setLoginStatus(boolean status) {
        ihaslogin = status;
    }
    public product_material_AllListAdapter(Context mContext, List<SysPassNewValue> items, String type) {
        super(mContext, items, type);
    }
    @Override
    public void setspecialControl(SysPassNewValue item, int position, View contentView) {

        // The base path is joined to both products' relative image paths below.
        String mWebimgpath = SPCApplication.getInstance().getWebImagePath();

        String mStVarValue1 = item.getVarValue1();
        String mStVarValue2 = item.getVarValue2();//product_title
        String mStVarValue3 = item.getVarValue3();//price
        String mStVarValue4 = item.getVarValue4();//qty
        String mStVarValue5 = item.getVarValue5();
        String mStimglogo = mWebimgpath + item.getVarValue6();

        String mStVarValue11 = item.getVarValue11();
        String mStVarValue12 = item.getVarValue12();//product_title
        String mStVarValue13 = item.getVarValue13();//price
        String mStVarValue14 = item.getVarValue14();//qty
        String mStVarValue15 = item.getVarValue15();
        String mStimglogo2 = mWebimgpath + item.getVarValue16();


        // Both includes share child ids, so every lookup is scoped to one include to address the
        // right product.
        View product1_include = (View) contentView.findViewById(R.id.product1_include);
        View product2_include = (View) contentView.findViewById(R.id.product2_include);


        // An empty varValue1 means there is no left product, and its views are left as bound
        // before. Its visibility is never changed.
        if(!"".equals(mStVarValue1)) {
            AndroidUtils.setTextView(product1_include,R.id.tv_findgoods_qty,mStVarValue4);
            AndroidUtils.setWebImageView(product1_include, R.id.huahua_product_oneline_list_image, mStimglogo);
            AndroidUtils.setTextView(product1_include,R.id.findgoods_product_oneline_titles,mStVarValue2);
            AndroidUtils.setTextView(product1_include,R.id.tv_findgoods_price,mStVarValue3);
        }

        // The right slot is optional, for an odd number of products. An empty varValue11 hides it
        // with INVISIBLE so the left product keeps its half-width position.
        if(!"".equals(mStVarValue11)) {
            product2_include.setVisibility(View.VISIBLE);
            AndroidUtils.setTextView(product2_include,R.id.tv_findgoods_qty,mStVarValue14);
            AndroidUtils.setWebImageView(product2_include, R.id.huahua_product_oneline_list_image, mStimglogo2);
            AndroidUtils.setTextView(product2_include,R.id.findgoods_product_oneline_titles,mStVarValue12);
            AndroidUtils.setTextView(product2_include,R.id.tv_findgoods_price,mStVarValue13);
        } else {
            product2_include.setVisibility(View.INVISIBLE);
        }


    }
}
