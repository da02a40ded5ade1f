// Stand-in for the Alipay SDK (not served by the registry): no Alipay here, so every payment comes back unpaid (resultStatus 6001).
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {

    public PayTask(Activity activity) {
    }

    public String pay(String payInfo, boolean isShowPayLoading) {
        return "resultStatus={6001};memo={操作已经取消。};result={}";
    }
}
