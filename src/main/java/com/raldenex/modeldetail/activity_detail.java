/*
 * Requests the plan from getActivityDetail, using the goodsId extra as the id, and fills the
 * detail layout when the reply arrives. onClick handles only the back button.
 */
package com.raldenex.modeldetail;

import android.os.Bundle;
import android.view.View;

import com.raldenex.R;
import com.raldenex.SPCApplication;
import com.raldenex.libs.AndroidUtils;
import com.raldenex.libs.BaseActivity;
import com.raldenex.libs.ToastUtils;
import com.util.data.Result;
import com.util.data.SysPassNewValue;
import com.util.task.GetTaskListener;
import com.util.task.YGetTask;
import com.util.task.impl.sendOrderToServerForValueYTask;

import java.util.HashMap;
import java.util.Map;

/**
 * 活动方案详情: reads the plan named by the goodsId extra and shows its title, price, picture and
 * description (fields as in the getActivityListPage rows).
 */
public class activity_detail extends BaseActivity implements View.OnClickListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_case_detail);
		AndroidUtils.setTextView(this, R.id.tv_spc_head_title, "活动方案详情");
		findViewById(R.id.bt_spc_head_return).setOnClickListener(this);

		Map<String, String> params = new HashMap<String, String>();
		params.put("URL", "interface/data/");
		params.put("method", "getActivityDetail");
		// A missing goodsId extra puts null as the id.
		params.put("id", getIntent().getStringExtra("goodsId"));
		new sendOrderToServerForValueYTask(new GetTaskListener<Result<SysPassNewValue>>() {
			@Override
			public void onGetTaskPostExecute(String tag, YGetTask<Result<SysPassNewValue>> task) {
				showDetail(task.getValue());
			}
		}, params).execute();
	}

	private void showDetail(Result<SysPassNewValue> result) {
		// Checks both the reply and its data, since either can be null after a failed request; in
		// that case only the toast is shown.
		if (result == null || result.getData() == null) {
			ToastUtils.show(this, "获取数据失败！");
			return;
		}
		SysPassNewValue v = result.getData();
		// varValue2 holds the title, varValue3 the price shown with the 娱豆 unit, text1 the
		// description and varValue5 the picture path.
		AndroidUtils.setTextView(this, R.id.tv_activitycase_detail_name, v.getVarValue2());
		AndroidUtils.setTextView(this, R.id.tv_activitycase_detail_price, v.getVarValue3() + "娱豆");
		AndroidUtils.setTextView(this, R.id.tv_activitycase_detail_desc, v.getText1());
		// The picture URL is the application's web image path with varValue5 appended directly,
		// with no separator added between them.
		AndroidUtils.setWebImageView(findViewById(R.id.ll_activitycase_detail), R.id.webimg_activitycase_detail_image,
				SPCApplication.getInstance().getWebImagePath() + v.getVarValue5());
	}

	@Override
	public void onClick(View v) {
		if (R.id.bt_spc_head_return == v.getId()) {
			finish();
			overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
		}
	}
}
