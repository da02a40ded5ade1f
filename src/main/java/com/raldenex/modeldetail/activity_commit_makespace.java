/*
 * Pre-fills the start and end fields with today and tomorrow. On confirm it parses both dates
 * strictly, computes the day count including both ends, and hands the three values back to the
 * caller before closing.
 */
package com.raldenex.modeldetail;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.raldenex.R;
import com.raldenex.libs.AndroidUtils;
import com.raldenex.libs.BaseActivity;
import com.raldenex.libs.ToastUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 选择租赁日期: returns result code 7 with startdate, enddate (yyyy-MM-dd) and days, the count of
 * rental days including both ends.
 */
public class activity_commit_makespace extends BaseActivity implements View.OnClickListener {
	public static final int resultCode = 7;
	/**
	 * One day in milliseconds; the day count divides by it and rounds, so a 23- or 25-hour day
	 * across a clock change still counts as one day.
	 */
	private static final long DAY = 24L * 3600 * 1000;
	private final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_commit_makespace);
		Intent intent = getIntent();
		AndroidUtils.setTextView(this, R.id.tv_spc_head_title, "选择租赁日期");
		AndroidUtils.setTextView(this, R.id.tv_commit_makespace_name, intent.getStringExtra("goodsName"));
		AndroidUtils.setTextView(this, R.id.tv_commit_makespace_price, "￥" + intent.getStringExtra("price"));
		long today = System.currentTimeMillis();
		((EditText) findViewById(R.id.et_commit_makespace_startdate)).setText(dateFormat.format(new Date(today)));
		((EditText) findViewById(R.id.et_commit_makespace_enddate)).setText(dateFormat.format(new Date(today + DAY)));
		findViewById(R.id.bt_spc_head_return).setOnClickListener(this);
		findViewById(R.id.bt_commit_makespace_sure).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		if (R.id.bt_spc_head_return == v.getId()) {
			finish();
			overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
		} else if (R.id.bt_commit_makespace_sure == v.getId()) {
			String start = ((EditText) findViewById(R.id.et_commit_makespace_startdate)).getText().toString().trim();
			String end = ((EditText) findViewById(R.id.et_commit_makespace_enddate)).getText().toString().trim();
			long days;
			try {
				// Strict parsing rejects out-of-range values such as 2019-02-30 instead of rolling
				// them into March, so the user gets the format toast.
				dateFormat.setLenient(false);
				// Example: start 2019-01-30 and end 2019-02-01 differ by 2 days, plus 1 for
				// counting both ends, so days is 3; equal dates give 1.
				days = Math.round((dateFormat.parse(end).getTime() - dateFormat.parse(start).getTime()) / (double) DAY) + 1;
			} catch (ParseException e) {
				ToastUtils.show(this, "请输入日期，格式为2019-01-31！");
				return;
			}
			// An end one day before the start gives -1 + 1 = 0, so any end date earlier than the
			// start is rejected here.
			if (days < 1) {
				ToastUtils.show(this, "结束日期不能早于开始日期！");
				return;
			}
			Intent data = new Intent();
			data.putExtra("startdate", start);
			data.putExtra("enddate", end);
			// The day count goes back as a string extra, not as a long.
			data.putExtra("days", String.valueOf(days));
			setResult(resultCode, data);
			finish();
		}
	}
}
