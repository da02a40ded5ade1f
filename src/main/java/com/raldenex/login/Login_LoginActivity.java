/*
 * Signs a user in by phone number and password in two server round trips, then opens MainActivity.
 * A login click is checked for network and empty fields, and the password is MD5-hashed and sent
 * as appUserLogin. getUserData stores the returned id, phone, hashed password and token in
 * preferences, then chains into the String overload of getUserInfo, which requests
 * getUserInfoById. The Result overload of getUserInfo fills the shared user field, hands it to the
 * application's cart and finishes. If that second request fails, it opens a new copy of this
 * screen instead. The loading overlay is shown before the first request and hidden when its
 * response arrives.
 */
package com.raldenex.login;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.raldenex.MainActivity;
import com.raldenex.R;
import com.raldenex.SPCApplication;
import com.raldenex.libs.AndroidUtils;
import com.raldenex.libs.BaseActivity;
import com.raldenex.libs.MD5;
import com.raldenex.libs.PreferenceUtils;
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

public class Login_LoginActivity extends BaseActivity implements View.OnClickListener {
 	private TextView returnText;
 	/**
 	 * Read from the launching intent's "target" extra in onCreate; onResume overwrites it only
 	 * when that extra is non-null, so an earlier value is kept otherwise.
 	 */
 	public String target=null;
	private LoadingRelativeLayout loading=null;
	private Button returnImage;
	public static final int request_login_result=0;
 	private View includeTitle;
	public static boolean active = false;
	/**
	 * One User instance per activity, filled by whichever success handler runs and then passed to
	 * the application's cart; setters overwrite fields on the same object.
	 */
	private User user=new User();
	private String sandroidToken="";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login_login);
		// The StopSecondSetupApk check runs before any view wiring; when getSignInfo returns false
		// a toast is shown and the activity finishes, and the return keeps the rest of onCreate
		// from touching views.
		StopSecondSetupApk dealsetupapk=new StopSecondSetupApk(Login_LoginActivity.this);
		boolean resultStopSecond= dealsetupapk.getSignInfo();
		if (!resultStopSecond) {
			ToastUtils.show(Login_LoginActivity.this, R.string.sdk_fangzhimuchmoresetup);
			Login_LoginActivity.this.finish();
			return;
		}
		// Overlay shown by userLogin and hidden at the start of getUserData, so it covers only the
		// first request.
		loading=LoadingRelativeLayout.getLoadingRelativeLayout(this);
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		findViewById(R.id.bt_login_login).setOnClickListener(this);
		findViewById(R.id.btn_login_register_newuser).setOnClickListener(this);
		findViewById(R.id.bt_login_bt_forgetpwd).setOnClickListener(this);
		includeTitle=findViewById(R.id.include_Login_userLogin_head);
		TextView  title = (TextView) includeTitle.findViewById(R.id.tv_spc_head_title);
		title.setText(R.string.sdk_app_name);
		returnImage = (Button) includeTitle.findViewById(R.id.bt_spc_head_return);
		returnImage.setOnClickListener(this);
		target = getIntent().getStringExtra("target");
		sandroidToken="11";
 		String zsysertelephone="";
 		// Prefills the account field with the phone saved by the last successful login; if reading
 		// the preference throws, the field stays empty.
 		try{
 			zsysertelephone=String.valueOf(PreferenceUtils.getString(Login_LoginActivity.this, "zsysertelephone", ""));
 		}catch(Exception e){
 			
 		}
 			EditText ed=(EditText) findViewById(R.id.spc_login_login_id);
 			ed.setText(zsysertelephone);
}

	@Override
	protected void onResume() {
		super.onResume();
		  if(getIntent().getStringExtra("target")!=null)
		     target=getIntent().getStringExtra("target");
  
	}

	



	/**
	 * 用户登录
	 * @param telephone
	 * @param password
	 */
	private void userLogin(final String telephone, String password) {
		// Only the MD5 hash of the password is sent (as varvalue2) and later stored under
		// zsyserpwd; the plain password is not kept.
		final String passwordmd5=MD5.toMD5(password);
		final Map<String, String> params = new HashMap<String, String>();
		// URL and method pick the server endpoint for sendOrderToServerForValueYTask; varvalue1
		// and varvalue2 carry the typed phone and the hash.
		params.put("URL", "interface/login/");
		params.put("method", "appUserLogin");
		params.put("varvalue1",telephone);
		params.put("varvalue2", passwordmd5);
		loading.showLoading();
 		new sendOrderToServerForValueYTask(new GetTaskListener<Result<SysPassNewValue>>() {
			@Override
			public void onGetTaskPostExecute (String taskName, YGetTask<Result<SysPassNewValue>> task) {
 				// task.getValue() can be null, which getUserData treats as a connection failure.
 				getUserData(task.getValue(),telephone,passwordmd5);
			}
		}, params).execute();
	}

	private void getUserData(Result<SysPassNewValue> result,String mobilecode,String zsyserpwd) {
		// Hidden first so that every branch below, including the early returns, removes the
		// overlay.
		loading.hideLoading();
		if(result==null){
			// A missing response also clears any stored token.
			PreferenceUtils.setString(SPCApplication.getContext(), "token", "");
			ToastUtils.show(Login_LoginActivity.this,"链接失败！");
			return;
		}
		// The code is compared as a string: "0" means the login was rejected, and any other value
		// is taken as success.
		if(String.valueOf(result.getCode()).equals("0")){
			
 			ToastUtils.show(Login_LoginActivity.this,"登入失败！");
 			return ;
		}else{
		   String token=result.getData().getVarValue40();
			String zsyseruserlogin=String.valueOf(result.getData().getConId());
			// An empty id string is replaced by "0" so Long.valueOf below has a number to parse.
			if(zsyseruserlogin.equals("")){
				zsyseruserlogin="0";
			}
			String zsysuserphone=result.getData().getVarValue1();
 			PreferenceUtils.setLong(Login_LoginActivity.this, "zsyseruserlogin",Long.valueOf(zsyseruserlogin));
			
			// zsysertelephone holds the server-returned phone, which onCreate prefills next time;
			// zsyserlogintelephone keeps the number as the user typed it.
			PreferenceUtils.setString(Login_LoginActivity.this, "zsysertelephone", zsysuserphone);
			PreferenceUtils.setString(Login_LoginActivity.this, "zsyserlogintelephone", mobilecode);
  			PreferenceUtils.setString(Login_LoginActivity.this, "zsyserpwd", zsyserpwd);
			PreferenceUtils.setString(Login_LoginActivity.this, "token", token);
			Log.i("returncode","mobileCode="+mobilecode);
			// Navigation waits for the profile request; this only starts it, by the returned id.
			getUserInfo(String.valueOf(result.getData().getConId()),mobilecode,zsyserpwd);
		}

		
	}

	/**
	 * Handles the getUserInfoById response. On a null result or code "0", it resets the saved
	 * login id to 0, starts a new copy of this screen with request code 168 and finishes this one.
	 * Any other code fills user and opens MainActivity.
	 */
	private void getUserInfo(Result<SysPassNewValue> result,String mobilecode,String zsyserpwd) {
		if(result==null){
			PreferenceUtils.setString(SPCApplication.getContext(), "token", "");
			ToastUtils.show(Login_LoginActivity.this,"自动登入 登入失败");
			PreferenceUtils.setLong(Login_LoginActivity.this, "zsyseruserlogin",0);
			startActivityForResult(new Intent(this, Login_LoginActivity.class), 168);
			overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
			this.finish();
			return;
		}
		if(String.valueOf(result.getCode()).equals("0")){
			ToastUtils.show(Login_LoginActivity.this,"登入失败！");
			PreferenceUtils.setLong(Login_LoginActivity.this, "zsyseruserlogin",0);
			startActivityForResult(new Intent(this, Login_LoginActivity.class), 168);
			overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
			this.finish();
			return ;  
		}else{
			// Profile fields come from the generic slots of SysPassNewValue: conId, varValue1, 4,
			// 6, 7, 8, 13, 38 and 40, intValue1 and decValue1.
			user.setId(Long.valueOf((result.getData().getConId())));
			user.setCode(result.getData().getVarValue1());
			user.setName(result.getData().getVarValue4());
			user.setnickname(result.getData().getVarValue6());
			user.setUserSex(result.getData().getVarValue7());
			user.setuserbirthday(result.getData().getVarValue8());
			
			int yudou=result.getData().getIntValue1();
			String totalmoney=String.valueOf(result.getData().getDecValue1());
			user.setYufen(String.valueOf(yudou));
			user.setYuou(totalmoney);	
			Log.i("returncode_yudou","yudou="+String.valueOf(yudou));
			Log.i("returncode_yudou","totalmoney="+totalmoney);
			Log.i("returncode_yudou","昵称="+result.getData().getVarValue6());
			String identify=result.getData().getVarValue13();
			user.setIdentify(identify);
			// The picture value from the server is a relative path, prefixed here with the
			// application's web image path.
			String sendPic=SPCApplication.getInstance().getWebImagePath()+  result.getData().getVarValue38();
			user.setnetpic(sendPic);
			String tuijianrentelephone=result.getData().getVarValue40();
			user.settuijianrentelephone(tuijianrentelephone);
			// The filled user becomes the app-wide current user through the cart before
			// MainActivity starts.
			SPCApplication.getInstance().getHhCart().setUser(user);
			String zsyseruserlogin=String.valueOf(user.getId());
			if(zsyseruserlogin.equals("")){
				zsyseruserlogin="0";
			}
 
			Log.i("returncode","mobileCode="+mobilecode);
 			
 			// finish follows the start, so pressing back from MainActivity does not return to this
 			// screen.
 			AndroidUtils.start(Login_LoginActivity.this, MainActivity.class);
 			Login_LoginActivity.this.finish();
 			overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
		} 
		
	}
	
 
	
	/**
	 * Sends getUserInfoById with the same id under both id and userid; the loading overlay is not
	 * shown again for this second call.
	 */
	private void getUserInfo(String id,final String mobilecode,final String zsyserpwd){
		final Map<String, String> params = new HashMap<String, String>();
		params.put("URL", "interface/udata/");
		params.put("method", "getUserInfoById");
		params.put("id",id);
		params.put("userid",id);
 		new sendOrderToServerForValueYTask(new GetTaskListener<Result<SysPassNewValue>>() {
			@Override
			public void onGetTaskPostExecute (String taskName, YGetTask<Result<SysPassNewValue>> task) {
				getUserInfo(task.getValue(),mobilecode,zsyserpwd);
			}
		}, params).execute();
	}
	
	/**
	 * Handles a response of type com.raldenex.model.SysPassNewValue, using the dosql and arg
	 * fields rather than code and varValue. A dosql of "error" with arg1 "firstlogin" opens the
	 * password-reset screen, and other errors show errorinfo. On success it maps the arg fields
	 * onto user, saves the id and phone to preferences and opens MainActivity.
	 */
	private void logined(com.raldenex.model.SysPassNewValue data) {
		loading.hideLoading();
 	  if (data == null) {
			ToastUtils.show(Login_LoginActivity.this, "链接失败！");
		} else {
			if (data.getDosql().equals("error")) {
				if(data.getArg1().equals("firstlogin")){
					ToastUtils.show(Login_LoginActivity.this, "登入提示: 首次登入,请马上修改密码");
					AndroidUtils.start(Login_LoginActivity.this, Login_ForgetPwdActivity1.class);
					overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
				}else{
					ToastUtils.show(Login_LoginActivity.this, "登入失败: "+data.getErrorinfo());
				}
			} else {
				user.setId(Long.valueOf(data.getId()));
				user.setCode(data.getArg1());
				user.setName(data.getArg1());
				user.setnickname(data.getArg3());
				user.setUserSex(data.getArg4());
				user.setuserbirthday(data.getArg5());
				user.setIdentify(data.getArg2());
				String sendPic=data.getArg6();
				user.setnetpic(sendPic);
 				String cardPicString=data.getArg8();
 				user.setCardPic(cardPicString);
 		 		String strlevel=data.getArg9();
				user.setClientLevel(strlevel);
				SPCApplication.getInstance().getHhCart().setUser(user);
 								String zsyseruserlogin=String.valueOf(user.getId());
				if(zsyseruserlogin.equals("")){
					zsyseruserlogin="0";
				}
				String zsysuserphone=user.getCode();
 				PreferenceUtils.setLong(Login_LoginActivity.this, "zsyseruserlogin",Long.valueOf(zsyseruserlogin));
				
				PreferenceUtils.setString(Login_LoginActivity.this, "zsysertelephone", zsysuserphone);
 				AndroidUtils.start(Login_LoginActivity.this, MainActivity.class);
 				Login_LoginActivity.this.finish();
				overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
			}
		}

	}

	@Override
	public void onClick(View v) {
		// When AndroidUtils.isNotFastClick returns false the whole click is ignored, for every
		// button.
		if (!AndroidUtils.isNotFastClick()) {  
            return;  
        } 

		if (R.id.bt_spc_head_return == v.getId()) {
			Login_LoginActivity.this.finish();
			overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
		} else if (R.id.bt_login_login == v.getId()) {
			// user login
			if (!AndroidUtils.isNetworkAvailable(this)) {
				ToastUtils.show(Login_LoginActivity.this, "网络连接失败，请检查是否连接您的互联网络！");
			} else {
 				final String username = AndroidUtils.getEditText(this, R.id.spc_login_login_id);
				final String password = AndroidUtils.getEditText(this, R.id.spc_login_password);
				// An empty account is reported before an empty password; userLogin starts only
				// when both are non-empty.
				if (username.equals("")) {
					ToastUtils.show(Login_LoginActivity.this, "账号不能为空");
  				} else if (password.equals("")) {
					ToastUtils.show(Login_LoginActivity.this, "密码不能为空");
				} else {
					userLogin(username,password);
					// 登陆
				}
 			}
		} else if (R.id.btn_login_register_newuser == v.getId()) {
			// show register activity
 			AndroidUtils.start(this, Login_RegisterActivity1.class);
			overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
		} else if (R.id.bt_login_bt_forgetpwd == v.getId()) {
			AndroidUtils.start(this, Login_ForgetPwdActivity1.class);
			overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
		}
 	}

}
