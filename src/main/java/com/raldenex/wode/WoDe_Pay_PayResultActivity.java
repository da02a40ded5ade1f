/*
 * Shows the outcome of a payment from two Session values. "pay_result" picks the success or
 * failure text and image, and "Fee_money" is shown with a currency sign. The finish button closes
 * the screen with a slide-out animation.
 */
package com.raldenex.wode;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.raldenex.R;
import com.raldenex.libs.Session;

public class WoDe_Pay_PayResultActivity extends Activity
implements OnClickListener {
	private ImageView iv_fkimage;
	private TextView tv_fkstatus;
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		super.setContentView(R.layout.activity_pay_result_for_spc);
		Session session= Session.getSession();
		// Both keys must hold Strings. A missing "pay_result" shows failure below, and a
		// missing fee shows "￥null".
		String tempfkstatus=(String)session.get("pay_result");
		String strMoney=(String)session.get("Fee_money");
		strMoney="￥"+strMoney;
		//绑定显示金额
		iv_fkimage=(ImageView) findViewById(R.id.iv_pay_result_forhh);
		tv_fkstatus=(TextView)findViewById(R.id.tv_pay_result_forhh);
		TextView tv_pay_money=(TextView)findViewById(R.id.tv_result_paymoney);
		tv_pay_money.setText(strMoney);
		// The comparison is exact and case-sensitive, so any other value, including null, shows
		// the failure state.
		if("success".equals(tempfkstatus)){//付款成功了
			tv_fkstatus.setText("支付成功");
			iv_fkimage.setImageResource(R.drawable.spc_bt_fk_chenggong);
		}else{
			tv_fkstatus.setText("支付失败");
			iv_fkimage.setImageResource(R.drawable.hh_ic_zhifu_false);
		}
		//完成按钮
		Button closefk=(Button)findViewById(R.id.bt_pay_finish);
		closefk.setOnClickListener(this);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
	}
	

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		
	}
	@Override
	public void onClick(View view) {
		// Only the finish button is bound to this listener; closing just finishes this activity
		// and returns no result.
		if(R.id.bt_pay_finish == view.getId()) {
	      	this.finish();
	      	this.overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
	      }
	}
}
