/*
 * Binds an order list where each item is one of three row kinds chosen by its intValue1. Kind 1 is
 * the order header with the client name and a status label. Kind 2 is one product line with title,
 * spec, image, price and quantity. Kind 3 is the footer with the total and action buttons shown by
 * order status. Items must arrive pre-flattened in header, products, footer order from the caller.
 * The base multi-layout adapter supplies the matching layout, since each branch looks up only its
 * own view ids.
 */
package com.raldenex.adapter;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.Button;

import com.raldenex.R;
import com.raldenex.SPCApplication;
import com.raldenex.libs.AndroidUtils;
import com.util.data.SysPassNewValue;

import java.util.List;

/**
 * One instance serves the whole list; the item's own fields, not the position, decide which
 * section a row renders.
 */
public class myorder_AllListAdapter extends basenNewManyLayoutRecyleViewAdapter {
    boolean ihaslogin = false;

    /**
     * Stores a login flag on the adapter for callers to toggle.
     */
    public void setLoginStatus(boolean status) {
        ihaslogin = status;
    }

    public myorder_AllListAdapter(Context mContext, List<SysPassNewValue> items, String type, String keyid, String spc) {
        super(mContext, items, type,keyid,spc);
    }

    @Override
    public void setspecialControl(SysPassNewValue item, int position, View contentView) {
        // The image base path is read once per bind and prefixed to the product's relative logo
        // path below.
        String mWebimgpath = SPCApplication.getInstance().getWebImagePath();
        //============判断当前数据类型
        int mViewTypeId = item.getIntValue1();
        String str = "viewtype=" + String.valueOf(mViewTypeId);
        Log.i("orderlog", str);
        if (mViewTypeId == 1) {
            String strclientname = item.getVarValue1();
            int billstatus = item.getIntValue2();
            String strbillstatus = "";
            // Maps bill status 5..1 to completed, awaiting receipt, awaiting shipment, awaiting
            // payment and cancelled. Any other value shows an empty label.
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
            String strconid = item.getVarValue1();
            String strtitlename = item.getVarValue2();
            String strspecvalue = item.getVarValue3();
            String strproductlogopath = item.getVarValue4();
            String strsalesprice = item.getVarValue5();
            String strqty = item.getVarValue6();
            String strtotalamt = item.getVarValue7();
            AndroidUtils.setTextView(contentView, R.id.tv_spc_head_myorder_product_title, strtitlename);
            AndroidUtils.setTextView(contentView, R.id.spc_spcmyorder_myorder_specvalue, strspecvalue);
            // Plain concatenation, so the relative path must not repeat the base, for example base
            // ending in a slash plus a path without a leading one.
            String strimglogo = mWebimgpath + strproductlogopath;
            AndroidUtils.setWebImageView(contentView, R.id.spc_webimg_spc_spcmyorder_list_img, strimglogo);
            AndroidUtils.setTextView(contentView, R.id.spc_spcmyorder_myorder_property_price_value, strsalesprice);
            AndroidUtils.setTextView(contentView, R.id.spc_spcmyorder_myorder_property_qty_value, strqty);

        }

        // The footer shows the total from varValue1 after a fixed prefix. Then button visibility
        // follows the status: 1 or 5 hides both, 2 shows both, and 3 or 4 shows only the second
        // button with a status-specific label. A status outside 1–5 matches no inner branch, so
        // the buttons keep whatever state the recycled view had.
        if (mViewTypeId == 3) {
            int billstatus = item.getIntValue2();
            AndroidUtils.setTextView(contentView,R.id.spc_rl_myorder_billtotalamt,"合计:"+item.getVarValue1());
            if (billstatus == 1|| billstatus == 5) {
                //已取消 已完成 
                View button1 = (View) contentView.findViewById(R.id.spc_rl_myorder_button1);
                button1.setVisibility(View.GONE);
                View button2 = (View) contentView.findViewById(R.id.spc_rl_myorder_button2);
                button2.setVisibility(View.GONE);
            }
            else {
                if (billstatus == 2) {
                    //===  待付款
                    View button1 = (View) contentView.findViewById(R.id.spc_rl_myorder_button1);
                    button1.setVisibility(View.VISIBLE);
                    View button2 = (View) contentView.findViewById(R.id.spc_rl_myorder_button2);
                    button2.setVisibility(View.VISIBLE);
                    Button bt = (Button) contentView.findViewById(R.id.bt_myorder_text_button2);
                    // The button's original label is kept in a tag keyed by its own id. If an
                    // earlier status 3 or 4 bind relabelled this recycled view, that text is put
                    // back here. On a view that was never relabelled, the tag is null and the
                    // layout text is kept.
                    Object defaultLabel = bt.getTag(R.id.bt_myorder_text_button2);
                    if (defaultLabel != null) {
                        bt.setText((String) defaultLabel);
                    }
                }
                if (billstatus == 3) {
                    //===  待发货
                    View button1 = (View) contentView.findViewById(R.id.spc_rl_myorder_button1);
                    button1.setVisibility(View.GONE);
                    View button2 = (View) contentView.findViewById(R.id.spc_rl_myorder_button2);
                    button2.setVisibility(View.VISIBLE);
                    Button bt = (Button) contentView.findViewById(R.id.bt_myorder_text_button2);
                    // The original label is saved only the first time. A later 3 → 4 rebind must
                    // not overwrite the saved text with the refund label.
                    if (bt.getTag(R.id.bt_myorder_text_button2) == null) {
                        bt.setTag(R.id.bt_myorder_text_button2, bt.getText().toString());
                    }
                    // Status 3 turns the second button into a refund action.
                    bt.setText("退款");
                }
                if (billstatus == 4) {
                    //===  待收货确认
                    View button1 = (View) contentView.findViewById(R.id.spc_rl_myorder_button1);
                    button1.setVisibility(View.GONE);
                    View button2 = (View) contentView.findViewById(R.id.spc_rl_myorder_button2);
                    button2.setVisibility(View.VISIBLE);
                    Button bt = (Button) contentView.findViewById(R.id.bt_myorder_text_button2);
                    if (bt.getTag(R.id.bt_myorder_text_button2) == null) {
                        bt.setTag(R.id.bt_myorder_text_button2, bt.getText().toString());
                    }
                    // Status 4 turns the same button into a confirm-receipt action, using the same
                    // save-once tag so status 2 can still restore the default.
                    bt.setText("确认收货");
                }
            }
        }


    }
}
