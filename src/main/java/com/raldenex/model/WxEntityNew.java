/*
 * Carries thirteen values, appid, nonceStr, timeStamp, paySign, prepay_id, out_trade_no and
 * total_fee among them, each read and written through plain accessors with no checks. The fields
 * have package access, so classes in com.raldenex.model can read and write them directly without
 * the setters.
 */
package com.raldenex.model;

import java.io.Serializable;

public class WxEntityNew  implements Serializable
{


    String appid;
    String key;
    String partnerid;
    String body;
    String signType;
    String packageStr;
    String nonceStr;
    String timeStamp;
    String paySign;
    String prepay_id;
    String out_trade_no;
    /**
     * A primitive double, so it reads 0.0 when never set.
     */
    double total_fee;
    String result_code;
    
    public String getAppid()
    {
        return appid;
    }

    public String getBody()
    {
        return body;
    }
    
    public String getKey()
    {
        return key;
    }

    public String getNonceStr()
    {
        return nonceStr;
    }

    public String getOut_trade_no()
    {
        return out_trade_no;
    }

    public String getPackageStr()
    {
        return packageStr;
    }

    public String getPartnerid()
    {
        return partnerid;
    }

    public String getPaySign()
    {
        return paySign;
    }

    public String getPrepay_id()
    {
        return prepay_id;
    }

    public String getResult_code()
    {
        return result_code;
    }
    
    /**
     * Reads result_code, so it returns the same value as getResult_code; no separate field backs
     * it.
     */
    public String getReturn_code()
    {
        return result_code;
    }

    public String getSignType()
    {
        return signType;
    }

    public String getTimeStamp()
    {
        return timeStamp;
    }

    public double getTotal_fee()
    {
        return total_fee;
    }

    public void setAppid(String appid)
    {
        this.appid = appid;
    }

    public void setBody(String body)
    {
        this.body = body;
    }

    public void setKey(String key)
    {
        this.key = key;
    }

    public void setNonceStr(String nonceStr)
    {
        this.nonceStr = nonceStr;
    }

    public void setOut_trade_no(String out_trade_no)
    {
        this.out_trade_no = out_trade_no;
    }

    public void setPackageStr(String packageStr)
    {
        this.packageStr = packageStr;
    }

    public void setPartnerid(String partnerid)
    {
        this.partnerid = partnerid;
    }

    public void setPaySign(String paySign)
    {
        this.paySign = paySign;
    }

    public void setPrepay_id(String prepay_id)
    {
        this.prepay_id = prepay_id;
    }

    public void setResult_code(String result_code)
    {
        this.result_code = result_code;
    }

    public void setSignType(String signType)
    {
        this.signType = signType;
    }

    public void setTimeStamp(String timeStamp)
    {
        this.timeStamp = timeStamp;
    }

    public void setTotal_fee(double total_fee)
    {
        this.total_fee = total_fee;
    }

    /**
     * Builds one comma-separated name=value line from appid, key, partnerid, out_trade_no and
     * paySign, labelling paySign as sign. Other fields are left out, and unset ones print as null.
     */
    @Override
    public String toString()
    {
        return (new StringBuilder("appid=")).append(appid).append(",key=").append(key).append(",partnerid=").append(partnerid).append(",sign=").append(paySign).append(",out_trade_no=").append(out_trade_no).toString();
    }



}
