/*
 * Shows the WeChat payment result. onCreate and onNewIntent both pass the intent to
 * IWXAPI.handleIntent, which calls back into onResp. For pay responses, onResp sets the icon and
 * text, then broadcasts "action.wxpay" with a "result" extra of "success" or "fail", limited to
 * this app's package. It then finishes through setPayResult, so the broadcast is what carries the
 * outcome onward; the finish button also closes the screen.
 */
package com.raldenex.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.raldenex.R;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler,View.OnClickListener{
	
	private static final String TAG = "MicroMsg.SDKSample.WXPayEntryActivity";
		
	
	private IWXAPI api;
    
	private ImageView im_pay_result;
	private TextView tv_pay_result;
	
	public static final int request_wxzf_result = 0;
	
	/**
	 * Finishes the activity whatever code is passed.
	 */
	private void setPayResult(int result){
		finish();	    
	}

	@Override
	public void onClick(View view) {
		if(view.getId()==R.id.bt_pay_finish){
			finish();
		}
	}
	
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.i("SPC", "have run WXPayEntryActivity");
        setContentView(R.layout.activity_pay_result_for_spc);
        
    	im_pay_result=(ImageView) findViewById(R.id.iv_pay_result_forhh);
    	tv_pay_result=(TextView) findViewById(R.id.tv_pay_result_forhh);
    	
    	Button bt_finish = (Button) findViewById(R.id.bt_pay_finish);
    	bt_finish.setOnClickListener(this);
        
    	api = WXAPIFactory.createWXAPI(this, "YOUR_WEIXIN_APP_ID");
        api.handleIntent(getIntent(), this);
    }

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		setIntent(intent);
        api.handleIntent(intent, this);
	}

	@Override
	public void onReq(BaseReq req) {
	}

	@Override
	public void onResp(BaseResp resp) {
		Log.i("onPayFinish", "onPayFinish, errCode = " + resp.errCode);
		Log.i("onPayFinish", "resp.getType() = " + resp.getType());
		Log.i("onPayFinish", "ConstantsAPI.COMMAND_PAY_BY_WX = " + String.valueOf(5));
		
		// 5 为微信支付的命令类型
		if (resp.getType() == 5) {
			// Responses of any other type are ignored and leave the screen open. Code 0 broadcasts
			// "success"; -2 and every other code broadcast "fail" and differ only in the text
			// shown.
			if(resp.errCode == 0){
				im_pay_result.setImageResource(R.drawable.spc_bt_fk_chenggong);
				tv_pay_result.setText("\u652f\u4ed8\u6210\u529f");
				
				Log.i("SPC", "send a broadcast");
				Intent intent = new Intent("action.wxpay");  
				// setPackage limits delivery to receivers inside this app.
				intent.setPackage(getPackageName());
				intent.putExtra("result", "success");
				sendBroadcast(intent);
							
				setPayResult(0);
			}else if (-2 == resp.errCode){
				im_pay_result.setImageResource(R.drawable.hh_ic_zhifu_false);
				tv_pay_result.setText("\u53d6\u6d88\u652f\u4ed8");
				
				Intent intent = new Intent("action.wxpay");  
				intent.setPackage(getPackageName());
				intent.putExtra("result", "fail");
				sendBroadcast(intent);
				
				setPayResult(-2);
			}else{
				im_pay_result.setImageResource(R.drawable.hh_ic_zhifu_false);
				tv_pay_result.setText("\u652f\u4ed8\u5931\u8d25");
				
				Intent intent = new Intent("action.wxpay");  
				intent.setPackage(getPackageName());
				intent.putExtra("result", "fail");
				sendBroadcast(intent);
				
				setPayResult(resp.errCode);
			}
		}
	}
}
