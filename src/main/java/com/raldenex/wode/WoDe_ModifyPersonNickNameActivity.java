/*
 * Edits the logged-in user's nickname and sends it to the server. onCreate stops early if the
 * signature check fails, otherwise prefills the field from the "nickname" extra and remembers it
 * to detect edits. Save runs Commit, which builds an updateUserInfo request and hands the reply to
 * getModifyData; a total above zero returns the new name to the caller and closes. Back asks for
 * confirmation only when the text differs from the original.
 */
package com.raldenex.wode;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.raldenex.R;
import com.raldenex.SPCApplication;
import com.raldenex.libs.AndroidUtils;
import com.raldenex.libs.BaseActivity;
import com.raldenex.libs.StopSecondSetupApk;
import com.raldenex.libs.ToastUtils;
import com.raldenex.libs.iosdialog.widget.MyAlertDialog;
import com.raldenex.model.User;
import com.raldenex.widget.LoadingRelativeLayout;
import com.util.data.Result;
import com.util.data.SysPassNewValue;
import com.util.task.YGetTask;
import com.util.task.GetTaskListener;
import com.util.task.impl.sendOrderToServerForValueYTask;

import java.util.HashMap;
import java.util.Map;

public class WoDe_ModifyPersonNickNameActivity extends BaseActivity implements View.OnClickListener{
	private View includeTitle;

	private Button returnButton,bt_clear;
	private Button saveButton;
	private LoadingRelativeLayout loading = null;
	private EditText et_nickname = null;
	public static boolean active = false;
	/**
	 * Nickname at open time; compared with the field on back to decide whether to confirm
	 * discarding.
	 */
	private String is_nickname="";
	
	public static final int RESULTCODE1=0x8;
	/**
	 * Result code passed to setResult on a successful save.
	 */
	public final static int request_editnickname_result=0;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_wode_editnickname);
		
		// When the signature check fails the activity finishes before any view is bound, so the
		// return is needed to skip the rest of onCreate.
		if(!new StopSecondSetupApk(WoDe_ModifyPersonNickNameActivity.this).getSignInfo()){
			ToastUtils.show(WoDe_ModifyPersonNickNameActivity.this, R.string.sdk_fangzhimuchmoresetup);
			finish();
			return;
		}
		loading = LoadingRelativeLayout.getLoadingRelativeLayout(WoDe_ModifyPersonNickNameActivity.this);
		// Keeps the keyboard hidden on entry even though the field is prefilled.
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		
		includeTitle = (View)findViewById(R.id.spc_wode_edit_personinfo_nickname_head);
		((TextView)includeTitle.findViewById(R.id.tv_spc_head_save_save_title)).setText("修改昵称");
		returnButton = (Button)includeTitle.findViewById(R.id.bt_spc_head_save_return);
		returnButton.setOnClickListener(this);
		
		saveButton = (Button)findViewById(R.id.bt_spc_head_right_save_save);
		saveButton.setOnClickListener(this);
		saveButton.setText("保存");
		
		et_nickname = (EditText)findViewById(R.id.et_input_nickname);
		bt_clear = (Button)findViewById(R.id.bt_spc_wode_input_nickname_clear);
		bt_clear.setOnClickListener(this);
		
		Intent intent=super.getIntent();
		String nickname=intent.getStringExtra("nickname");
		et_nickname.setText(nickname);
		is_nickname=nickname;
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
	}
	
	@Override
	public void onClick(View v) {
		// All three buttons share the fast-click guard, so a rapid second tap is ignored rather
		// than sending a second save.
		if(AndroidUtils.isNotFastClick()){
			if (R.id.bt_spc_head_right_save_save == v.getId()) {
				Commit();
			}else if(R.id.bt_spc_head_save_return == v.getId()){
				String nickname = et_nickname.getText().toString();
				// Only the final text is compared; for example editing "Ann" to "Anna" and back to
				// "Ann" closes without a prompt.
				if(!is_nickname.equals(nickname)){
					MyAlertDialog dialog = new MyAlertDialog(WoDe_ModifyPersonNickNameActivity.this).builder()
		    		.setTitle("咨询")
		    		.setMsg("确定要放弃此次编辑吗？")
		    		.setNegativeButton("取消", new View.OnClickListener(){
						@Override
						public void onClick(View v) {
							
						}
					});
		    		dialog.setPositiveButton("确认", new View.OnClickListener(){
						@Override
						public void onClick(View v) {
							closeWindow();
						}
					});
		    		dialog.show();
				}else{
					finish();
					overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
				}
			}else if(R.id.bt_spc_wode_input_nickname_clear == v.getId()){
				et_nickname.setText("");
			}
		}
	}
	
	private void Commit(){
		final String nickname = et_nickname.getText().toString();
		
		// Only the empty string is rejected; whitespace-only names are sent.
		if (nickname.equals("")) {
			ToastUtils.show(WoDe_ModifyPersonNickNameActivity.this, "昵称不能为空！");
			return;
		}else{
			User userBean = new User();
			userBean = SPCApplication.getInstance().getHhCart().getUser();
			if (userBean == null) {
				ToastUtils.show(WoDe_ModifyPersonNickNameActivity.this, "请先登入！");
				return;
			}
			
			// The new nickname fills both name and nickname, id and userid both carry the user id,
			// and gender and birthday are resent from the cached user.
			Map<String, String> params = new HashMap<String, String>();
			params.put("URL", "interface/udata/");
			params.put("method", "updateUserInfo");
			params.put("id", String.valueOf(userBean.getId()));
			params.put("userid",String.valueOf(userBean.getId()));
			params.put("name",nickname);
			params.put("gender",String.valueOf(userBean.getUserSex()));
			params.put("nickname",nickname);
			params.put("birthday",userBean.getuserbirthday());
			new sendOrderToServerForValueYTask(new GetTaskListener<Result<SysPassNewValue>>() {
				public void onGetTaskPostExecute(String object,YGetTask<Result<SysPassNewValue>> task) {
					getModifyData(task.getValue());
				}
			}, params).execute();
			
		}
	}
	
	private void getModifyData(Result<SysPassNewValue> data) {
		int itemCount = 0;
		// A null reply leaves the count at 0 and is reported as a failure, the same as a total of
		// zero.
		if (data != null) {
			itemCount = data.getTotal();
        }

		if (itemCount > 0) {
			String nickname = et_nickname.getText().toString();
			Log.i("huahua",nickname);
			// The status and nickName extras carry which field changed and its new value.
			Intent intent = new Intent(WoDe_ModifyPersonNickNameActivity.this, WoDe_ModifyPersonInfo.class);
			intent.putExtra("status", "nickname");
			intent.putExtra("nickName", nickname);
			WoDe_ModifyPersonNickNameActivity.this.setResult(request_editnickname_result, intent);
			overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
			finish();
		} else {
			ToastUtils.show(WoDe_ModifyPersonNickNameActivity.this, "修改失败！");
		}
	}
	
	/**
	 * Called by the discard dialog's confirm button; closes with the same slide-back animation as
	 * an unchanged back.
	 */
	private void closeWindow() {
		finish();
		overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
	}
}
