/*
 * Screen that adds or edits one brand entry for the current user. The mode comes from the "status"
 * intent extra, and outside add mode the name field is prefilled from the "name" extra. The save
 * button sends the name, record id and mode through getServerValueYTask with the
 * "userModifyMyBrand" action. The title's right button asks for confirmation and sends
 * "userDeleteMyBrand". Each server reply is handled in a callback that shows a toast and, on "ok",
 * sets resultCode and finishes.
 */
package com.raldenex.wode;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.raldenex.R;
import com.raldenex.SPCApplication;
import com.raldenex.libs.AndroidUtils;
import com.raldenex.libs.BaseActivity;
import com.raldenex.libs.StopSecondSetupApk;
import com.raldenex.libs.ToastUtils;
import com.raldenex.libs.iosdialog.widget.MyAlertDialog;
import com.raldenex.libs.view.wheelview.WheelMain;
import com.raldenex.model.SysPassNewValue;
import com.raldenex.model.User;
import com.raldenex.task.GetTaskCallback;
import com.raldenex.task.YGetTask;
import com.raldenex.task.impl.getServerValueYTask;

import java.text.DateFormat;
import java.text.SimpleDateFormat;

public class WoDe_editUserBrandActivity extends BaseActivity implements
		View.OnClickListener {

	/**
	 * Result code passed to setResult after a successful save or delete, so the caller receives 10
	 * rather than RESULT_OK.
	 */
	public static final int resultCode = 10; // 返回码
	private View includeTitle;
	private PopupWindow popupWindow;
	private User user = new User();
	/**
	 * Current window alpha, shared between the dismiss listener's background thread, which raises
	 * it, and the Handler, which applies it on the main thread.
	 */
	private float alpha = 1;

	private Button returnImage;
	private Button btEdit;
	private TextView returnText;
	
	
	WheelMain wheelMain;
	static boolean active = false;

	DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
	private String cityTxt = "";
	private String curprovince = "";
	private String curcity = "";
	private String curcountry = "";
	private String shId="";
	private String shName="";
	private String shTelephone="";
	private String shAddress="";
	/**
	 * Overwritten in onCreate from the "status" extra. Only the exact value "add" counts as
	 * adding; any other value is treated as editing.
	 */
	private String recordstatus="add";
	

	private EditText vCity = null;

	/**
	 * Sets the whole window's alpha, from 0 (transparent) to 1 (opaque), and adds FLAG_DIM_BEHIND.
	 */
	public void backgroundAlpha(float bgAlpha) {
		WindowManager.LayoutParams lp = getWindow().getAttributes();
		lp.alpha = bgAlpha; // 0.0-1.0
		getWindow().setAttributes(lp);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
	}

	/**
	 * Window attributes are changed here on the main thread; message 1 reapplies the alpha field
	 * rather than reading msg.obj.
	 */
	Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				backgroundAlpha(alpha);
				break;
			}
		}
	};

	/**
	 * Fades the window back in after a popup closes by stepping alpha from a background thread and
	 * posting each step to mHandler.
	 */
	class poponDismissListener implements PopupWindow.OnDismissListener {
		@Override
		public void onDismiss() {
			new Thread(new Runnable() {
				@Override
				public void run() {
					// Each pass sleeps 4 ms and adds 0.01. Starting from 0.5 that is about 50
					// passes, roughly 200 ms plus scheduling delay. The loop ends at the first
					// value not below 1.
					while (alpha < 1) {
						try {
							Thread.sleep(4);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
						Log.d("HeadPortrait", "alpha:" + alpha);
						Message msg = mHandler.obtainMessage();
						msg.what = 1;
						alpha += 0.01f;
						msg.obj = alpha;
						mHandler.sendMessage(msg);
					}
				}
			}).start();
		}
	}

	@Override
	public void onClick(View view) {
		// Debounces repeated taps: a click rejected by the guard returns before the user is
		// reloaded or any action runs.
		if (!AndroidUtils.isNotFastClick()) {
			return;
		}
		// Reloads the user from the application's cart object on every accepted click.
		user = SPCApplication.getInstance().getHhCart().getUser();
		// 返回上一级
		if (R.id.bt_spc_head_save_return == view.getId()) {
			finish();
			overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
			// 修改当前品牌
		} else if (R.id.bt_wode_mybrand_update == view.getId()) {
			SaveBrand();
			// 删除当前品牌
		} else if (R.id.bt_spc_head_right_save_save == view.getId()) {
			// Confirmation before delete: the negative button only closes the dialog, and the
			// positive button starts deleteMyBrand().
			MyAlertDialog dialog = new MyAlertDialog(this).builder().setTitle("\u5220\u9664")
					.setMsg("\u5220\u9664\u5f53\u524d\u54c1\u724c\uff0c\u786e\u5b9a\u5220\u9664\uff1f")
					.setNegativeButton("\u53d6\u6d88", new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							return;
						}
					});
					dialog.setPositiveButton("\u786e\u8ba4", new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							deleteMyBrand();
						}
					});
					dialog.show();
			// 新增品牌
		} else if (R.id.spc_spc_wode_browsemybrandlist_add == view.getId()) {
			
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_wode_modifyuserbrand_head);
		// 签名校验，防止二次打包安装
		StopSecondSetupApk ssa = new StopSecondSetupApk(this);
		// If the signature check fails, the activity shows a toast and finishes without wiring any
		// views or reading extras.
		boolean isSign = ssa.getSignInfo();
		if (!isSign) {
			ToastUtils.show(this, R.string.sdk_fangzhimuchmoresetup);
			finish();
		} else {
			// 返回按钮
			includeTitle = (View) findViewById(R.id.spc_wode_brand_edit_mybrand_head);
			returnImage = (Button) includeTitle
					.findViewById(R.id.bt_spc_head_save_return);
			returnImage.setOnClickListener(this);
			//从intent中获取穿过来的status
			recordstatus = getIntent().getStringExtra("status");
			// shId is sent unchanged by both save and delete.
			shId = getIntent().getStringExtra("id");
			shName = getIntent().getStringExtra("name");
			String saveTitle = "";
			if(recordstatus.equals("add")){
				saveTitle = "\u589e\u52a0\u54c1\u724c";
			}else {
				saveTitle = "\u4fee\u6539\u54c1\u724c";
			}
			TextView tvSaveTitle = (TextView) includeTitle
					.findViewById(R.id.tv_spc_head_save_save_title);
			tvSaveTitle.setText(saveTitle);
			// 右侧按钮：新增时隐藏，修改时用作删除
			btEdit = (Button) includeTitle
					.findViewById(R.id.bt_spc_head_right_save_save);
			btEdit.setOnClickListener(this);
			// In add mode the right button is hidden, so delete is unreachable. Otherwise it
			// serves as the delete button and the name field is prefilled with shName.
			if(recordstatus.equals("add")){
				btEdit.setText("\u4fdd\u5b58");
				btEdit.setVisibility(View.GONE);
			}else {
				btEdit.setText("\u5220\u9664");
				((EditText) findViewById(R.id.et_edit_wode_mybrand_name)).setText(shName);
			}
			((Button) findViewById(R.id.bt_wode_mybrand_update))
					.setOnClickListener(this);

			onRefresh();
		}
	}

	private void onRefresh() {
		getData();
	}

	private void getData() {
	}

	
	/**
	 * An empty name only shows a toast. Otherwise the request carries, in order, the action, the
	 * user id, the record id, the mode and the name, padded with empty strings to the task's fixed
	 * argument list.
	 */
	public void SaveBrand() {
		Long id = SPCApplication.getInstance().getHhCart().getUser().getId();
		String mname = AndroidUtils.getEditText(this,R.id.et_edit_wode_mybrand_name);
		if (mname.equals("")) {
			ToastUtils.show(this, "\u7ecf\u8425\u54c1\u724c\u4e0d\u80fd\u4e3a\u7a7a\uff01");
		}else {
			// The values sent are taken at the moment of the tap.
			final String mshid = shId;
			final String ststus = recordstatus;
			// The callback takes the parsed reply from task.getValue() and hands it to
			// InsertAddress, which processes the save result.
			new getServerValueYTask(new GetTaskCallback<SysPassNewValue>() {
				@Override
				public void onPostExecute(String flag, YGetTask<SysPassNewValue> task) {
					InsertAddress(task.getValue());
				}
			}, "userModifyMyBrand",String.valueOf(id),mshid,ststus,mname,"", "", "", "", "", "", "", "",
					"", "", "", "", "", "", "", "", "").execute();
		}
	}
	/*
	 * 处理保存品牌的返回结果
	 * */
	private void InsertAddress(SysPassNewValue spValue){
		// A null reply shows an error toast and keeps the screen open. Only getArg1() equal to
		// "ok" sets resultCode and closes; any other value shows a failure toast.
		if (spValue == null) {
			ToastUtils.show(this, "\u83b7\u53d6\u6570\u636e\u672a\u7a7a\uff01");
		} else {
			if(spValue.getArg1().equals("ok")){
				ToastUtils.show(this, "\u4fdd\u5b58\u6210\u529f\uff01");
				setResult(resultCode, new Intent());
				WoDe_editUserBrandActivity.this.finish();
			}else {
				ToastUtils.show(this, "\u4fdd\u5b58\u5931\u8d25\uff01");
			}
		}
	}

	/*
	 * 删除品牌
	 * */
	private void deleteMyBrand(){
		// An empty shId stops before any request is made. If the cart has no user, -1 is sent as
		// the user id.
		if(shId.equals("")){
			ToastUtils.show(this, "\u83b7\u53d6\u5f53\u524dID\u4e3a\u7a7a\uff01");
		}else{
			Long id;
			if (SPCApplication.getInstance().getHhCart().getUser() == null) {
				id =(long) -1;
			} else {
				id = SPCApplication.getInstance().getHhCart().getUser().getId();
			}
			final String mshid = shId;
			new getServerValueYTask(new GetTaskCallback<SysPassNewValue>() {
				@Override
				public void onPostExecute(String flag,YGetTask<SysPassNewValue> task) {
					deleteMyBrand(task.getValue());
				}
			}, "userDeleteMyBrand",String.valueOf(id),mshid,"", "", "", "", "", "", "", "", "", "", "", "", "", "", "",
					"", "", "", "").execute();
		}
	}
	/*
	 * 处理删除品牌的返回结果
	 * */
	private void deleteMyBrand(SysPassNewValue spValue){
		// Delete reply handler; it overloads the no-argument method that starts the request. A
		// null reply shows get_data_fail, "ok" sets resultCode and finishes, and anything else
		// shows a failure toast.
		if (spValue == null) {
			ToastUtils.show(this, R.string.get_data_fail);
		} else {
			if(spValue.getArg1().equals("ok")){
				ToastUtils.show(this, "\u5220\u9664\u6210\u529f\uff01");
				setResult(resultCode, new Intent());
				WoDe_editUserBrandActivity.this.finish();
			}else {
				ToastUtils.show(this, "\u4fdd\u5b58\u5931\u8d25\uff01");
			}
		}
	}

	
	@Override
	public void onActivityResult(int requestCode, int resultCode,
									Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
		
	}

	@Override
	protected void onResume() {
		super.onResume();
	}
}
