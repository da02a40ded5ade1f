/*
 * Shows the user's wallet: the withdrawable amount, a withdraw action and three buttons that open
 * record lists. onCreate reads the "mIdentifys" extra, hides one section for "1" or "2", and calls
 * getData, which fetches the amount that getStillAmt writes into a text view. A withdraw click
 * parses that text and, if it is above zero, calls isBingZFB to ask whether an account is bound.
 * bangdingData then either confirms and calls tixianShenqing, or opens the binding screen, whose
 * result code 10 also leads to tixianShenqing. shenqingData reports the outcome and closes the
 * screen on success.
 */
package com.raldenex.wode;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.raldenex.R;
import com.raldenex.SPCApplication;
import com.raldenex.libs.AndroidUtils;
import com.raldenex.libs.BaseActivity;
import com.raldenex.libs.ChengJinShiBarUtil;
import com.raldenex.libs.StopSecondSetupApk;
import com.raldenex.libs.ToastUtils;
import com.raldenex.libs.iosdialog.widget.MyAlertDialog;
import com.raldenex.model.SysPassNewValue;
import com.raldenex.model.User;
import com.raldenex.task.YGetTask;
import com.raldenex.task.GetTaskCallback;
import com.raldenex.task.impl.getServerValueYTask;

public class WoDe_MyWalletActivity extends BaseActivity implements View.OnClickListener {
	/**
	 * Request code for the binding screen. onActivityResult acts only on this code.
	 */
	public static final int requestCode_ToBangDing  = 8;
	static boolean active = false;
	private View includeTitle;
	private Button returnImage;
	private TextView returnText;
	private User user;
	/**
	 * Set to "1" in the constructor and replaced by the "mIdentifys" intent extra in onCreate.
	 * getData sends it as the type argument.
	 */
	private String mIdentify;

	public WoDe_MyWalletActivity() {
		user = new User();
		mIdentify = "1";
	}
	//绑定支付宝后
	private void bangdingData(SysPassNewValue newValue) {
		// Checks run in order: no reply, then a server-reported error, then arg1. Only an arg1 of
		// "true" leads to the confirmation dialog; any other value opens the binding screen.
		if (newValue == null) {
			ToastUtils.show(this, "链接失败！");
		} else if (newValue.getDosql().equals("error")) {
			ToastUtils.show(this, "读取失败: " + newValue.getErrorinfo());
		}
			else {
				if (newValue.getArg1().equals("true")) {
					MyAlertDialog myAlertDialog = new MyAlertDialog(WoDe_MyWalletActivity.this).builder()
							.setTitle("提现确认")
							.setMsg("现金提款将直接转钱到绑定的支付宝,2-3天时间到账？")
							.setNegativeButton("取消", new View.OnClickListener() {
								@Override
								public void onClick(View v) {
								}
							});
					// The withdrawal is submitted only from the positive button; the negative
					// button's listener does nothing itself.
					myAlertDialog.setPositiveButton("确认", new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							tixianShenqing();
						}
					});
					myAlertDialog.show();
				}
			else {
				//需要绑定支付宝
				Intent intent = new Intent(WoDe_MyWalletActivity.this, WoDe_BangDingZhiFuBaoActivity.class);
				Bundle bundle = new Bundle();
				bundle.putString("phoneNumber", "");
				intent.putExtras(bundle);
				// The result of this launch comes back through onActivityResult with
				// requestCode_ToBangDing.
				startActivityForResult(intent, requestCode_ToBangDing);
				overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
			}
		}
	}
	//获取当前能提现金额
	private void getData(){
		// The task takes the server method name, the user id and the type, followed by empty
		// positional strings.
		Long userid = SPCApplication.getInstance().getHhCart().getUser().getId();
		String type = this.mIdentify;
		new getServerValueYTask(new GetTaskCallback <SysPassNewValue>() {
			@Override
			public void onPostExecute(String resultInfo, YGetTask<SysPassNewValue> task) {
				getStillAmt(task.getValue());
			}
		},"getCanTiXianAmt", String.valueOf(userid), type, "", "", "","", "", "", "", "", "", "", "", "", "", "","", "", "", "", "","").execute();
	}

	//显示当前能提现金额
	private void getStillAmt(SysPassNewValue newValue) {

		// arg1 is shown as-is. onClick later parses this same text with Double.valueOf, so the
		// displayed value drives the withdraw check.
		if (newValue == null) {
			ToastUtils.show(this, "链接服务器失败！");
		} else {
			String amtStr = newValue.getArg1();
			TextView reamin_money = (TextView) findViewById(R.id.tv_recharge_remain_money);
			reamin_money.setText(amtStr);
		}
	}
	//判断是否绑定了支付宝
	private void isBingZFB(){
		// 获取当前登陆的用户
		User huahuacenterUser = new User();
		// With no logged-in user the query is sent with userid -1.
		Long userid;
		if (SPCApplication.getInstance().getHhCart().getUser() == null) {
			userid = -1l;
		} else {
			huahuacenterUser = SPCApplication.getInstance().getHhCart().getUser();
			userid = huahuacenterUser.getId();
		}
		new getServerValueYTask(new GetTaskCallback <SysPassNewValue>() {
			@Override
			public void onPostExecute(String resultInfo, YGetTask<SysPassNewValue> task) {
				bangdingData(task.getValue());
			}
		},"hasBingZFB", String.valueOf(userid), "", "", "", "","", "", "", "", "", "", "", "", "", "", "","", "", "", "", "","").execute();
	}
	/**
	 * Success means a dosql of "ok", and the screen then closes with the back animation. Any other
	 * value shows errorinfo.
	 */
	private void shenqingData(SysPassNewValue newValue) {
		if (newValue == null) {
			ToastUtils.show(this, "链接服务器失败！");
		} else {
			//提交申请
			if (newValue.getDosql().equals("ok")) {
				ToastUtils.show(this, "提交申请成功！");
				finish();
				overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
			} else {
				ToastUtils.show(this, newValue.getErrorinfo());
			}
		}
	}
	//提现申请
	private void tixianShenqing(){
		// Sends "commitTiXian" with only the user id; no amount is passed.
		Long userid = SPCApplication.getInstance().getHhCart().getUser().getId();
		new getServerValueYTask(new GetTaskCallback <SysPassNewValue>() {
			@Override
			public void onPostExecute(String resultInfo, YGetTask<SysPassNewValue> task) {
				shenqingData(task.getValue());
			}
		},"commitTiXian", String.valueOf(userid), "", "", "", "","", "", "", "", "", "", "", "", "", "", "","", "", "", "", "","").execute();
	}


	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Result code 10 from the binding screen submits the withdrawal at once, without the
		// confirmation dialog shown in bangdingData.
		if (resultCode == 10 && requestCode == requestCode_ToBangDing) {
			tixianShenqing();
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	// 按键按下事件
	@Override
	public void onClick(View v) {
		if (AndroidUtils.isNotFastClick()) {
			// The user is read again from the cart on every accepted click.
			user = SPCApplication.getInstance().getHhCart().getUser();
			if (R.id.bt_spc_head_return == v.getId()) {
				finish();
				overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
			}else {
				if (R.id.bt_iwanto_tixian == v.getId()) {
					//通知服务器允许提现申请
					TextView reamin_money = (TextView) findViewById(R.id.tv_recharge_remain_money);
					// Example: a displayed "0" or "0.00" parses to 0, so the click returns without
					// contacting the server, while "12.5" goes on to isBingZFB.
					double remainMoney = Double.valueOf(reamin_money.getText().toString());
					Log.i("spc","=============================================");
					Log.i("spc",reamin_money.getText().toString());
					if (remainMoney <= 0) {
						return;
					}
					else {
						isBingZFB();//走到这里表示能够提现
					}
				}
				//提现记录按钮
				if(R.id.btn_mywallet_tixian_record == v.getId())
				{
					// Each record button opens its list with its own "type" extra: "mytakecash",
					// "myticheng" or "myfandian".
					Intent intent = new Intent(WoDe_MyWalletActivity.this, WoDe_MyTakeCashListActivity.class);
					Bundle bundle = new Bundle();
					bundle.putString("type","mytakecash");
					intent.putExtras(bundle);
					// Request code 2 is ignored by onActivityResult, which only acts on
					// requestCode_ToBangDing.
					startActivityForResult(intent, 2);
					overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
				}

				//提成记录按钮
				if(R.id.btn_mywallet_ticheng_record == v.getId())
				{
					Intent intent = new Intent(WoDe_MyWalletActivity.this, WoDe_MyTichengListActivity.class);
					Bundle bundle = new Bundle();
					bundle.putString("type","myticheng");
					intent.putExtras(bundle);
					startActivityForResult(intent, 2);
					overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
				}

				//订单返利记录按钮
				if(R.id.btn_mywallet_order_return_record == v.getId())
				{
					Intent intent = new Intent(WoDe_MyWalletActivity.this, WoDe_MyFanDianAmtListActivity.class);
					Bundle bundle = new Bundle();
					bundle.putString("type","myfandian");
					intent.putExtras(bundle);
					startActivityForResult(intent, 2);
					overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
				}
			}
		}
	}

	// 初始化页面显示
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_wode_mywallet);
		// 设置状态栏颜色
		ChengJinShiBarUtil.setStatusBarColor(this, getResources().getColor(R.color.huahua_graybackground_color2));
		//手动设置为白天模式的沉浸式
		ChengJinShiBarUtil.StatusBarLightMode(this,true);
		//校验安装包签名
		StopSecondSetupApk handleOK = new StopSecondSetupApk(this);
		// On a false result only a toast is shown before the screen finishes. No listeners are
		// attached and no amount is fetched.
		boolean resultOK = handleOK.getSignInfo();
		if (!resultOK) {
			ToastUtils.show(this, R.string.sdk_fangzhimuchmoresetup);
			this.finish();
		} else {
			includeTitle = findViewById(R.id.spc_modify_personinfo_head);
			returnImage = (Button) includeTitle.findViewById(R.id.bt_spc_head_return);
			returnImage.setOnClickListener(this);

			TextView pageTitle = (TextView) includeTitle.findViewById(R.id.tv_spc_head_title);
			pageTitle.setText("我的钱包");
			((Button) findViewById(R.id.bt_iwanto_tixian)).setOnClickListener(this);

			((Button) findViewById(R.id.btn_mywallet_tixian_record)).setOnClickListener(this);
			((Button) findViewById(R.id.btn_mywallet_ticheng_record)).setOnClickListener(this);
			((Button) findViewById(R.id.btn_mywallet_order_return_record)).setOnClickListener(this);

			mIdentify = getIntent().getStringExtra("mIdentifys");
			// "1" hides the order-rebate section and "2" hides the withdrawal detail section; any
			// other value hides neither.
			if (mIdentify.equals("1"))
			{
				//客户没有订单返利
				findViewById(R.id.rl_order_return_forclient_detail).setVisibility(View.GONE);
			}
			if (mIdentify.equals("2")){
				findViewById(R.id.rl_yewuyuan_tixian_detail).setVisibility(View.GONE);
			}
			// The amount is requested on every creation that passes the check.
			getData();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
	}


}
