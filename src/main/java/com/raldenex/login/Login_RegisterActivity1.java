/*
 * Runs the first registration step, checking a phone number by SMS code before passing it to
 * Login_RegisterActivity2. Pressing send needs a non-empty number and no running countdown, then
 * asks the server (checkMobile) whether the number is taken. If it is free, a 120-second countdown
 * starts on the send button, and SendSmsThread creates a six-digit code and posts it with
 * sendSmsCode. Pressing next compares the typed code with mobile_code and the current number with
 * oldphone. The handler countdown, mobile_code and oldphone are the state these paths share.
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

/*注册界面显示获取验证码，获取验证码成功后，跳转到Login_RegisterActivity2*/
public class Login_RegisterActivity1 extends BaseActivity implements  View.OnClickListener {
 	private TextView returnText;
   	private View includeTitle;
    private Button returnImage;
	private LoadingRelativeLayout loading=null;
	private Button btcount;     
	/**
	 * nextInt(900000) + 100000 yields 100000 to 999999, so the code always has six digits;
	 * sendPhoneMsg replaces it on each send, and the countdown replaces it again when it expires.
	 */
	private int mobile_code=new SecureRandom().nextInt(900000) + 100000;     
	/**
	 * phone follows the telephone field through textWatcher; oldphone is the number the last code
	 * was requested for.
	 */
	private String phone="";
	private String oldphone="";
	private EditText et_telephone=null;
	private boolean isexists=false;     
	/**
	 * Seconds left on the countdown; 120 means idle, and onClick refuses a new send while it is
	 * below 120.
	 */
	int count = 120;    
	Handler handler = new Handler();    
	/**
	 * Each run decrements count first, so after a send the button reads 120, then 119, 118 … 2,
	 * one per second. The run that brings count to 1 replaces mobile_code, so the code already
	 * sent stops matching. That run also restores the button and resets count to 120 without
	 * reposting itself.
	 */
	Runnable runnable = new Runnable() {    
		     public void run() {    
		    	 count--;    
		    	 if(count==1){   
		    		 mobile_code=new SecureRandom().nextInt(900000) + 100000;
		    		 btcount.setText("发送校验码");  
		    		 btcount.setBackgroundResource(R.drawable.shap_spc_round_rect_oval_btn_normal);       
				    	 handler.removeCallbacks(runnable); 
				    	 count=120;
		    	 }else{   
		    		 String msg=String.valueOf(count)+"S秒后重新发送";
				    	 btcount.setText(msg);  
				    	 handler.postDelayed(this, 1000);    
		    	 }    
		         
		     }    
		 }; 
		 
		 private TextWatcher textWatcher = new TextWatcher() {

				@Override
				public void onTextChanged(CharSequence s, int start, int before,
						int count) {
				}

				@Override
				public void beforeTextChanged(CharSequence s, int start, int count,
						int after) {

				}

				@Override
				public void afterTextChanged(Editable s) {
					// Only afterTextChanged does work: it keeps phone equal to the field's full
					// text.
					phone=s.toString();
				}
			};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
 		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login_register1);
		// Same check as on the login screen: a false result from getSignInfo shows a toast and
		// finishes before any view is touched.
		StopSecondSetupApk dealsetupapk=new StopSecondSetupApk(Login_RegisterActivity1.this);
		boolean resultStopSecond= dealsetupapk.getSignInfo();
		if (!resultStopSecond) {
			ToastUtils.show(Login_RegisterActivity1.this, R.string.sdk_fangzhimuchmoresetup);
			Login_RegisterActivity1.this.finish();
			return;
		}
		loading=LoadingRelativeLayout.getLoadingRelativeLayout(this);
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		includeTitle=findViewById(R.id.spc_login_forgetpassword_step1_head);
		TextView  title = (TextView) includeTitle.findViewById(R.id.tv_spc_head_title);
		title.setText("用户注册 ");
		returnImage = (Button) includeTitle.findViewById(R.id.bt_spc_head_return);
		returnImage.setOnClickListener(this);
		findViewById(R.id.bt_regisiter_boss).setOnClickListener(this);
		findViewById(R.id.bt_regisiter_yewuyuan).setOnClickListener(this);
		findViewById(R.id.spc_login_btn_register_step1_send_verfydata).setOnClickListener(this);
		findViewById(R.id.spc_login_btn_register_step1_next).setOnClickListener(this);
    	et_telephone=(EditText) findViewById(R.id.spc_login_register1_input_telephone);
		et_telephone.addTextChangedListener(textWatcher);
		btcount = (Button) findViewById(R.id.spc_login_btn_register_step1_send_verfydata);
		btcount.setOnClickListener(this);
		Button registerboss = (Button) findViewById(R.id.bt_regisiter_boss);
		Button registeryewuyuan = (Button) findViewById(R.id.bt_regisiter_yewuyuan);
		// The two register-type buttons start styled as selected (red background, white text) and
		// unselected (plain background, black text).
		registerboss.setBackgroundResource(R.drawable.bg_rect_with_circle_angle_redblackground); 
		registerboss.setTextColor(getResources().getColor(R.color.white)); 
		registeryewuyuan.setBackgroundResource(R.drawable.bg_right_angle_rect);
		registeryewuyuan.setTextColor(getResources().getColor(R.color.black)); 

		SPCApplication.getInstance().addActivity(this);

	}
	@Override
	public void onClick(View v) {
		if (!AndroidUtils.isNotFastClick()) {  
            return;  
        }  
		if (R.id.bt_spc_head_return == v.getId()) {
			Login_RegisterActivity1.this.finish();
			overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
		}else if (R.id.spc_login_btn_register_step1_send_verfydata == v.getId()) {
			// This local phone is read straight from the field and shadows the field kept by
			// textWatcher.
			String phone=AndroidUtils.getEditText(Login_RegisterActivity1.this, R.id.spc_login_register1_input_telephone);
			if(phone.equals("")){
 				Toast.makeText(Login_RegisterActivity1.this, "电话不能为空", 0).show();;
				return ;
			}
			// 发送验证码
			if(count<120){ 
				return ;
			}
 			// oldphone is fixed before the check request, so the SMS goes to this number and the
 			// next step is compared against it.
 			oldphone=phone;
 			sendPhonemsgThrouthInternet(phone) ;  
		}else if (R.id.spc_login_btn_register_step1_next == v.getId()) {
			// 校验验证码
			String verifydata=AndroidUtils.getEditText(Login_RegisterActivity1.this, R.id.spc_login_regisiter_step1_input_verifydata);
			// The typed text must equal mobile_code exactly; after the countdown expires a new
			// code exists, so an older SMS no longer passes.
			if(!verifydata.equals(String.valueOf(mobile_code))){
				ToastUtils.show(Login_RegisterActivity1.this, R.string.validateCodeInvalid);
			}else{
				// phone is the watcher's copy of the field, so changing the number after the code
				// was sent is rejected here.
				if(!phone.equals(oldphone)){
					ToastUtils.show(Login_RegisterActivity1.this, "当前的短信码和发送的电话不一致！");
					return;
				}
					Intent intent=new Intent(Login_RegisterActivity1.this, Login_RegisterActivity2.class);
					Bundle msg=new Bundle();
					// The verified number travels to step two under the key phoneNumber.
					msg.putString("phoneNumber", phone);
					intent.putExtras(msg);
					startActivityForResult(intent, 2);
					overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
					finish();
			}
		}
	}
	//用于网络调用的方法
			private void sendPhonemsgThrouthInternet(String phone) {
				// checkMobile with channelid 1 asks whether the number is already registered; its
				// answer decides in getVerifyData whether an SMS is sent.
				HashMap<String, String> params = new HashMap<String, String>();
				params.put("URL", "interface/data/");
				params.put("method", "checkMobile");
				params.put("channelid", "1");
				params.put("mobile", phone);
				
				
				new sendOrderToServerForValueYTask(new GetTaskListener<Result<SysPassNewValue>>() {
					@Override
					public void onGetTaskPostExecute(String taskName,
							YGetTask<Result<SysPassNewValue>> task) {
						getVerifyData(task.getValue());
					}
				}, params).execute();
			}
			
			/**
			 * A null result shows an error and closes the screen. A total of 1 means the number
			 * already exists and nothing is sent. Any other total starts the countdown and the SMS
			 * thread.
			 */
			private void getVerifyData(Result<SysPassNewValue> result) {
				if(result==null){
					Log.i("goodsId","获取数据失败");
					ToastUtils.show(Login_RegisterActivity1.this,"出现异常,请联系开发商！");
					finish();
 				}else{
					if(result.getTotal()==1){
 						ToastUtils.show(Login_RegisterActivity1.this,"该电话号码已经存在,不允许重复注册！");
 					 
					}else{
						btcount.setBackgroundResource(R.drawable.shap_spc_round_rect_oval_btn_normal);
						String msg=String.valueOf(count)+"S秒后重新发送";
						btcount.setText(msg);  
						handler.postDelayed(runnable, 1000);    
						// The thread gets oldphone, the number just checked, not whatever the
						// field holds now.
						SendSmsThread th=new SendSmsThread(oldphone);
						th.start();
					}
					}
						 
				}
			
			/**
			 * Runs sendPhoneMsg on a separate thread; that method generates the code and starts
			 * the sendSmsCode task.
			 */
			class SendSmsThread extends Thread{
				String mobile=null;
				public SendSmsThread(String phone){
					this.mobile=phone;
				}
				@Override
				public void run() {
					sendPhoneMsg(this.mobile);	
				}
			}
		
			
			private void sendPhoneMsg(String phone) {
 				HashMap<String, String> params = new HashMap<String, String>();
				
 			    // 六位短信验证码
 			    mobile_code = new SecureRandom().nextInt(900000) + 100000;
				params.put("URL", "interface/data/");
				params.put("method", "sendSmsCode"); 
				params.put("mobile_code", String.valueOf(mobile_code));
				params.put("mobile", phone);
				
				
				new sendOrderToServerForValueYTask(new GetTaskListener<Result<SysPassNewValue>>() {
					@Override
					public void onGetTaskPostExecute(String taskName,
							YGetTask<Result<SysPassNewValue>> task) {
						getSendVerifyResult(task.getValue());
					}
				}, params).execute();
			}
			
			/**
			 * Only a total of 1 produces the success toast; other totals are silent, and a null
			 * result closes the screen.
			 */
			private void getSendVerifyResult(Result<SysPassNewValue> result) {
				if(result==null){
					Log.i("goodsId","获取数据失败");
					ToastUtils.show(Login_RegisterActivity1.this,"出现异常,请联系开发商！");
					finish();
 				}else{
					 if(result.getTotal()==1){
 						ToastUtils.show(Login_RegisterActivity1.this,"发送成功！");
 					 
					}
					}
						
				}
			
			
			
	 
				
	@Override
	protected void onDestroy() {
		// Removes pending ticks so the runnable no longer updates btcount after the activity is
		// destroyed.
		handler.removeCallbacks(runnable);
		super.onDestroy();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
			super.onActivityResult(requestCode, resultCode, data);
			// Closes this screen when request 2 returns
			// Login_ForgetPwdActivity2.RESULT_CLOSE_WINDOW.
			if(requestCode==2&&resultCode==Login_ForgetPwdActivity2.RESULT_CLOSE_WINDOW){
				Login_RegisterActivity1.this.finish();
				overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
			}
		
	}


}
