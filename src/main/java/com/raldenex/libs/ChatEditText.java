/*
 * EditText subclass whose constructors all chain to the three-argument one, while the touch and
 * focus overrides only forward to the superclass, so it behaves like a plain EditText.
 */
package com.raldenex.libs;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

public class ChatEditText extends EditText {

    public ChatEditText(Context context) {
        this(context, null);
    }

    public ChatEditText(Context context, AttributeSet attrs) {
        // Passes 0 as the default style attribute, so the theme's editTextStyle is not applied
        // unless a style comes from the attributes.
        this(context, attrs, 0);
    }

    public ChatEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

    }
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return super.onTouchEvent(event);
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction,
                                  Rect previouslyFocusedRect) {

        super.onFocusChanged(focused, direction, previouslyFocusedRect);
    }
}
