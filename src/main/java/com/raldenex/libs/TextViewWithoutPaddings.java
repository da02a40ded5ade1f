/*
 * A TextView that sizes itself and draws its text by the tight ink bounds of the glyphs instead of
 * font line metrics and padding. calculateTextParams fills the shared mPaint and mBounds from the
 * current text and text size; onMeasure turns those bounds into the view size, and onDraw
 * recomputes them and shifts the text so its ink starts at the view's top-left corner.
 */
package com.raldenex.libs;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.TextView;

public class TextViewWithoutPaddings extends TextView {

    private final Paint   mPaint  = new Paint();
    private final Rect    mBounds = new Rect();

    public TextViewWithoutPaddings(Context context) {
        super(context);
    }
    
    public TextViewWithoutPaddings(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    
    public TextViewWithoutPaddings(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
    
    public TextViewWithoutPaddings(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
        super(context, attrs, defStyle, defStyleRes);
    }

    private String calculateTextParams() {
        final String text = getText().toString();
        final int textLength = text.length();
        mPaint.setTextSize(getTextSize());
        mPaint.getTextBounds(text, 0, textLength, mBounds);

        // Empty text gets zero width, so onMeasure reports a width of 0.
        if (textLength == 0) {
            mBounds.right = mBounds.left;
        }
        
        return text;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        final String text = calculateTextParams();
        final int left = mBounds.left;
        final int bottom = mBounds.bottom;
        // After this offset mBounds.bottom is the ink height; with left 2, top -20 and bottom 5
        // the height is 25 and the text is drawn at x -2 with baseline 20, putting the ink at 0,0.
        mBounds.offset(-mBounds.left, -mBounds.top);
        mPaint.setAntiAlias(true);
        mPaint.setColor(getCurrentTextColor());
        canvas.drawText(text, -left, mBounds.bottom - bottom, mPaint);
    }
    
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        calculateTextParams();
        // Replaces the size super.onMeasure chose, ignoring the measure specs: width is right -
        // left and height bottom - top.
        setMeasuredDimension(mBounds.right - mBounds.left, -mBounds.top + mBounds.bottom);
    }
}
