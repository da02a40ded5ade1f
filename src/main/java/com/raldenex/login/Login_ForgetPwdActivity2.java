/*
 * Second step of password recovery: reads the phone number and user id passed by step one. It
 * checks that the new password is exactly six characters and typed the same way twice, then sends
 * its MD5.toMD5 hash to the server's updatePassword method for that user id. The reply goes to
 * getVerifyData. On success it opens Login_LoginActivity with a "forgetpwd" extra and closes this
 * page; on failure it shows the server message and stays.
 */
package com.raldenex.login;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.raldenex.R;
import com.raldenex.libs.AndroidUtils;
import com.raldenex.libs.BaseActivity;
import com.raldenex.libs.MD5;
import com.raldenex.libs.StopSecondSetupApk;
import com.raldenex.libs.ToastUtils;
import com.raldenex.model.User;
import com.raldenex.widget.LoadingRelativeLayout;
import com.util.data.Result;
import com.util.data.SysPassNewValue;
import com.util.task.GetTaskListener;
import com.util.task.YGetTask;
import com.util.task.impl.sendOrderToServerForValueYTask;

import java.util.HashMap;
import java.util.Map;

public class Login_ForgetPwdActivity2 extends BaseActivity implements View.OnClickListener{
	private View includeTitle;
	private TextView returnText;
	private Button returnImage;
	private PopupWindow popupWindow;
	private LoadingRelativeLayout loading=null;
	private User user=new User();
	private float alpha = 1.0f;
	private String phoneNumber = null;
	private String userId = null;
	
	/**
	 * Result code that step one, waiting on request code 2, uses as its signal to close itself.
	 */
	public static int RESULT_CLOSE_WINDOW = 13;
	@Override
	
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login_forgetpassword_step2);
		StopSecondSetupApk mStopSecondSetupApk = new StopSecondSetupApk(this);
		boolean isok = mStopSecondSetupApk.getSignInfo();
		if (isok==false) {
			ToastUtils.show(this,R.string.sdk_fangzhimuchmoresetup);
			finish();
		}else {
		loading=LoadingRelativeLayout.getLoadingRelativeLayout(this);
		// Step one sets both extras from its own fields; userId is the id the server returned for
		// the registered number.
		phoneNumber = getIntent().getStringExtra("phoneNumber");
		userId = getIntent().getStringExtra("userId");
		this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN); 
		includeTitle=findViewById(R.id.spc_login_forgetpassword_step2_head);
		TextView tv_title=(TextView)includeTitle.findViewById(R.id.tv_spc_head_title);
		tv_title.setText("忘记密码 ");
		returnImage = (Button) includeTitle.findViewById(R.id.bt_spc_head_return);
		returnImage.setOnClickListener(this);
		findViewById(R.id.spc_login_btn_forgetpwd_ok).setOnClickListener(this);

		}

	}

	@Override
	public void onClick(View v) {
		if(AndroidUtils.isNotFastClick()){
		if(R.id.bt_spc_head_return==v.getId()){
			finish();
			this.overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
		}	
		
		if(R.id.spc_login_btn_forgetpwd_ok==v.getId()){
			String pwd1 = AndroidUtils.getEditText(this,R.id.spc_login_forgetpassword_step2_input_newpwd);
			String pwd2 = AndroidUtils.getEditText(this,R.id.spc_login_forgetpassword_step2_reinput_newpwd);
			// Length is checked first, so "12345" is rejected even when both fields match; only a
			// six-character entry equal to the second field is sent.
			if (pwd1.length() != 6) {
				ToastUtils.show(this, "密码长度必须为6位！");
			} else if (pwd1.equals(pwd2)) {
				String psd = MD5.toMD5(pwd1);
				Map<String, String> params = new HashMap<String, String>();
				params.put("URL", "interface/udata/");
				params.put("method", "updatePassword");
				// The same user id is sent as both id and userid.
				params.put("id", userId);
				params.put("password", psd);
				params.put("userid", userId);

				sendOrderToServerForValueYTask task = new sendOrderToServerForValueYTask(
						new GetTaskListener<Result<SysPassNewValue>>() {

							@Override
							public void onGetTaskPostExecute(String iotId,
									YGetTask<Result<SysPassNewValue>> yTask) {
								getVerifyData(yTask.getValue());
							}

						}, params);
				task.execute();
			} else {
				ToastUtils.show(this, "二次输入的密码不一致！");
			}

		}
	} 
	}
	
	//修改密码后的事件
	private void getVerifyData(Result<SysPassNewValue> domain) {
		// A null reply means there is no usable result, so the page shows a toast and closes.
		// Otherwise code 1 is success, and any other code shows the server's msg and keeps the
		// page open so the user can try again.
		if (domain == null) {
			ToastUtils.show(this, "出现异常,请联系开发商！");
			finish();
		} else if (domain.getCode() != 1) {
			ToastUtils.show(this, "修改密码失败" + domain.getMsg());
		} else {
			ToastUtils.show(this, "修改密码成功");
			Intent intent = new Intent(this, Login_LoginActivity.class);
			Bundle bundle = new Bundle();
			bundle.putString("forgetpwd", "forgetpwd");
			intent.putExtras(bundle);
			// Uses request code 2, as step one does, and finishes at once, so the back stack does
			// not return here.
			this.startActivityForResult(intent, 2);
			this.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
			finish();
		}
	}

}
