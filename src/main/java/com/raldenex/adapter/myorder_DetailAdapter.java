/*
 * Binds an order detail list whose rows are one of two kinds chosen by the item's intValue1. Kind
 * 1 is the header with client name and status label. Kind 2 is a product line with title, spec,
 * image, price and quantity. Rows of any other kind are only logged. The base multi-layout adapter
 * provides the layout for each row.
 */
package com.raldenex.adapter;

import android.content.Context;
import android.util.Log;
import android.view.View;

import com.raldenex.R;
import com.raldenex.SPCApplication;
import com.raldenex.libs.AndroidUtils;
import com.util.data.SysPassNewValue;

import java.util.List;

/**
 * Repeats the header and product binding of the order list adapter but has no footer/button
 * section.
 */
public class myorder_DetailAdapter extends basenNewManyLayoutRecyleViewAdapter {
    boolean ihaslogin = false;

    public void setLoginStatus(boolean status) {
        ihaslogin = status;
    }

    public myorder_DetailAdapter(Context mContext, List<SysPassNewValue> items, String type, String keyid, String spc) {
        super(mContext, items, type,keyid,spc);
    }

    @Override
    public void setspecialControl(SysPassNewValue item, int position, View contentView) {
        String mWebimgpath = SPCApplication.getInstance().getWebImagePath();
        //============判断当前数据类型
        int mViewTypeId = item.getIntValue1();
        String str = "viewtype=" + String.valueOf(mViewTypeId);
        Log.i("orderlog", str);
        if (mViewTypeId == 1) {
            String strclientname = item.getVarValue1();
            int billstatus = item.getIntValue2();
            String strbillstatus = "";
            // Same status mapping as the order list: 5 completed, 4 awaiting receipt, 3 awaiting
            // shipment, 2 awaiting payment, 1 cancelled, anything else blank.
            if (billstatus == 5) {
                strbillstatus = "已完成";
            } else if (billstatus == 4) {
                strbillstatus = "待收货";
            } else if (billstatus == 3) {
                strbillstatus = "待发货";
            } else if (billstatus == 2) {
                strbillstatus = "待付款";
            } else if (billstatus == 1) {
                strbillstatus = "已取消";
            }
            AndroidUtils.setTextView(contentView,R.id.tv_spc_head_myorder_clientname,strclientname);
            AndroidUtils.setTextView(contentView,R.id.tv_spc_head_myorder_billstatus,strbillstatus);
        }
        if (mViewTypeId == 2) {
            //商品
            String strconid = item.getVarValue1();
            String strtitlename = item.getVarValue2();
            String strspecvalue = item.getVarValue3();
            String strproductlogopath = item.getVarValue4();
            String strsalesprice = item.getVarValue5();
            String strqty = item.getVarValue6();
            String strtotalamt = item.getVarValue7();
            AndroidUtils.setTextView(contentView, R.id.tv_spc_head_myorder_product_title, strtitlename);
            AndroidUtils.setTextView(contentView, R.id.spc_spcmyorder_myorder_specvalue, strspecvalue);
            // The image address is the application's web image base path followed by the item's
            // relative logo path.
            String strimglogo = mWebimgpath + strproductlogopath;
            AndroidUtils.setWebImageView(contentView, R.id.spc_webimg_spc_spcmyorder_list_img, strimglogo);
            AndroidUtils.setTextView(contentView, R.id.spc_spcmyorder_myorder_property_price_value, strsalesprice);
            AndroidUtils.setTextView(contentView, R.id.spc_spcmyorder_myorder_property_qty_value, strqty);


        }

    }
}
