/*
 * Shows an inquiry form for one resource. On submit it checks login and the two required fields,
 * collects the form into addInquiry parameters and sends them with sendOrderToServerForValueYTask,
 * and inquiryDone turns the reply into a toast, closing the screen on success. The protected
 * layout, title and channel fields are read in onCreate and onClick, so a subclass assigns them in
 * an instance initializer, which runs before onCreate. putExtras is the hook where a subclass adds
 * its own parameters.
 */
package com.raldenex.modeldetail;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.raldenex.R;
import com.raldenex.SPCApplication;
import com.raldenex.libs.AndroidUtils;
import com.raldenex.libs.BaseActivity;
import com.raldenex.libs.ToastUtils;
import com.raldenex.model.User;
import com.util.data.Result;
import com.util.data.SysPassNewValue;
import com.util.task.GetTaskListener;
import com.util.task.YGetTask;
import com.util.task.impl.sendOrderToServerForValueYTask;

import java.util.HashMap;
import java.util.Map;

/**
 * 演艺资源询档: sends an inquiry (addInquiry, channel 3) for the resource in goodsId, as
 * Activity_Commit_Contract_MingXin does for stars.
 */
public class activity_commit_contract_performing extends BaseActivity implements View.OnClickListener {
	/**
	 * Read by onCreate, so a subclass must assign it before that, as
	 * activity_commit_yuding_fenguan_room does in its initializer.
	 */
	protected int layout = R.layout.activity_commit_contract_performing;
	protected String title = "询问档期";
	protected String channel = "3";
	protected String productId = "";
	protected String productName = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(layout);
		Intent intent = getIntent();
		// A missing goodsId extra leaves productId null, and that null is put into varvalue14 as
		// is.
		productId = intent.getStringExtra("goodsId");
		productName = intent.getStringExtra("goodsName");
		AndroidUtils.setTextView(this, R.id.tv_spc_head_title, title);
		AndroidUtils.setTextView(this, R.id.tv_commit_inquiry_name, productName);
		// A missing price extra is shown as "￥null", because string concatenation prints null.
		AndroidUtils.setTextView(this, R.id.tv_commit_inquiry_price, "￥" + intent.getStringExtra("price"));
		findViewById(R.id.bt_spc_head_return).setOnClickListener(this);
		findViewById(R.id.bt_commit_inquiry_submit).setOnClickListener(this);
	}

	/**
	 * Reads the field fresh on each call, so the values sent are the ones on screen at the moment
	 * of submit.
	 */
	private String text(int id) {
		return ((EditText) findViewById(id)).getText().toString();
	}

	@Override
	public void onClick(View v) {
		if (R.id.bt_spc_head_return == v.getId()) {
			finish();
			overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
		} else if (R.id.bt_commit_inquiry_submit == v.getId()) {
			User user = SPCApplication.getInstance().getHhCart().getUser();
			if (user == null) {
				ToastUtils.show(this, "请先登入！");
				return;
			}
			// Only company and telephone are required; date and content may be empty and are then
			// sent as empty strings.
			if (text(R.id.et_commit_inquiry_company).equals("")) {
				ToastUtils.show(this, "主办单位不能为空！");
				return;
			}
			if (text(R.id.et_commit_inquiry_telephone).equals("")) {
				ToastUtils.show(this, "手机号码不能为空！");
				return;
			}
			Map<String, String> values = new HashMap<String, String>();
			values.put("URL", "interface/udata/");
			values.put("method", "addInquiry");
			values.put("channelid", channel);
			values.put("varvalue1", text(R.id.et_commit_inquiry_company));
			values.put("varvalue2", text(R.id.et_commit_inquiry_date));
			values.put("varvalue6", text(R.id.et_commit_inquiry_content));
			values.put("varvalue14", productId);
			values.put("varvalue15", productName);
			// Runs after the shared keys and before varvalue40, so a subclass key that matches an
			// earlier one replaces it, while varvalue40, intvalue3 and userid always keep these
			// values.
			putExtras(values);
			values.put("varvalue40", text(R.id.et_commit_inquiry_telephone));
			// The same user id is sent twice, as intvalue3 and as userid.
			values.put("intvalue3", String.valueOf(user.getId()));
			values.put("userid", String.valueOf(user.getId()));
			new sendOrderToServerForValueYTask(new GetTaskListener<Result<SysPassNewValue>>() {
				@Override
				public void onGetTaskPostExecute(String key, YGetTask<Result<SysPassNewValue>> task) {
					inquiryDone(task.getValue());
				}
			}, values).execute();
		}
	}

	protected void putExtras(Map<String, String> values) {
	}

	private void inquiryDone(Result<SysPassNewValue> result) {
		// A null value means no usable reply, and total 0 means the server declined, with the
		// reason in msg; any other total counts as success and closes the screen.
		if (result == null) {
			ToastUtils.show(this, "链接服务器失败！");
		} else if (result.getTotal() == 0) {
			ToastUtils.show(this, "提交失败:" + result.getMsg());
		} else {
			ToastUtils.show(this, "询盘提交成功,请保持联系手机畅通,客服会直接联系您！");
			finish();
		}
	}
}
