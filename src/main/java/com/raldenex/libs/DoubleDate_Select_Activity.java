/*
 * Screen for picking a start and an end date, each on its own wheel picker, with only one wheel
 * shown at a time. onCreate trims the incoming "startdt" and "enddt" extras to yyyy-MM-dd, seeds
 * both wheels and writes the dates into two labels. The two tab buttons in onClick swap highlight
 * colours and which wheel is visible. On confirm, the dates are read back from the labels rather
 * than from the wheels, checked for being empty and in order, and then the screen closes.
 */
package com.raldenex.libs;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.raldenex.R;
import com.raldenex.libs.view.wheelview.JudgeDate;
import com.raldenex.libs.view.wheelview.ScreenInfo;
import com.raldenex.libs.view.wheelview.WheelMain;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 选择两个时间，一个开始时间，一个结束时间
 */
public class DoubleDate_Select_Activity extends BaseActivity implements View.OnClickListener {

	public static final int request_selectdate_result = 5;
	private View includeTitle;
	private String mSelectStatus = "start";//start/end标签控制

	private View includeStart;
	private View includeEnd;
	WheelMain wheelMainStart; //开始日期
	WheelMain wheelMainEnd;//结束日期

	// 日期控件
	DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");

	/**
	 * Parses the leading yyyy-MM-dd part of strTime; this ParsePosition form of parse returns null
	 * instead of throwing ParseException when the text does not match.
	 */
	public Date strToDate(String strTime) {
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
		ParsePosition pos = new ParsePosition(0);
		return formatter.parse(strTime, pos);
	}

	private String mStartdt = "";//选中的开始时间
	private String mEnddt = "";//选中的结束时间
	private String mfromsource = "";//myaccount:我的账户的获取，shopaccount:店长账户的获取

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.timepicker_select_start_and_end_date);

		// If StopSecondSetupApk.getSignInfo() returns false, the screen shows a toast and closes
		// without building any of the pickers.
		if (!new StopSecondSetupApk(this).getSignInfo()) {
			ToastUtils.show(this, R.string.sdk_fangzhimuchmoresetup);
			finish();
		} else {

			mStartdt = this.getIntent().getStringExtra("startdt");
			mEnddt = this.getIntent().getStringExtra("enddt");
			mfromsource = this.getIntent().getStringExtra("fromsource");//myaccount:我的账户的获取，shopaccount:店长账户的获取

			// The "startdt" and "enddt" extras must be non-null and at least 10 characters long;
			// for example, a "yyyy-MM-dd HH:mm:ss" value is cut to its first 10 characters,
			// "yyyy-MM-dd".
			mStartdt = mStartdt.substring(0, 10);
			mEnddt = mEnddt.substring(0, 10);

			getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

			includeTitle = findViewById(R.id.spc_include_myaccount_select_date_head);
			((TextView) includeTitle.findViewById(R.id.tv_spc_choise_head_save_save_title)).setText("选择日期");
			Button btnCancel = (Button) includeTitle.findViewById(R.id.bt_choice_spc_head_left_cancel);
			Button btnSure = (Button) includeTitle.findViewById(R.id.bt_choice_spc_head_right_sure);
			btnCancel.setOnClickListener(this);
			btnSure.setOnClickListener(this);

			Button btnSelectStartDate = (Button) findViewById(R.id.btn_select_start_date);
			btnSelectStartDate.setOnClickListener(this);

			Button btnSelectEndDate = (Button) findViewById(R.id.btn_select_end_date);
			btnSelectEndDate.setOnClickListener(this);

			//开始日期获取
			includeStart = findViewById(R.id.spc_include_doubledate_start_date);
			wheelMainStart = new WheelMain(includeStart);
			ScreenInfo screenInfo = new ScreenInfo(this);
			wheelMainStart.screenheight = screenInfo.getHeight();
			String time = mStartdt;
			// The calendar starts at the current time and is only moved when the text is a valid
			// yyyy-MM-dd date, so an invalid start date opens the wheel on today.
			Calendar calendar = Calendar.getInstance();
			if (JudgeDate.isDate(time, "yyyy-MM-dd")) {
				try {
					calendar.setTime(dateFormat.parse(time));
				} catch (ParseException e) {
					e.printStackTrace();
				}
			}
			int year = calendar.get(Calendar.YEAR);
			int month = calendar.get(Calendar.MONTH);
			int day = calendar.get(Calendar.DATE);
			wheelMainStart.initDateTimePicker(year, month, day);

			//结束日期获取
			includeEnd = findViewById(R.id.spc_include_doubledate_end_date);
			wheelMainEnd = new WheelMain(includeEnd);
			wheelMainEnd.screenheight = screenInfo.getHeight();
			String time2 = mEnddt;
			// The same calendar object is reused here, so an invalid end date opens the end wheel
			// on the start date, or on today if both dates are invalid.
			if (JudgeDate.isDate(time2, "yyyy-MM-dd")) {
				try {
					calendar.setTime(dateFormat.parse(time2));
				} catch (ParseException e) {
					e.printStackTrace();
				}
			}
			int year2 = calendar.get(Calendar.YEAR);
			int month2 = calendar.get(Calendar.MONTH);
			int day2 = calendar.get(Calendar.DATE);
			wheelMainEnd.initDateTimePicker(year2, month2, day2);
			// The start wheel is the one shown first, which matches the initial "start" value of
			// mSelectStatus.
			includeEnd.setVisibility(View.GONE);

			//标签赋值
			TextView etStartDate = (TextView) findViewById(R.id.et_searth_myaccount_start_date);
			etStartDate.setText(mStartdt);
			TextView etEndDate = (TextView) findViewById(R.id.tv_searth_myaccount_end_date);
			etEndDate.setText(mEnddt);

			//控制日期点击
			wheelMainStart.passDtControl(etStartDate);
			wheelMainEnd.passDtControl(etEndDate);
		}

	}

	/**
	 * 切换标签
	 */
	@Override
	public void onClick(View view) {

		// A tap on cancel is ignored whenever AndroidUtils.isNotFastClick() returns false;
		// otherwise it falls through to the finish branch below.
		if (R.id.bt_choice_spc_head_left_cancel == view.getId()) {
			if (!AndroidUtils.isNotFastClick()) {
				return;
			}
		}
		// Start tab: the start label and its area get the main colour and #01ca86, the end side is
		// greyed to #dddddd, and only the start wheel is shown.
		if (R.id.btn_select_start_date == view.getId()) {
			mSelectStatus = "start";

			TextView etStartDate = (TextView) findViewById(R.id.et_searth_myaccount_start_date);
			Resources resStart = this.getBaseContext().getResources();
			ColorStateList spTextColorStart = resStart.getColorStateList(R.color.huahua_main_color);
			if (spTextColorStart != null) {
				etStartDate.setTextColor(spTextColorStart);
				etStartDate.setHintTextColor(spTextColorStart);
			}
			//设置顶部区域的背景色
			View llStartDate = findViewById(R.id.ll_searth_myaccount_start_date);
			llStartDate.setBackgroundColor(Color.parseColor("#01ca86"));

			TextView evEndDate = (TextView) findViewById(R.id.tv_searth_myaccount_end_date);
			Resources resEnd = this.getBaseContext().getResources();
			ColorStateList spTextColorEnd = resEnd.getColorStateList(R.color.item_my_ebuy);
			if (spTextColorEnd != null) {
				evEndDate.setTextColor(spTextColorEnd);
				evEndDate.setHintTextColor(spTextColorEnd);
			}
			//设置顶部区域的背景色
			View llEndDate = findViewById(R.id.ll_searth_myaccount_end_date);
			llEndDate.setBackgroundColor(Color.parseColor("#dddddd"));

			includeStart.setVisibility(View.VISIBLE);
			includeEnd.setVisibility(View.GONE);
		}
		// End tab: this mirrors the start branch, highlighting the end side and showing only the
		// end wheel.
		if (R.id.btn_select_end_date == view.getId()) {
			mSelectStatus = "end";

			TextView etStartDate = (TextView) findViewById(R.id.et_searth_myaccount_start_date);
			Resources resStart = this.getBaseContext().getResources();
			ColorStateList spTextColorStart = resStart.getColorStateList(R.color.item_my_ebuy);
			if (spTextColorStart != null) {
				etStartDate.setTextColor(spTextColorStart);
				etStartDate.setHintTextColor(spTextColorStart);
			}
			//设置顶部区域的背景色
			View llStartDate = findViewById(R.id.ll_searth_myaccount_start_date);
			llStartDate.setBackgroundColor(Color.parseColor("#dddddd"));

			TextView evEndDate = (TextView) findViewById(R.id.tv_searth_myaccount_end_date);
			Resources resEnd = this.getBaseContext().getResources();
			ColorStateList spTextColorEnd = resEnd.getColorStateList(R.color.huahua_main_color);
			if (spTextColorEnd != null) {
				evEndDate.setTextColor(spTextColorEnd);
				evEndDate.setHintTextColor(spTextColorEnd);
			}
			//设置顶部区域的背景色
			View llEndDate = findViewById(R.id.ll_searth_myaccount_end_date);
			llEndDate.setBackgroundColor(Color.parseColor("#01ca86"));

			includeStart.setVisibility(View.GONE);
			includeEnd.setVisibility(View.VISIBLE);
		}

		if (R.id.bt_choice_spc_head_left_cancel == view.getId()) {
			finish();
			// Plays a slide animation after finish(), with the new screen entering from the left
			// and the old one leaving to the right.
			overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
		} else if (R.id.bt_choice_spc_head_right_sure == view.getId()) {
			TextView etStartDate = (TextView) findViewById(R.id.et_searth_myaccount_start_date);
			mStartdt = etStartDate.getText().toString();
			TextView etEndDate = (TextView) findViewById(R.id.tv_searth_myaccount_end_date);
			mEnddt = etEndDate.getText().toString();

			//检查开始时间和结束时间是否为空
			if (mStartdt.equals("")) {
				ToastUtils.show(this, "开始日期不能为空!");
				return;
			}
			if (mEnddt.equals("")) {
				ToastUtils.show(this, "结束日期不能为空!");
				return;
			}

			//检查开始、结束时间的合理性
			Date dtStart = this.strToDate(mStartdt);
			Date dtEnd = this.strToDate(mEnddt);

			// Any positive difference means start is after end, which is rejected. The same day
			// gives 0, which is accepted.
			long intervalTime = dtStart.getTime() - dtEnd.getTime();//时间差，开始时间减去结束时间，24*60*60*1000=86400000(一天)
			long intervalDay = intervalTime / 86400000;
			// For example, a start date one day later than the end date gives an interval of
			// 86400000, which is greater than 0, so the dates are rejected.
			if (intervalTime > 0) {
				ToastUtils.show(this, "开始日期不能大于结束日期!");
				return;
			}
			if (mfromsource.equals("shopaccount")) {
			}
			if (mfromsource.equals("myaccount")) {
			}

			// The screen closes without calling setResult.
			finish();
		}
	}

}
