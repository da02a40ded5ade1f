/*
 * Shows a payment result handed over by the launching screen. A "pay_result" extra equal to
 * "success" selects the success icon and text; any other value selects the failure ones. The
 * finish button closes the screen.
 */
package com.raldenex.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.raldenex.R;

/**
 *说明：显示支付宝支付结果的页面
 */
public class ZFBPayEntryActivity extends Activity implements View.OnClickListener{
	
	private ImageView im_pay_result;
	private TextView tv_pay_result;
	
	@Override
	public void onClick(View view) {
		if(view.getId()==R.id.bt_pay_finish){
			finish();
		}
	}
	
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_result_for_spc);
        
    	im_pay_result=(ImageView) findViewById(R.id.iv_pay_result_forhh);
    	tv_pay_result=(TextView) findViewById(R.id.tv_pay_result_forhh);
    	
    	Button bt_finish = (Button) findViewById(R.id.bt_pay_finish);
    	bt_finish.setOnClickListener(this);
    	
    	Intent i = getIntent();
		String pay_result = i.getStringExtra("pay_result");
		// equals is called on the extra directly, so the launching intent must supply pay_result.
		if(pay_result.equals("success")){
			im_pay_result.setImageResource(R.drawable.spc_bt_fk_chenggong);
			tv_pay_result.setText("\u652f\u4ed8\u6210\u529f");
		}else{
			im_pay_result.setImageResource(R.drawable.hh_ic_zhifu_false);
			tv_pay_result.setText("\u652f\u4ed8\u5931\u8d25");
		}
    }

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		setIntent(intent);
	}
}
