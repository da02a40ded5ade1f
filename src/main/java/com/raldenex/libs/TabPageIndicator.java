/*
 * Shows a horizontally scrolling row of clickable TextView tabs, one per page of a ViewPager, and
 * keeps the row in step with the pager. setViewPager registers the row as the pager's page-change
 * listener and builds the tabs, and a tab click calls setCurrentItem. onPageScrolled stores the
 * page and swipe fraction that onDraw uses to slide the indicator bar, while onPageSelected
 * recolors the tabs and centers the chosen one. notifyDataSetChanged reads the pager, so
 * setViewPager must come first.
 */
package com.raldenex.libs;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * ViewPager的标签栏：可横向滚动，选中标签下方画指示线，标签之间画分隔线。
 */
public class TabPageIndicator extends HorizontalScrollView implements ViewPager.OnPageChangeListener {

	public enum IndicatorMode {
		/** 标签等宽平分整行 */
		MODE_WEIGHT_NOEXPAND_SAME,
		/** 标签按文字宽度，总宽不足一行时拉伸铺满 */
		MODE_NOWEIGHT_EXPAND_NOSAME
	}

	/**
	 * The row's only child; child i is the tab for page i, which onDraw and onPageSelected rely
	 * on.
	 */
	private final LinearLayout tabsContainer;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private ViewPager pager;
	private IndicatorMode mode = IndicatorMode.MODE_WEIGHT_NOEXPAND_SAME;
	/**
	 * Page the indicator is drawn from during a swipe, as reported by onPageScrolled; selected is
	 * the highlighted page, and the two can differ mid-swipe.
	 */
	private int current = 0;
	private int selected = 0;
	private float offset = 0f;
	private int indicatorColor = 0xFF9465FF;
	private int dividerColor = 0x1A000000;
	private int dividerPadding = 0;
	private int textColor = 0xFF000000;
	private int textColorSelected = 0xFF9465FF;
	private int textSize = 0;

	public TabPageIndicator(Context context) {
		this(context, null);
	}

	public TabPageIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);
		setHorizontalScrollBarEnabled(false);
		// Without this the scroll view skips onDraw, so neither dividers nor indicator would be
		// painted.
		setWillNotDraw(false);
		// Stretches the container to at least the view's width, so weighted tabs can fill a short
		// row.
		setFillViewport(true);
		tabsContainer = new LinearLayout(context);
		addView(tabsContainer, new LayoutParams(-1, -1));
	}

	public void setViewPager(ViewPager viewPager) {
		if (pager != null) {
			pager.removeOnPageChangeListener(this);
		}
		pager = viewPager;
		pager.addOnPageChangeListener(this);
		current = selected = pager.getCurrentItem();
		notifyDataSetChanged();
	}

	public void notifyDataSetChanged() {
		tabsContainer.removeAllViews();
		int count = pager.getAdapter() == null ? 0 : pager.getAdapter().getCount();
		int pad = (int) (16 * getResources().getDisplayMetrics().density);
		for (int i = 0; i < count; i++) {
			final int index = i;
			TextView tab = new TextView(getContext());
			CharSequence title = pager.getAdapter().getPageTitle(i);
			tab.setText(title == null ? "" : title);
			tab.setGravity(Gravity.CENTER);
			tab.setPadding(pad, pad / 2, pad, pad / 2);
			tab.setSingleLine();
			tab.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					pager.setCurrentItem(index);
				}
			});
			tabsContainer.addView(tab, new LinearLayout.LayoutParams(0, -1));
		}
		applyMode();
		updateTabStyles();
	}

	public void setIndicatorMode(IndicatorMode mode) {
		this.mode = mode;
		applyMode();
	}

	private void applyMode() {
		boolean same = mode == IndicatorMode.MODE_WEIGHT_NOEXPAND_SAME;
		for (int i = 0; i < tabsContainer.getChildCount(); i++) {
			// Width 0 with weight 1 gives every tab an equal share; wrap_content with weight 1
			// starts each tab at its text width and splits any leftover width among them.
			tabsContainer.getChildAt(i).setLayoutParams(same
					? new LinearLayout.LayoutParams(0, -1, 1f) : new LinearLayout.LayoutParams(-2, -1, 1f));
		}
		tabsContainer.requestLayout();
	}

	private void updateTabStyles() {
		for (int i = 0; i < tabsContainer.getChildCount(); i++) {
			TextView tab = (TextView) tabsContainer.getChildAt(i);
			tab.setTextColor(i == selected ? textColorSelected : textColor);
			// Only positive sizes are applied, in pixels; setting 0 later does not bring back the
			// default size.
			if (textSize > 0) {
				tab.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
			}
		}
		invalidate();
	}

	public void setIndicatorColor(int color) {
		indicatorColor = color;
		invalidate();
	}

	public void setDividerColor(int color) {
		dividerColor = color;
		invalidate();
	}

	public void setDividerPadding(int px) {
		dividerPadding = px;
		invalidate();
	}

	public void setTextColor(int color) {
		textColor = color;
		updateTabStyles();
	}

	public void setTextColorSelected(int color) {
		textColorSelected = color;
		updateTabStyles();
	}

	/** 文字大小，单位px */
	public void setTextSize(int px) {
		textSize = px;
		updateTabStyles();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		int count = tabsContainer.getChildCount();
		if (count == 0) {
			return;
		}
		int h = getHeight();
		float density = getResources().getDisplayMetrics().density;
		paint.setColor(dividerColor);
		paint.setStrokeWidth(density);
		for (int i = 0; i < count - 1; i++) {
			float x = tabsContainer.getChildAt(i).getRight();
			canvas.drawLine(x, dividerPadding, x, h - dividerPadding, paint);
		}
		View tab = tabsContainer.getChildAt(current);
		float left = tab.getLeft(), right = tab.getRight();
		// Interpolates between the two tabs' edges; e.g. current 1 spanning 100..200, next
		// 200..350 and offset 0.25 give left 125 and right 237.5. With offset 0, or on the last
		// tab, the bar sits under tab current.
		if (offset > 0f && current < count - 1) {
			View next = tabsContainer.getChildAt(current + 1);
			left += (next.getLeft() - left) * offset;
			right += (next.getRight() - right) * offset;
		}
		paint.setColor(indicatorColor);
		canvas.drawRect(left, h - 3 * density, right, h, paint);
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		current = position;
		offset = positionOffset;
		invalidate();
	}

	@Override
	public void onPageSelected(int position) {
		selected = position;
		updateTabStyles();
		View tab = tabsContainer.getChildAt(position);
		if (tab != null) {
			// Centers the tab: e.g. left 300 and width 100 in a 400px view give scroll x 150,
			// placing it at 150..250; the scroll view clamps the value at either end.
			smoothScrollTo(tab.getLeft() - (getWidth() - tab.getWidth()) / 2, 0);
		}
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}
}
