/*
 * Builds a signed Alipay mobile payment request from an OrderInfo and runs the SDK's PayTask off
 * the main thread, sending the raw result string to a caller's Handler. pay2 uses the order given
 * to the constructor. buildOrderInfo writes quoted key="value" pairs, sign RSA-signs that exact
 * string with the order's private key, and the URL-encoded signature and sign type are appended.
 * With the no-arg constructor the order stays null, so pay2 shows a failure toast and returns.
 */
package com.raldenex.alipay;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.raldenex.model.OrderInfo;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class AlipayOrderPayer {
    private OrderInfo order;
    
    public AlipayOrderPayer(){}

    public AlipayOrderPayer(OrderInfo order){
        this.order=order;
    }
    
    public String getSignType() {
        return "sign_type=\"RSA\"";

    }

    public String buildOrderInfo(OrderInfo order){
        if (order==null) return null;

        // Each value is wrapped in double quotes and joined with &, e.g.
        // partner="p"&seller_id="s"&out_trade_no="n". Service, payment type 1, utf-8 charset,
        // it_b_pay 30m and return_url are fixed for every order.
        String orderInfo = "partner=" + "\"" + order.getPartner() + "\"";
        orderInfo += "&seller_id=" + "\"" + order.getSeller() + "\"";
        orderInfo += "&out_trade_no=" + "\"" + order.getOrderNo() + "\"";
        orderInfo += "&subject=" + "\"" + order.getFeeName() + "\"";
        orderInfo += "&body=" + "\"" + order.getFee_des() + "\"";
        orderInfo += "&total_fee=" + "\"" + order.getAmount() + "\"";
        orderInfo += "&notify_url=" + "\"" + order.getNotifyUrl() + "\"";
        orderInfo += "&service=" + "\"mobile.securitypay.pay\"";
        orderInfo += "&payment_type=" + "\"1\"";
        orderInfo += "&_input_charset=" + "\"utf-8\"";
        orderInfo += "&it_b_pay=" + "\"30m\"";
        orderInfo += "&return_url=" + "\"m.alipay.com\"";

        Log.i("huahua", orderInfo);

        return orderInfo;
    }

    public String sign(String content,OrderInfo order){
        return RsaSigner.sign(content, order.getPrivateKey());
    }

    /**
     * 购买商品
     * @param context
     * @param handler
     */
    public void pay2(final Context context, final Handler handler){
        String str=buildOrderInfo(order);
        if (str==null) {
            Toast.makeText(context, "支付失败，请重试", Toast.LENGTH_LONG).show();
            return;
        }
        // The signature covers exactly the string that is sent, so nothing may be added to or
        // reordered in str after this point.
        String ss=sign(str,order);
        try {
            // The Base64 signature can contain +, / and =, so it is URL-encoded before being
            // quoted. If encoding throws, the unencoded signature is used.
            ss=URLEncoder.encode(ss, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        // Final layout: the order string, then &sign="…", then &sign_type="RSA".
        final String payInfo=str+"&sign=\""+ss+"\"&"+getSignType();

        // PayTask.pay blocks, so it runs on a new thread. The context must be an Activity for the
        // cast to work. The result reaches the handler as a message with what=1 and the result
        // string in obj.
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                // 构造PayTask 对象
                PayTask alipay = new PayTask((Activity)context);
                // 调用支付接口，获取支付结果
                String result = alipay.pay(payInfo, true);
                Message msg=new Message();
                msg.what=1;
                msg.obj=result;
                handler.sendMessage(msg);
            }
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }
}
