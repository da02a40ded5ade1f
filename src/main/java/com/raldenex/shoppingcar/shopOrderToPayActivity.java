/*
 * onCreate shows the order code and status and registers a receiver for WeChat pay results. The
 * two pay-way buttons switch mPayWay, and the pay button calls payMoney, which asks the server
 * (PayMoneyForPo) for payment data. getData then starts Alipay with the returned OrderInfo or
 * WeChat with the WxEntity. Alipay's outcome arrives as a Message on mHandler and WeChat's as an
 * action.wxpay broadcast, and a successful outcome leads to paid. The receiver is unregistered in
 * onDestroy, so it lives as long as the activity.
 */
package com.raldenex.shoppingcar;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.raldenex.R;
import com.raldenex.SPCApplication;
import com.raldenex.alipay.AlipayOrderPayer;
import com.raldenex.alipay.PayResult;
import com.raldenex.libs.ToastUtils;
import com.raldenex.model.OrderInfo;
import com.raldenex.model.SysPassNewValue;
import com.raldenex.model.User;
import com.raldenex.model.WxEntity;
import com.raldenex.task.GetTaskCallback;
import com.raldenex.task.YGetTask;
import com.raldenex.task.impl.getServerValueYTask;
import com.raldenex.wechat.WxPayRequest;

/**
 * Pays the order fromcode (status billstatus) by Alipay or WeChat, as findgoods_launch_aa does,
 * and goes back to the order list once it is paid.
 */
public class shopOrderToPayActivity extends Activity implements View.OnClickListener {
    /**
     * Only messages whose what equals this value are handled by mHandler.
     */
    private static final int SDK_PAY_FLAG = 1;
    /**
     * Indexed by billstatus minus one: "1" shows 新创建 and "5" shows 完成.
     */
    private static final String[] STATUS = {"新创建", "待付款", "待发货", "待确认收货", "完成"};
    /**
     * mPayWay starts as zhifubao, so Alipay is used unless the WeChat button is tapped.
     */
    private String mOrderCode = "", mBillStatus = "", mPayWay = "zhifubao";

    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == SDK_PAY_FLAG) {
                // msg.obj is cast to String, so the result Message must carry the raw result
                // string.
                PayResult payResult = new PayResult((String) msg.obj);
                payResult.parseResult();
                // resultStatus 为“9000”代表支付成功
                if (TextUtils.equals(payResult.getResultStatus(), "9000")) {
                    paid();
                } else {
                    ToastUtils.show(shopOrderToPayActivity.this, "支付失败");
                }
            }
        }
    };
    private BroadcastReceiver mWxPayReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Only a "success" result calls paid; any other result is ignored, with no failure
            // toast, unlike the Alipay path.
            if ("success".equals(intent.getStringExtra("result"))) {
                paid();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_order_topay);
        mOrderCode = getIntent().getStringExtra("fromcode");
        mBillStatus = getIntent().getStringExtra("billstatus");
        // A missing extra becomes "", so the length check below cannot throw.
        if (mBillStatus == null) mBillStatus = "";
        // Only a single character is looked up, so "12" gives -1 rather than a match; "2" gives
        // index 1, and an unknown value is shown as the raw string.
        int idx = mBillStatus.length() == 1 ? "12345".indexOf(mBillStatus) : -1;
        ((TextView) findViewById(R.id.tv_order_topay_code)).setText(mOrderCode);
        ((TextView) findViewById(R.id.tv_order_topay_status)).setText(idx >= 0 ? STATUS[idx] : mBillStatus);
        findViewById(R.id.bt_spc_head_return).setOnClickListener(this);
        findViewById(R.id.btn_xianxia_overpay5_weixin).setOnClickListener(this);
        findViewById(R.id.btn_xianxia_overpay6_zhifubao).setOnClickListener(this);
        View btPay = findViewById(R.id.bt_order_topay_pay);
        btPay.setOnClickListener(this);
        // 只有新创建、待付款的订单可以付款
        btPay.setVisibility(idx == 0 || idx == 1 ? View.VISIBLE : View.GONE);
        // Registered here and unregistered in onDestroy; the two calls must stay paired.
        registerReceiver(mWxPayReceiver, new IntentFilter("action.wxpay"));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(mWxPayReceiver);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.bt_spc_head_return) {
            finish();
            overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
        } else if (v.getId() == R.id.btn_xianxia_overpay5_weixin) {
            ((ImageView) findViewById(R.id.spc_xianxia_overpay_layout5_right_img)).setImageResource(R.drawable.bt_fk_x3x);
            ((ImageView) findViewById(R.id.spc_xianxia_overpay_layout6_right_img)).setImageResource(R.drawable.bt_fk_xz_select3x);
            mPayWay = "weixin";
        } else if (v.getId() == R.id.btn_xianxia_overpay6_zhifubao) {
            ((ImageView) findViewById(R.id.spc_xianxia_overpay_layout5_right_img)).setImageResource(R.drawable.bt_fk_xz_select3x);
            ((ImageView) findViewById(R.id.spc_xianxia_overpay_layout6_right_img)).setImageResource(R.drawable.bt_fk_x3x);
            mPayWay = "zhifubao";
        } else if (v.getId() == R.id.bt_order_topay_pay) {
            // Only WeChat needs the app check; Alipay goes straight to payMoney.
            if (mPayWay.equals("weixin") && !SPCApplication.getInstance().getMsgApi().isWXAppInstalled()) {
                ToastUtils.show(this, "对不起，您的手机未安装微信，不能使用微信支付。");
            } else {
                payMoney();
            }
        }
    }

    //提交服务端取得付款数据
    private void payMoney() {
        User user = SPCApplication.getInstance().getHhCart().getUser();
        if (user == null) {
            ToastUtils.show(this, "请先登入,谢谢！");
            return;
        }
        // After PayMoneyForPo come userid and then arg1 to arg20: the order code is arg1, the pay
        // way is arg11, and the rest are empty.
        new getServerValueYTask(new GetTaskCallback<SysPassNewValue>() {
            @Override
            public void onPostExecute(String error, YGetTask<SysPassNewValue> task) {
                getData(task.getValue());
            }
        }, "PayMoneyForPo", String.valueOf(user.getId()), mOrderCode, "", "", "", "", "", "", "", "",
                "", mPayWay, "", "", "", "", "", "", "", "", "").execute();
    }

    private void getData(SysPassNewValue spnv) {
        if (spnv == null) {
            ToastUtils.show(this, "订单付款失败！");
        } else if (spnv.getDosql().equals("error")) {
            ToastUtils.show(this, "订单付款失败:" + spnv.getErrorinfo());
        } else if (mPayWay.equals("zhifubao")) {
            OrderInfo orderInfo = spnv.getOrderInfo();
            // orderNo is the only OrderInfo field checked before paying.
            if (orderInfo == null || orderInfo.getOrderNo() == null) {
                ToastUtils.show(this, "订单付款失败！");
            } else {
                new AlipayOrderPayer(orderInfo).pay2(this, mHandler);
            }
        } else {
            WxEntity wxOrder = spnv.getWxOrder();
            // A null or empty prepay id stops here with a retry toast.
            if (wxOrder == null || wxOrder.getPrepay_id() == null || wxOrder.getPrepay_id().equals("")) {
                ToastUtils.show(this, "没有获取预付ID,请重试！");
            } else {
                // The outcome is not returned here; this screen learns it only from the
                // action.wxpay broadcast handled by mWxPayReceiver.
                new WxPayRequest(wxOrder).sendPay();
            }
        }
    }

    //付款成功，回到订单列表
    private void paid() {
        ToastUtils.show(this, "支付成功");
        // setResult comes before finish so the result reaches the caller.
        setResult(RESULT_OK);
        finish();
        overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
    }
}
