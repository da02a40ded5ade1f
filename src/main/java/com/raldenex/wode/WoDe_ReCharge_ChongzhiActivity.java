/*
 * Lets a logged-in user pay an entered whole-number amount through Alipay, then opens the pay
 * result screen. pay() checks the cart holder's user and the amount, builds the order string and
 * runs the blocking PayTask on a new thread. That thread posts the raw result to mHandler, which
 * runs showPayResult on the main thread. mAmount is the state shared across that hop: it is set
 * before the thread starts and read when the result arrives. showPayResult hands the outcome and
 * the amount to WoDe_Pay_PayResultActivity through the Session, not the Intent.
 */
package com.raldenex.wode;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.raldenex.R;
import com.raldenex.SPCApplication;
import com.raldenex.libs.Session;
import com.raldenex.libs.StrEdit;
import com.raldenex.libs.ToastUtils;
import com.raldenex.model.User;

/**
 * 娱豆充值: pays the entered amount through Alipay and shows the result screen.
 */
public class WoDe_ReCharge_ChongzhiActivity extends Activity implements View.OnClickListener {
	private static final int SDK_PAY_FLAG = 1;
	private EditText etAmount;
	private String mAmount = "";

	/**
	 * Created with the activity on the main thread, so handleMessage, and with it showPayResult,
	 * runs there, where starting an activity is allowed.
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == SDK_PAY_FLAG) {
				showPayResult((String) msg.obj);
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_wode_recharge_chongzhi);
		View includeTitle = findViewById(R.id.spc_wode_recharge_head);
		((TextView) includeTitle.findViewById(R.id.tv_spc_head_title)).setText("娱豆充值");
		includeTitle.findViewById(R.id.bt_spc_head_return).setOnClickListener(this);
		String qty = getIntent().getStringExtra("yudouqty");
		((TextView) findViewById(R.id.tv_recharge_yudou_qty)).setText(qty == null ? "0" : qty);
		etAmount = (EditText) findViewById(R.id.et_recharge_amount);
		findViewById(R.id.bt_recharge_pay).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		if (R.id.bt_spc_head_return == v.getId()) {
			finish();
			overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
		} else if (R.id.bt_recharge_pay == v.getId()) {
			pay();
		}
	}

	private void pay() {
		User user = SPCApplication.getInstance().getHhCart().getUser();
		if (user == null) {
			ToastUtils.show(this, "请先登入!");
			return;
		}
		mAmount = etAmount.getText().toString().trim();
		// Accepts 1 to 999999 with no leading zero, sign or decimals: "100" passes, while "0",
		// "012" and "1.5" only show the toast.
		if (!mAmount.matches("[1-9][0-9]{0,5}")) {
			ToastUtils.show(this, "请输入充值金额！");
			return;
		}
		final String payInfo = "out_trade_no=\"" + user.getId() + StrEdit.getDateForFileName() + "\"&subject=\"娱豆充值\"&body=\"娱豆充值\"&total_fee=\"" + mAmount + "\"";
		new Thread(new Runnable() {
			@Override
			public void run() {
				// PayTask.pay blocks until the pay flow ends, which is why this call runs on its
				// own thread and not the main one.
				String result = new PayTask(WoDe_ReCharge_ChongzhiActivity.this).pay(payInfo, true);
				mHandler.sendMessage(mHandler.obtainMessage(SDK_PAY_FLAG, result));
			}
		}).start();
	}

	// resultStatus 9000 means paid
	private void showPayResult(String result) {
		Session session = Session.getSession();
		// A null result counts as a failure; only a result that contains the 9000 status in braces
		// is stored as "success".
		session.put("pay_result", result != null && result.contains("resultStatus={9000}") ? "success" : "fail");
		session.put("Fee_money", mAmount);
		startActivity(new Intent(this, WoDe_Pay_PayResultActivity.class));
		overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
	}
}
