/*
 * Turns a WxEntity into a signed WeChat PayReq and sends it through the application's shared
 * message API. sendPay registers the entity's app id, then buildPayReq copies the entity's fields
 * and adds a timestamp. buildPayReq then signs the six request fields with buildSignature before
 * the request is sent.
 */
package com.raldenex.wechat;

import android.util.Log;

import com.raldenex.SPCApplication;
import com.raldenex.model.WxEntity;
import com.tencent.mm.sdk.modelpay.PayReq;

import java.util.LinkedList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class WxPayRequest {

    private WxEntity entity;

    public WxPayRequest(WxEntity entity) {
        this.entity = entity;
    }

    /**
     * Joins params as name=value& in list order, appends key= with the entity's key or a fixed
     * fallback, digests the bytes and upper-cases the result. For example, appid=a and noncestr=n
     * give appid=a&noncestr=n&key=K. Reordering the list changes the digest.
     */
    private String buildSignature(List<NameValuePair> params) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < params.size(); i++) {
            sb.append(params.get(i).getName());
            sb.append('=');
            sb.append(params.get(i).getValue());
            sb.append('&');
        }
        sb.append("key=");
        if (entity!=null && entity.getKey()!=null){
            sb.append(entity.getKey());
        }else {
            sb.append("YOUR_WECHAT_PAY_KEY");
        }
        String appSign = DigestUtil.digest(sb.toString().getBytes()).toUpperCase();
        Log.e("orion",appSign);
        return appSign;
    }

    /**
     * Integer division drops the milliseconds, so 1700000000999 becomes 1700000000.
     */
    private long currentTimeSeconds() {
        return System.currentTimeMillis() / 1000L;
    }

    private PayReq buildPayReq() {
        PayReq req = new PayReq();
        req.appId = entity.getAppid();
        req.partnerId = entity.getMch_id();
        req.prepayId=entity.getPrepay_id();
        // This value is also one of the signed fields, so it has to match the package entry added
        // below.
        req.packageValue = "Sign=WXPay";
        req.nonceStr = entity.getNonce_str();
        req.timeStamp = String.valueOf(currentTimeSeconds());
        Log.i("temp","entity.getAppid()="+entity.getAppid());
        Log.i("temp","entity.getMch_id()="+entity.getMch_id());
        Log.i("temp","entity.getPrepay_id()="+entity.getPrepay_id());
        Log.i("temp","entity.getNonce_str()="+entity.getNonce_str());
        // The pairs are read back from req in alphabetical name order, so the signature covers
        // exactly the values sent, including this call's timestamp.
        List<NameValuePair> list = new LinkedList<NameValuePair>();
        list.add(new BasicNameValuePair("appid", req.appId));
        list.add(new BasicNameValuePair("noncestr", req.nonceStr));
        list.add(new BasicNameValuePair("package", req.packageValue));
        list.add(new BasicNameValuePair("partnerid", req.partnerId));
        list.add(new BasicNameValuePair("prepayid", req.prepayId));
        list.add(new BasicNameValuePair("timestamp", req.timeStamp));
        req.sign = buildSignature(list);
        return req;
    }

    public void sendPay() {

        Log.i("spc", "start send pay req" + entity.getAppid());
        // entity must be non-null here, although buildSignature tolerates a null entity;
        // registration uses the same app id that buildPayReq puts in the request.
        SPCApplication.getInstance().getMsgApi().registerApp(entity.getAppid());
        Log.i("spc", "2222");

        SPCApplication.getInstance().getMsgApi().sendReq(buildPayReq());

    }
}
