// Stand-in for the ViewPagerIndicator library (not served by the registry): underline under the current ViewPager page, optionally fading out.
package com.viewpagerindicator;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

import com.raldenex.R;

/**
 * This indicator has no touch handling and saves no state. The library's indicator lets a drag on
 * the strip move the pager and keeps the current page across a restore.
 */
public class UnderlinePageIndicator extends View implements ViewPager.OnPageChangeListener {
    private static final int FADE_FRAME_MS = 30;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    boolean mFades;
    private int mFadeDelay, mFadeBy;
    ViewPager mViewPager;
    private ViewPager.OnPageChangeListener mListener;
    private int mScrollState, mCurrentPage;
    private float mPositionOffset;

    final Runnable mFadeRunnable = new Runnable() {
        @Override
        public void run() {
            if (!mFades) return;
            int alpha = Math.max(mPaint.getAlpha() - mFadeBy, 0);
            mPaint.setAlpha(alpha);
            invalidate();
            if (alpha > 0) postDelayed(this, FADE_FRAME_MS);
        }
    };

    public UnderlinePageIndicator(Context context) {
        this(context, null);
    }

    public UnderlinePageIndicator(Context context, AttributeSet attrs) {
        this(context, attrs, R.attr.vpiUnderlinePageIndicatorStyle);
    }

    public UnderlinePageIndicator(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.UnderlinePageIndicator, defStyle, 0);
        mFades = a.getBoolean(R.styleable.UnderlinePageIndicator_fades, true);
        mPaint.setColor(a.getColor(R.styleable.UnderlinePageIndicator_selectedColor, 0xFF33B5E5));
        mFadeDelay = a.getInteger(R.styleable.UnderlinePageIndicator_fadeDelay, 300);
        mFadeBy = 0xFF / (Math.max(a.getInteger(R.styleable.UnderlinePageIndicator_fadeLength, 400), FADE_FRAME_MS) / FADE_FRAME_MS);
        a.recycle();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mViewPager == null || mViewPager.getAdapter() == null) return;
        int count = mViewPager.getAdapter().getCount();
        if (count == 0) return;
        if (mCurrentPage >= count) {
            setCurrentItem(count - 1);
            return;
        }
        float pageWidth = (getWidth() - getPaddingLeft() - getPaddingRight()) / (float) count;
        float left = getPaddingLeft() + pageWidth * (mCurrentPage + mPositionOffset);
        canvas.drawRect(left, getPaddingTop(), left + pageWidth, getHeight() - getPaddingBottom(), mPaint);
    }

    /**
     * The old ViewPager's page listener is not cleared before a new pager is bound, unlike the
     * library, which sets the old pager's listener to null first.
     */
    public void setViewPager(ViewPager viewPager) {
        if (mViewPager == viewPager) return;
        if (viewPager.getAdapter() == null) throw new IllegalStateException("ViewPager does not have adapter instance.");
        mViewPager = viewPager;
        mViewPager.setOnPageChangeListener(this);
        invalidate();
        post(new Runnable() {
            @Override
            public void run() {
                if (mFades) post(mFadeRunnable);
            }
        });
    }

    public void setCurrentItem(int item) {
        if (mViewPager == null) throw new IllegalStateException("ViewPager has not been bound.");
        mViewPager.setCurrentItem(item);
        mCurrentPage = item;
        invalidate();
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        mListener = listener;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        mScrollState = state;
        if (mListener != null) mListener.onPageScrollStateChanged(state);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        mCurrentPage = position;
        mPositionOffset = positionOffset;
        if (mFades) {
            if (positionOffsetPixels > 0) {
                removeCallbacks(mFadeRunnable);
                mPaint.setAlpha(0xFF);
            } else if (mScrollState != ViewPager.SCROLL_STATE_DRAGGING) {
                postDelayed(mFadeRunnable, mFadeDelay);
            }
        }
        invalidate();
        if (mListener != null) mListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
    }

    @Override
    public void onPageSelected(int position) {
        if (mScrollState == ViewPager.SCROLL_STATE_IDLE) {
            mCurrentPage = position;
            mPositionOffset = 0;
            invalidate();
            mFadeRunnable.run();
        }
        if (mListener != null) mListener.onPageSelected(position);
    }
}
