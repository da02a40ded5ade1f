/*
 * Draws a vertical list of adapter item views itself, without adding them as children, centering
 * the current item between two lines. Drags go through the GestureDetector into doScroll, which
 * adds to a pixel offset and moves the current item once the offset passes whole item heights;
 * flings drive a Scroller whose position computeScroll feeds into doScroll. When a drag or fling
 * ends, justify snaps to the nearest item, and changeItem notifies listeners.
 */
package com.raldenex.libs.view.wheelcity;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Scroller;

import com.raldenex.libs.view.wheelcity.adapters.AbstractWheelTextAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 竖直滚轮：当前项居中显示在两条横线之间，上下拖动或快速滑动切换。
 */
public class WheelView extends View {
	private static final int DEF_VISIBLE_ITEMS = 5;

	private AbstractWheelTextAdapter adapter;
	/**
	 * Item views built from the adapter, cached by index and reused for every draw; cleared when a
	 * new adapter is set.
	 */
	private final SparseArray<View> itemViews = new SparseArray<View>();
	private final List<OnWheelChangedListener> changingListeners = new ArrayList<OnWheelChangedListener>();
	private final GestureDetector gestures;
	private final Scroller scroller;
	private final Paint linePaint = new Paint();
	private int currentItem = 0;
	private int visibleItems = DEF_VISIBLE_ITEMS;
	/**
	 * Pixel shift of all items from their rest position; positive moves them down, toward earlier
	 * items.
	 */
	private float offset = 0f;
	private int lastScrollY;

	public WheelView(Context context) {
		this(context, null);
	}

	public WheelView(Context context, AttributeSet attrs) {
		super(context, attrs);
		scroller = new Scroller(context);
		linePaint.setColor(0xFFCCCCCC);
		linePaint.setStrokeWidth(getResources().getDisplayMetrics().density);
		gestures = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
			@Override
			public boolean onDown(MotionEvent e) {
				scroller.forceFinished(true);
				getParent().requestDisallowInterceptTouchEvent(true);
				return true;
			}

			@Override
			public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
				// dy is the previous minus the current finger position, so a downward drag gives a
				// positive delta.
				doScroll(-dy);
				return true;
			}

			@Override
			public boolean onFling(MotionEvent e1, MotionEvent e2, float vx, float vy) {
				lastScrollY = 0;
				// The fling starts at 0, and lastScrollY was reset to match, so computeScroll
				// passes deltas from there.
				scroller.fling(0, 0, 0, (int) vy, 0, 0, -100000, 100000);
				invalidate();
				return true;
			}
		});
	}

	public void setVisibleItems(int count) {
		visibleItems = count > 0 ? count : DEF_VISIBLE_ITEMS;
		requestLayout();
	}

	public void setViewAdapter(AbstractWheelTextAdapter viewAdapter) {
		adapter = viewAdapter;
		itemViews.clear();
		int count = itemsCount();
		if (currentItem >= count) {
			currentItem = Math.max(0, count - 1);
		}
		offset = 0f;
		requestLayout();
		invalidate();
	}

	public void addChangingListener(OnWheelChangedListener listener) {
		changingListeners.add(listener);
	}

	public int getCurrentItem() {
		return currentItem;
	}

	public void setCurrentItem(int index) {
		offset = 0f;
		changeItem(index);
		invalidate();
	}

	private void changeItem(int index) {
		// Out-of-range or unchanged indexes are ignored without notifying, so setCurrentItem
		// silently drops a bad index.
		if (index < 0 || index >= itemsCount() || index == currentItem) {
			return;
		}
		int old = currentItem;
		currentItem = index;
		// Iterates a copy, so a listener may add listeners while being notified.
		for (OnWheelChangedListener l : new ArrayList<OnWheelChangedListener>(changingListeners)) {
			l.onChanged(this, old, index);
		}
	}

	private int itemsCount() {
		return adapter == null ? 0 : adapter.getItemsCount();
	}

	private View itemView(int index) {
		View v = itemViews.get(index);
		if (v == null && adapter != null) {
			v = adapter.getItem(index, null, null);
			if (v != null) {
				itemViews.put(index, v);
			}
		}
		return v;
	}

	private int itemHeight() {
		View v = itemView(0);
		if (v == null) {
			return (int) (36 * getResources().getDisplayMetrics().density);
		}
		v.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
		// At least 1, so the divisions in doScroll, justify and onDraw never divide by zero.
		return Math.max(v.getMeasuredHeight(), 1);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = MeasureSpec.getSize(widthMeasureSpec);
		// E.g. 40px items and 5 visible give 200; an AT_MOST limit of 150 cuts it to 150.
		int height = itemHeight() * visibleItems;
		if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY) {
			height = MeasureSpec.getSize(heightMeasureSpec);
		} else if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.AT_MOST) {
			height = Math.min(height, MeasureSpec.getSize(heightMeasureSpec));
		}
		setMeasuredDimension(width, height);
	}

	private void doScroll(float delta) {
		int count = itemsCount();
		if (count == 0) {
			return;
		}
		int h = itemHeight();
		offset += delta;
		// (int) truncates toward zero, so only whole item heights change the item; e.g. h 40, item
		// 5 and offset 90 give target 3 and offset 10.
		int target = Math.max(0, Math.min(count - 1, currentItem - (int) (offset / h)));
		offset -= (currentItem - target) * h;
		if (target == 0 && offset > h / 2f) {
			offset = h / 2f;
		} else if (target == count - 1 && offset < -h / 2f) {
			offset = -h / 2f;
		}
		changeItem(target);
		invalidate();
	}

	private void justify() {
		int h = itemHeight();
		int target = currentItem - Math.round(offset / h);
		offset = 0f;
		changeItem(Math.max(0, Math.min(itemsCount() - 1, target)));
		invalidate();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (!isEnabled() || itemsCount() == 0) {
			return false;
		}
		boolean handled = gestures.onTouchEvent(event);
		int action = event.getActionMasked();
		// gestures.onTouchEvent runs first, so a fling started by this ACTION_UP leaves the
		// scroller running and computeScroll snaps later.
		if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && scroller.isFinished()) {
			justify();
		}
		return handled || action == MotionEvent.ACTION_UP;
	}

	@Override
	public void computeScroll() {
		if (scroller.computeScrollOffset()) {
			int y = scroller.getCurrY();
			doScroll(y - lastScrollY);
			lastScrollY = y;
			if (scroller.isFinished()) {
				justify();
			} else {
				postInvalidateOnAnimation();
			}
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		int count = itemsCount();
		int w = getWidth(), h = getHeight();
		int ih = itemHeight();
		float centerTop = (h - ih) / 2f;
		// E.g. height 200 and item 40 give centerTop 80 and range 4 (200 / 40 / 2 + 2), covering
		// partly visible items.
		int range = h / ih / 2 + 2;
		for (int i = currentItem - range; i <= currentItem + range; i++) {
			if (i < 0 || i >= count) {
				continue;
			}
			View v = itemView(i);
			if (v == null) {
				continue;
			}
			// Items are not attached to the view tree, so each is measured and laid out here
			// before drawing.
			v.measure(MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(ih, MeasureSpec.EXACTLY));
			v.layout(0, 0, w, ih);
			float top = centerTop + (i - currentItem) * ih + offset;
			canvas.save();
			canvas.translate(0, top);
			v.draw(canvas);
			canvas.restore();
		}
		canvas.drawLine(0, centerTop, w, centerTop, linePaint);
		canvas.drawLine(0, centerTop + ih, w, centerTop + ih, linePaint);
	}
}
