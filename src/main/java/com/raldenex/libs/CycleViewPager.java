/*
 * Fragment that builds a ViewPager with a row of dot indicators over it, pages through the given
 * image views and can advance them on a timer. setData may come before or after onCreateView; bind
 * runs once both the views and the pager exist, setting click listeners, dots and the adapter. In
 * cycle mode the caller's view list carries an extra page at each end. When the pager settles on
 * one of them, it jumps without animation to the matching real page, and the dot and click indexes
 * are shifted by one. The timer runnable reposts itself while wheel mode is on and is removed in
 * setWheel and onDestroyView.
 */
package com.raldenex.libs;

import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 图片轮播Fragment。循环模式下views首尾各多一张补位图片，页码与infos下标差一。
 */
public class CycleViewPager extends Fragment implements ViewPager.OnPageChangeListener {

	public interface ImageCycleViewListener {
		void onImageClick(ADInfo info, int position, View imageView);
	}

	private ViewPager viewPager;
	private LinearLayout indicatorLayout;
	private List<ImageView> imageViews = new ArrayList<ImageView>();
	private List<ADInfo> infos = new ArrayList<ADInfo>();
	private View[] indicators = new View[0];
	private ImageCycleViewListener listener;
	private CycleViewPagerHandler handler;
	/**
	 * Must be set before binding, since bind reads it for the start page and the click index.
	 */
	private boolean isCycle = false;
	private boolean isWheel = false;
	/**
	 * True while the user drags; the timer then skips its step but keeps running.
	 */
	private boolean isDragging = false;
	/**
	 * Timer period in milliseconds.
	 */
	private int time = 5000;
	/**
	 * Pager index, counting the padding pages in cycle mode.
	 */
	private int currentPosition = 0;
	private boolean indicatorCenter = false;

	private final Runnable wheelRunnable = new Runnable() {
		@Override
		public void run() {
			// Stops rescheduling once the view is gone, wheel mode is off, or there are fewer than
			// two pages; setWheel posts it again.
			if (viewPager == null || !isWheel || imageViews.size() < 2) {
				return;
			}
			if (!isDragging) {
				// Wraps with modulo. With 5 views in cycle mode, page 3 advances to padding page
				// 4, and the idle jump then shows page 1.
				viewPager.setCurrentItem((currentPosition + 1) % imageViews.size(), true);
			}
			handler.postDelayed(this, time);
		}
	};

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		handler = new CycleViewPagerHandler(getActivity());
		FrameLayout root = new FrameLayout(getActivity());
		viewPager = new ViewPager(getActivity());
		viewPager.setId(View.generateViewId());
		root.addView(viewPager, new FrameLayout.LayoutParams(-1, -1));
		indicatorLayout = new LinearLayout(getActivity());
		FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(-2, -2,
				Gravity.BOTTOM | (indicatorCenter ? Gravity.CENTER_HORIZONTAL : Gravity.RIGHT));
		lp.setMargins(dp(8), dp(8), dp(8), dp(8));
		root.addView(indicatorLayout, lp);
		viewPager.addOnPageChangeListener(this);
		// Data set before the view existed is bound now.
		if (!imageViews.isEmpty()) {
			bind();
		}
		// Starts the timer if wheel mode was turned on before the handler existed.
		setWheel(isWheel);
		return root;
	}

	private int dp(int v) {
		return (int) (v * getResources().getDisplayMetrics().density + 0.5f);
	}

	public void setCycle(boolean isCycle) {
		this.isCycle = isCycle;
	}

	public boolean isCycle() {
		return isCycle;
	}

	public void setData(List<ImageView> views, List<ADInfo> list, ImageCycleViewListener listener) {
		// The views are copied into a new list, so later changes to the caller's list do not alter
		// the pages; infos is kept as given.
		this.imageViews = new ArrayList<ImageView>(views);
		this.infos = list;
		this.listener = listener;
		if (viewPager != null) {
			bind();
		}
	}

	private void bind() {
		indicatorLayout.removeAllViews();
		// One dot per info, not per view, so in cycle mode there are two fewer dots than pages.
		indicators = new View[infos.size()];
		for (int i = 0; i < indicators.length; i++) {
			indicators[i] = new View(getActivity());
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(dp(7), dp(7));
			lp.setMargins(dp(3), 0, dp(3), 0);
			indicatorLayout.addView(indicators[i], lp);
		}
		for (int i = 0; i < imageViews.size(); i++) {
			final int pos = i;
			imageViews.get(i).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (listener != null && !infos.isEmpty()) {
						// With 3 infos and 5 pages, page 1 gives info 0 and page 3 gives 2;
						// padding page 0 gives 2 and padding page 4 gives 0.
						int idx = isCycle ? (pos - 1 + infos.size()) % infos.size() : pos;
						listener.onImageClick(infos.get(idx), pos, v);
					}
				}
			});
		}
		viewPager.setAdapter(new PagerAdapter() {
			@Override
			public int getCount() {
				return imageViews.size();
			}

			@Override
			public boolean isViewFromObject(View view, Object object) {
				return view == object;
			}

			@Override
			public Object instantiateItem(ViewGroup container, int position) {
				View v = imageViews.get(position);
				// A view can still sit in an earlier container and must be detached before it is
				// added again.
				if (v.getParent() != null) {
					((ViewGroup) v.getParent()).removeView(v);
				}
				container.addView(v);
				return v;
			}

			@Override
			public void destroyItem(ViewGroup container, int position, Object object) {
				container.removeView((View) object);
			}
		});
		// Cycle mode starts on page 1, the first real page; with two or fewer views it starts on
		// 0.
		currentPosition = isCycle && imageViews.size() > 2 ? 1 : 0;
		viewPager.setCurrentItem(currentPosition, false);
		setIndicator(currentPosition);
	}

	private void setIndicator(int position) {
		// In cycle mode page 1 lights dot 0; an index outside the dots lights none.
		int idx = isCycle ? position - 1 : position;
		for (int i = 0; i < indicators.length; i++) {
			GradientDrawable dot = new GradientDrawable();
			dot.setShape(GradientDrawable.OVAL);
			// Opaque white marks the current dot, translucent white the others.
			dot.setColor(i == idx ? 0xFFFFFFFF : 0x88FFFFFF);
			indicators[i].setBackground(dot);
		}
	}

	public void setWheel(boolean isWheel) {
		this.isWheel = isWheel;
		if (handler != null) {
			// Removing first keeps a single timer pending, however often this is called.
			handler.removeCallbacks(wheelRunnable);
			if (isWheel) {
				handler.postDelayed(wheelRunnable, time);
			}
		}
	}

	public void setTime(int time) {
		this.time = time;
		// Restarts the timer so the new period counts from now.
		setWheel(isWheel);
	}

	public void setIndicatorCenter() {
		indicatorCenter = true;
		if (indicatorLayout != null) {
			FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) indicatorLayout.getLayoutParams();
			lp.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
			indicatorLayout.setLayoutParams(lp);
		}
	}

	@Override
	public void onDestroyView() {
		if (handler != null) {
			handler.removeCallbacks(wheelRunnable);
		}
		// Cleared so that a setData before the next onCreateView only stores its data, and the
		// timer stops at its null check.
		viewPager = null;
		super.onDestroyView();
	}

	@Override
	public void onPageSelected(int position) {
		// Recorded even for padding pages, because the idle handler reads it.
		currentPosition = position;
		int max = imageViews.size() - 1;
		if (isCycle && max >= 2 && (position == 0 || position == max)) {
			return; // 补位页，停下后跳到对应的真实页
		}
		setIndicator(position);
	}

	@Override
	public void onPageScrollStateChanged(int state) {
		isDragging = state == ViewPager.SCROLL_STATE_DRAGGING;
		int max = imageViews.size() - 1;
		// Once scrolling settles, padding page 0 jumps to max-1 and padding page max jumps to 1;
		// with 5 views, 0 goes to 3 and 4 goes to 1. The jump selects a real page, so
		// onPageSelected updates the dots.
		if (state == ViewPager.SCROLL_STATE_IDLE && isCycle && max >= 2) {
			if (currentPosition == 0) {
				viewPager.setCurrentItem(max - 1, false);
			} else if (currentPosition == max) {
				viewPager.setCurrentItem(1, false);
			}
		}
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}
}
