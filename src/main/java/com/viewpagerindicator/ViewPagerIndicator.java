/*
 * A horizontal strip of date tabs that follows a ViewPager. Each tab is inflated from
 * selfdefine_indicator with two text lines and a circle image, and is sized to the screen width
 * divided by the visible tab count. setTabItemTitles builds the tabs and wires each one to move
 * the pager. setViewPager installs a page listener that scrolls the strip during swipes, recolours
 * and marks the selected tab, then forwards the events to an optional IndicatorPageListener. Click
 * handlers read mViewPager when tapped, so setViewPager must come before the first tap.
 */
package com.viewpagerindicator;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.raldenex.R;
import com.raldenex.StyleableAttrs;

import java.util.List;

public class ViewPagerIndicator extends LinearLayout {

    /**
     * Mirrors ViewPager's three page events. Each is called after the strip has done its own
     * scrolling or highlighting for that event.
     */
    public interface IndicatorPageListener {
        public void onPageSelected2(int position);

        public void onPageScrolled2(int position, float positionOffset, int positionOffsetPixels);

        public void onPageScrollStateChanged2(int state);
    }

    /**
     * An ARGB colour with alpha 0x77, applied only by the one-argument generateTextView.
     */
    private static final int COLOR_TEXT_NORMAL = 0x77FFFFFF;
    private static final int COLOR_TEXT_HIGHLIGHTCOLOR = 0XFFFFFFFF;

    /**
     * 默认一个屏幕显示7个tab
     */
    private static final int COUNT_DEFAULT_TAB = 7;
    /**
     * The divisor in every width and scroll calculation. A value of zero makes those divisions
     * throw ArithmeticException.
     */
    private int mTabVisibleCount = COUNT_DEFAULT_TAB;

    /**
     * Set by setViewPager. Tab click listeners read this field at click time, not when they are
     * created.
     */
    public ViewPager mViewPager;

    /**
     * Optional; while it is null, page events are handled locally and not forwarded.
     */
    private IndicatorPageListener onPageChangeListener;

    /**
     * 控件构造方法；
     * 
     * @param context
     */
    public ViewPagerIndicator(Context context) {
        this(context, null);
    }

    /**
     * 控件构造方法；
     * 
     * @param context
     * @param attrs
     */
    public ViewPagerIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        mInflater = LayoutInflater.from(context);

        TypedArray a = context.obtainStyledAttributes(attrs, StyleableAttrs.styleable.ViewPagerIndicator);
        mTabVisibleCount = 7;
        
        if (mTabVisibleCount < 0) {
            mTabVisibleCount = COUNT_DEFAULT_TAB;
        }

        a.recycle();
    }

    /**
     * Kept from construction so that generateTextView can inflate tab layouts without a root.
     */
    LayoutInflater mInflater;

    /**
     * 重写后的方法--列表标题数添加完毕后，通过代码处理每个标题的宽度；
     */
    @Override
    protected void onFinishInflate() {
    	Log.e("TAG", "onFinishInflate");
        super.onFinishInflate();

        // Children declared in XML are resized here; tabs added later through setTabItemTitles get
        // their width in generateTextView instead.
        int cCount = getChildCount();
        if (cCount == 0) {
            return;
        }

        // Integer division: a 1080-pixel-wide screen with 7 tabs gives 154 pixels each, leaving 2
        // pixels unused.
        int cWidth = getScreenWidth() / mTabVisibleCount;
        LayoutParams params = null;
        for (int i = 0; i < cCount; i++) {
            View view = getChildAt(i);
            // The cast holds because children declared inside this LinearLayout carry
            // LinearLayout.LayoutParams.
            params = (LayoutParams) view.getLayoutParams();
            // Zero weight stops the layout from sharing leftover space, so the fixed width is used
            // exactly.
            params.weight = 0;
            params.width = cWidth;
            view.setLayoutParams(params);
        }

        setItemClickEvent();
    }

    /**
     * 重写后的方法--无功能，只是简单调用了下父类方法；
     */
    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
    }

    /**
     * 自定义的方法--用于代码设置列表标题；
     * 
     * @param titles
     * @param strDate
     */
    public void setTabItemTitles(List<String> titles, List<String> strDate) {
        // Null or empty titles leave the current tabs untouched. strDate is indexed in parallel,
        // so it needs at least as many entries as titles, or get throws IndexOutOfBoundsException.
        if (titles != null && titles.size() > 0) {
            // Replaces all existing tabs rather than appending to them.
            this.removeAllViews();
            for (int i = 0; i < titles.size(); i++) {
                this.addView(generateTextView(titles.get(i), strDate.get(i)));
            }
            // The new views have no click listeners yet, so the listeners are wired again with
            // indices matching the new order.
            setItemClickEvent();
        }
    }

    /**
     * 自定义的方法--实例化时，添加数据；
     * 
     * @param string
     * @param strDate
     * @return
     */
    private View generateTextView(String string,String strDate) {
    	// Inflating with a null root drops the XML root's layout params, so lp below supplies the
    	// size instead.
    	View lineSelectData = mInflater.inflate(R.layout.selfdefine_indicator, null);
        // FILL_PARENT keeps the full height, and the width is then narrowed to one tab's share of
        // the screen.
        LayoutParams lp = new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
        lp.width = getScreenWidth() / mTabVisibleCount;
        lp.leftMargin = 0;
        lp.rightMargin = 0;
        // These margins are raw pixels, not dp, so the vertical gap varies with screen density.
        lp.bottomMargin = 10;
        lp.topMargin = 10;
        lineSelectData.setLayoutParams(lp);
        TextView tvWeek,tvDate;
        // The first text line shows the title and the second shows the matching date string.
        tvWeek = (TextView) lineSelectData.findViewById(R.id.tv_select_datetitle1);
        tvWeek.setText(string);
        tvDate = (TextView) lineSelectData.findViewById(R.id.tv_select_datetitle2);
        tvDate.setText(strDate);       
        return lineSelectData;
    }

    /**
     * 自定义的方法--新建标题，设相应属性；
     * 
     * @param str
     * @return
     */
    private TextView generateTextView(String str) {
        // Builds a plain centred 16sp TextView in the semi-transparent colour, using the same
        // per-tab width rule.
        TextView tv = new TextView(getContext());
        LayoutParams lp = new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
        lp.width = getScreenWidth() / mTabVisibleCount;
        tv.setGravity(Gravity.CENTER);
        tv.setTextColor(COLOR_TEXT_NORMAL);
        tv.setText(str);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        tv.setLayoutParams(lp);
        return tv;
    }

    /**
     * 自定义的方法--返回屏幕宽度；
     * 
     * @return
     */
    public int getScreenWidth() {
        // Measures the whole display rather than this view, so tab widths follow the screen even
        // if the strip is narrower. This runs for every tab created and on every scroll frame.
        WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        return outMetrics.widthPixels;
    }

    /**
     * 自定义的方法--设置滚动参数；
     * 
     * @param position
     * @param offset
     */
    public void scroll(int position, float offset) {
        // Scrolling happens only with more tabs than fit and only during a swipe at or beyond the
        // second-to-last visible slot. With 7 tabs of 154 pixels, position 6 at offset 0.5 gives
        // 77 + (6 - 5) * 154 = 231. As the offset nears 1, tab position+1 lands in the
        // second-to-last slot, keeping the next tab in view.
        int tabWidth = getScreenWidth() / mTabVisibleCount;
        if (offset > 0 && position >= (mTabVisibleCount - 2) && this.getChildCount() > mTabVisibleCount)
        {
            // With a count of 1, count minus 2 is -1, so the general formula would shift one tab
            // too far. This branch places the target tab at the left edge instead.
            if (mTabVisibleCount != 1) {
                this.scrollTo((int) (tabWidth * offset) + (position - (mTabVisibleCount - 2)) * tabWidth, 0);
            } else // 为count为1时 的特殊处理
            {
                this.scrollTo((int) (tabWidth * offset) + position * tabWidth, 0);
            }
        }
        // The view is redrawn even when the conditions skip scrolling.
        invalidate();
    }

    /**
     * 自定义的方法--修改标题颜色；
     * 
     * @param position
     */
    protected void highLightTextView(int position) {
        // Every tab must contain an iv_select_datecircle image. The circles are all hidden first
        // so that only the selected tab shows one.
        for (int i = 0; i < getChildCount(); i++) {
            ((ImageView) getChildAt(i).findViewById(R.id.iv_select_datecircle)).setVisibility(View.INVISIBLE);
        }

        // getChildAt returns null for a position outside the tab range, so the lookups below would
        // then fail.
        View view = getChildAt(position);
        ((ImageView) view.findViewById(R.id.iv_select_datecircle)).setVisibility(View.VISIBLE);
        ((TextView) view.findViewById(R.id.tv_select_datetitle1)).setTextColor(0xFFFFFFFF);
        ((TextView) view.findViewById(R.id.tv_select_datetitle2)).setTextColor(0xFFFFFFFF);
    }

    /**
     * 自定义的方法--重置颜色状态；
     */
    private void resetTextViewColor() {
        // Sets both text lines of every tab to black; onPageSelected calls this before
        // highlightTextView turns the selected tab white.
        for (int i = 0; i < getChildCount(); i++) {
            View view = getChildAt(i);
            ((TextView) view.findViewById(R.id.tv_select_datetitle1)).setTextColor(Color.parseColor("#000000"));
            ((TextView) view.findViewById(R.id.tv_select_datetitle2)).setTextColor(Color.parseColor("#000000"));
        }
    }

    /**
     * 自定义的方法--单击事件；
     */
    public void setItemClickEvent() {
        // Each listener captures its own index j, so a tap selects that tab's page through
        // whatever pager is attached at the time.
        final int cCount = getChildCount();
        for (int i = 0; i < cCount; i++) {
            final int j = i;
            View view = getChildAt(i);
            view.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    mViewPager.setCurrentItem(j);
                }
            });
        }
    }

    /**
     * 自定义的方法--ViewPager绑定事件处理；
     * 
     * @param mViewPager
     * @param pos
     */
    public void setViewPager(ViewPager mViewPager, int pos) {
        // ViewPager.setOnPageChangeListener holds a single listener, so this replaces any listener
        // set on the pager earlier.
        this.mViewPager = mViewPager;

        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrollStateChanged(int state) {
                if (null != onPageChangeListener) {
                    onPageChangeListener.onPageScrollStateChanged2(state);
                }
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // This runs on every frame of a swipe, so the strip tracks the finger rather than
                // jumping when the swipe ends.
                scroll(position, positionOffset);
                if (null != onPageChangeListener) {
                    onPageChangeListener.onPageScrolled2(position, positionOffset, positionOffsetPixels);
                }
            }

            @Override
            public void onPageSelected(int position) {
            	
                // The reset must come first; otherwise the previously selected tab would stay
                // white.
                resetTextViewColor();
                highLightTextView(position);
                // 执行回调
                if (null != onPageChangeListener) {
                    onPageChangeListener.onPageSelected2(position);
                }
            }
        });
        // The listener is installed before this call, so any selection event the pager fires is
        // handled.
        mViewPager.setCurrentItem(pos);
        // Highlighting directly marks pos whether or not the pager reports a selection. Other tabs
        // keep their inflated colours until the first reset.
        highLightTextView(pos);
    }

    /**
     * Sets the IndicatorPageListener, not the ViewPager listener. It is read on each event, so it
     * can be set before or after setViewPager.
     */
    public void setOnPageChangeListener(IndicatorPageListener pageListener) {
        this.onPageChangeListener = pageListener;
    }

    /**
     * 自定义的方法--设定一个屏幕显示tab的数量
     * 
     * @param count
     */
    public void setVisibleTabCount(int count) {
        // Nothing is validated. Scroll arithmetic uses the new count at once, but existing tabs
        // keep their widths until they are rebuilt, and zero makes later divisions throw.
        this.mTabVisibleCount = count;
    }

}
