/*
 * First step of password recovery: the user enters a phone number, asks for a code, then enters
 * that code to move on. Tapping send starts a 120-second countdown on the button and asks the
 * server, through checkMobile, whether the number is registered. If it is, getVerifyData stores
 * the user id, and a SendCodeThread makes a random six-digit code, keeps it in mobile_code and
 * asks the server to text it. The next button compares the typed code with mobile_code, and the
 * current phone with oldphone, before opening Login_ForgetPwdActivity2 with that phone and user
 * id.
 */
package com.raldenex.login;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.raldenex.R;
import com.raldenex.SPCApplication;
import com.raldenex.libs.AndroidUtils;
import com.raldenex.libs.BaseActivity;
import com.raldenex.libs.StopSecondSetupApk;
import com.raldenex.libs.ToastUtils;
import com.raldenex.widget.LoadingRelativeLayout;
import com.util.data.Result;
import com.util.data.SysPassNewValue;
import com.util.task.GetTaskListener;
import com.util.task.YGetTask;
import com.util.task.impl.sendOrderToServerForValueYTask;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;

public class Login_ForgetPwdActivity1 extends BaseActivity implements
		View.OnClickListener {
	private View includeTitle;
	private TextView returnText;
	private Button returnImage;
	private Button btcount;
	private LoadingRelativeLayout loading = null;
	private static String Url = com.util.data.ClientDataInterface.server("https://dx.ipyy.net/sms.aspx");
	/**
	 * 9999999 marks that no code is live: the next step refuses while it holds, and the countdown
	 * puts it back when it runs out, so an old code stops working.
	 */
	private int mobile_code = 9999999;
	private String phone = "";
	/**
	 * Number the last code was requested for; it is set at send time and compared on the next
	 * step, so a code cannot be used with a different number.
	 */
	private String oldphone = "";
	private EditText et_telephone = null;
	/**
	 * Filled from the checkMobile reply's conId and passed to step two; it stays "0" if the number
	 * was never confirmed.
	 */
	private String userId = "0";

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request code 2 matches the startActivityForResult call in onClick; RESULT_CLOSE_WINDOW
		// is defined by step two.
		if (requestCode == 2 && resultCode == Login_ForgetPwdActivity2.RESULT_CLOSE_WINDOW) {
			finish();
			this.overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
		}
	}

	@Override
	protected void onDestroy() {
		// Drops any pending countdown tick so the runnable does not touch the button after the
		// page is destroyed.
		handler.removeCallbacks(runnable);
		super.onDestroy();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login_forgetpassword_step1);
		StopSecondSetupApk mStopSecondSetupApk = new StopSecondSetupApk(this);
		boolean isok = mStopSecondSetupApk.getSignInfo();
		if (isok==false) {
			ToastUtils.show(this,R.string.sdk_fangzhimuchmoresetup);
			finish();
		}else {
			loading = LoadingRelativeLayout.getLoadingRelativeLayout(this);

			this.getWindow().setSoftInputMode(
					WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

			includeTitle = findViewById(R.id.spc_login_forgetpassword_step1_head);
			TextView tv_title = (TextView) includeTitle
					.findViewById(R.id.tv_spc_head_title);
			tv_title.setText("忘记密码 ");
			returnImage = (Button) includeTitle
					.findViewById(R.id.bt_spc_head_return);
			returnImage.setOnClickListener(this);

			findViewById(R.id.spc_login_btn_forgetpassword_step1_send_verfydata)
					.setOnClickListener(this);
			findViewById(R.id.spc_login_btn_forgetpwd_step1_next)
					.setOnClickListener(this);
			et_telephone= (EditText) findViewById(R.id.spc_login_forgetpassword_step1_input_telephone);
			et_telephone.addTextChangedListener(textWatcher);
			btcount=(Button) findViewById(R.id.spc_login_btn_forgetpassword_step1_send_verfydata);
			btcount.setOnClickListener(this);
			SPCApplication.getInstance().addActivity(this);
		}

	}
	// 判断实时手机号变化
	private TextWatcher textWatcher = new TextWatcher() {

		@Override
		public void afterTextChanged(Editable s) {		
			phone = s.toString();
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {		
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
		
		}		
	};
	/**
	 * Seconds left before another code can be sent; 120 means idle, and any lower value means a
	 * countdown is running.
	 */
	int count=120;
	Handler handler = new Handler();
	// 倒计时
	Runnable runnable = new Runnable() {
		@Override
		public void run() {
			// Ticks once per second. The first run shows 119; on the 119th run count reaches 1,
			// the code is cleared, the button text and background are reset, and count returns to
			// 120 without reposting, so a code stays valid for about 119 seconds.
			count--;
			if (count == 1) {
				mobile_code = 9999999;
				btcount.setText("发送校验码");
				btcount.setBackgroundResource(R.drawable.shap_spc_round_rect_oval_btn_normal);
				// 从消息队列中移除
				handler.removeCallbacks(runnable);
				count=120;
			} else {
				String notice = String.valueOf(count) + "S秒后重新发送";
				btcount.setText(notice);
				handler.postDelayed(this, 1000);
			}

		}
	};

	@Override
	public void onClick(View v) {
		// Every button here responds only when AndroidUtils.isNotFastClick allows it.
		if (AndroidUtils.isNotFastClick()) {
			if (R.id.bt_spc_head_return == v.getId()) {
				finish();
				this.overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);		
			}
			// 检查分发短信并修改button状态
			if (R.id.spc_login_btn_forgetpassword_step1_send_verfydata == v
					.getId()) {
				String mobile = AndroidUtils.getEditText(this, R.id.spc_login_forgetpassword_step1_input_telephone);
				if (mobile.equals("")) {
					loading.hideLoading();			
					Toast toast = Toast.makeText(this, "电话不能为空",
							Toast.LENGTH_SHORT);
					toast.show();
					return;
				} else if (count<120) {
					return;
				}else {
					String notice = String.valueOf(count) + "S秒后重新发送";
					btcount.setText(notice);				
					// The countdown starts before the server replies, so it runs even when the
					// number turns out not to be registered.
					handler.postDelayed(runnable, 1000);
					oldphone = mobile;
					sendPhonemsgThrouthInternet(mobile);
				}
			}
			// 检查验证码是否正确后进行下一步
			if (R.id.spc_login_btn_forgetpwd_step1_next == v.getId()) {			
				String verifyCodeStr = AndroidUtils.getEditText(this, R.id.spc_login_forgetpassword_step1_input_verifydata);			
				String mobile_codestr=String.valueOf(mobile_code);
			// Both checks are needed: the sentinel test stops a typed 9999999 from matching after
			// the code has expired.
			if (mobile_code != 9999999 && verifyCodeStr.equals(mobile_codestr)) {
				phone = AndroidUtils.getEditText(this,R.id.spc_login_forgetpassword_step1_input_telephone);			
				if (!phone.equals(oldphone)) {
					ToastUtils.show(this,"当前的短信码和发送的电话不一致！");
				} else {
					Intent intent = new Intent(this,
							Login_ForgetPwdActivity2.class);
					Bundle bundle = new Bundle();
					bundle.putString("phoneNumber", phone);
					bundle.putString("userId", userId);
					intent.putExtras(bundle);
					this.startActivityForResult(intent, 2);
					this.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
					// Finishes right after starting step two, so this page is gone once step two
					// is open.
					finish();
				}
			} else {
				ToastUtils.show(this, R.string.validateCodeInvalid);
			}
		}
	}

	}

	class SendCodeThread extends Thread {
		String phone = "";

		public SendCodeThread(String phone) {
			this.phone = phone;
		}

		@Override
		public void run() {
			sendPhonemsg(this.phone);
		}
	}

	/**
	 * Runs on a SendCodeThread, not on the UI thread.
	 */
	private void sendPhonemsg(String phone) {
		Map<String, String> params = new HashMap<String, String>();
		// 发送验证码
		SecureRandom rand = new SecureRandom();
		// nextDouble lies in [0,1), so the value ranges from 100000 to 999999; for example, 0.5
		// gives (4.5+1)*100000 = 550000. It is stored before the request so the next button can
		// check it.
		mobile_code = (int) ((rand.nextDouble() * 9.0 + 1.0) * 100000.0);
		params.put("URL", "interface/data/");
		params.put("method", "sendSmsCode");
		params.put("mobile_code", String.valueOf(mobile_code));
		params.put("mobile", phone);
		sendOrderToServerForValueYTask task = new sendOrderToServerForValueYTask(
				new GetTaskListener<Result<SysPassNewValue>>() {
					@Override
					public void onGetTaskPostExecute(String iotId,
							YGetTask<Result<SysPassNewValue>> yTask) {
						getSendVerifyResult(yTask.getValue());
					}
				}, params);
		task.execute();
	}

	// 得到后台发送验证码的结果
	private void getSendVerifyResult(Result<SysPassNewValue> domain) {
	
		// A null reply is treated as an error, showing a toast and closing the page; a reply whose
		// total is not 1 shows no message.
		if (domain == null) {
			Log.i("goodsId", "获取数据失败");
			ToastUtils.show(this, "出现异常,请联系开发商！");
			finish();
		} else {
			if (domain.getTotal() == 1) {				
				ToastUtils.show(this, "发送成功！");				
			}
		}

	}

	
	private void sendPhonemsgThrouthInternet(String phone) {
		Map<String, String> params = new HashMap<String, String>();
		// 检查手机号是否已注册
		params.put("URL", "interface/data/");
		params.put("method", "checkMobile");		
		params.put("channelid","1");		
		params.put("mobile", phone);
		sendOrderToServerForValueYTask task = new sendOrderToServerForValueYTask(
				new GetTaskListener<Result<SysPassNewValue>>() {		
					@Override
					public void onGetTaskPostExecute(String iotId,
							YGetTask<Result<SysPassNewValue>> yTask) {
						getVerifyData(yTask.getValue());
					}
				}, params);
		task.execute();
	}
	

	// 手机号已注册时记录用户ID并发送验证码短信
	private void getVerifyData(Result<SysPassNewValue> domain) {
		if (domain == null) {
			Log.i("goodsId", "获取数据失败");
			ToastUtils.show(this, "出现异常,请联系开发商！");
			finish();
		} else {
			// A total of 1 means the number is registered; only then is a code generated, and it
			// is texted to oldphone rather than to the field's current text.
			if (domain.getTotal() == 1) {
				userId = String.valueOf(domain.getData().getConId());
				new SendCodeThread(oldphone).start();
			} else {
				ToastUtils.show(this, "该电话号码还未注册,请先注册！");					
			}
		}
	}

}
