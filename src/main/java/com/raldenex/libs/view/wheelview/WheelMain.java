/*
 * Drives three WheelViews as a year, month and day picker over 1900 to 2100. The year and month
 * wheels share a listener that rebuilds the day wheel for that month's length, and passDtControl
 * adds a listener writing getTime to a TextView. initDateTimePicker must run before passDtControl
 * and getTime.
 */
package com.raldenex.libs.view.wheelview;

import android.view.View;
import android.widget.TextView;

import com.raldenex.R;
import com.raldenex.libs.view.wheelcity.OnWheelChangedListener;
import com.raldenex.libs.view.wheelcity.WheelView;
import com.raldenex.libs.view.wheelcity.adapters.ArrayWheelAdapter;

import java.util.Calendar;
import java.util.Locale;

/**
 * 年月日三个滚轮（布局timepicker中的year、month、day），日数随年月变化。
 */
public class WheelMain {
	private static final int START_YEAR = 1900, END_YEAR = 2100;

	/**
	 * Screen height in pixels; set it before initDateTimePicker to scale the item text, since
	 * adapters read it when built.
	 */
	public int screenheight;
	private final View view;
	private WheelView wvYear;
	private WheelView wvMonth;
	private WheelView wvDay;

	public WheelMain(View view) {
		this.view = view;
	}

	private ArrayWheelAdapter<String> adapter(int from, int to, String unit) {
		String[] items = new String[to - from + 1];
		for (int i = from; i <= to; i++) {
			items[i - from] = i + unit;
		}
		ArrayWheelAdapter<String> a = new ArrayWheelAdapter<String>(view.getContext(), items);
		if (screenheight > 0) {
			float scaled = view.getResources().getDisplayMetrics().scaledDensity;
			// 2.5% of the screen height converted to sp; e.g. 1920px at scaledDensity 3 gives
			// 16sp.
			a.setTextSize(Math.round(screenheight * 0.025f / scaled));
		}
		return a;
	}

	/** month从0起（Calendar.MONTH） */
	public void initDateTimePicker(int year, int month, int day) {
		wvYear = (WheelView) view.findViewById(R.id.year);
		wvMonth = (WheelView) view.findViewById(R.id.month);
		wvDay = (WheelView) view.findViewById(R.id.day);
		wvYear.setViewAdapter(adapter(START_YEAR, END_YEAR, "年"));
		wvYear.setCurrentItem(year - START_YEAR);
		wvMonth.setViewAdapter(adapter(1, 12, "月"));
		wvMonth.setCurrentItem(month);
		updateDays();
		// Day comes after updateDays, so the day wheel already has that month's length; the
		// listeners are added after, so these initial settings don't reach them.
		wvDay.setCurrentItem(day - 1);
		OnWheelChangedListener daysListener = new OnWheelChangedListener() {
			@Override
			public void onChanged(WheelView wheel, int oldValue, int newValue) {
				updateDays();
			}
		};
		wvYear.addChangingListener(daysListener);
		wvMonth.addChangingListener(daysListener);
	}

	private void updateDays() {
		Calendar c = Calendar.getInstance();
		c.clear();
		c.set(wvYear.getCurrentItem() + START_YEAR, wvMonth.getCurrentItem(), 1);
		int max = c.getActualMaximum(Calendar.DAY_OF_MONTH);
		// Keeps the day in range; e.g. the 31st (index 30) with April selected becomes index 29,
		// the 30th.
		int day = Math.min(wvDay.getCurrentItem(), max - 1);
		wvDay.setViewAdapter(adapter(1, max, "日"));
		wvDay.setCurrentItem(day);
	}

	/** yyyy-MM-dd */
	public String getTime() {
		return String.format(Locale.US, "%04d-%02d-%02d", wvYear.getCurrentItem() + START_YEAR,
				wvMonth.getCurrentItem() + 1, wvDay.getCurrentItem() + 1);
	}

	/** 滚轮变化时把日期写到tv上 */
	public void passDtControl(final TextView tv) {
		OnWheelChangedListener l = new OnWheelChangedListener() {
			@Override
			public void onChanged(WheelView wheel, int oldValue, int newValue) {
				tv.setText(getTime());
			}
		};
		// The day-count listener was added first, so when the year or month changes the day is
		// clamped before the text is written.
		wvYear.addChangingListener(l);
		wvMonth.addChangingListener(l);
		wvDay.addChangingListener(l);
	}
}
