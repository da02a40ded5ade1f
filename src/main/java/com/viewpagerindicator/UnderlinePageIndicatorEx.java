/*
 * Underline page indicator whose setViewPager only attaches the pager, redraws and schedules the
 * fade-out when fading is enabled. The two-argument constructor supplies
 * vpiUnderlinePageIndicatorStyle as the default style attribute.
 */
package com.viewpagerindicator;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

import com.raldenex.R;

public class UnderlinePageIndicatorEx extends UnderlinePageIndicator {
    public UnderlinePageIndicatorEx(Context context) {
        super(context, null);
    }

    public UnderlinePageIndicatorEx(Context context, AttributeSet attrs) {
        super(context, attrs, R.attr.vpiUnderlinePageIndicatorStyle);
    }

    public UnderlinePageIndicatorEx(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
    
    @Override
    public void setViewPager(ViewPager view){
    	// Passing the pager that is already attached does nothing, and a pager without an adapter
    	// is rejected before any state changes. No page-change listener is registered here.
    	if (mViewPager != view) {
            if (view.getAdapter() == null) {
                throw new IllegalStateException("ViewPager does not have adapter instance.");
            }
            mViewPager = view;
            invalidate();
            // mFades is read when this runnable runs rather than at call time, and the fade itself
            // is then queued separately as mFadeRunnable.
            post(new Runnable() {
                @Override
                public void run() {
                    if (mFades) {
                        // fade out the indicator;
                    	post(mFadeRunnable);
                    }
                }
            });
        }    	
    }
    
}
