// Stand-in for the com.android.http image views (not served by the registry): URL image view drawn as a circle.
package com.android.http;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;

public class CircleNetworkImage extends WebImageView {
    private final Path mClip = new Path();

    public CircleNetworkImage(Context context) {
        this(context, null);
    }

    public CircleNetworkImage(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleNetworkImage(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        mClip.reset();
        mClip.addCircle(getWidth() / 2f, getHeight() / 2f, Math.min(getWidth(), getHeight()) / 2f, Path.Direction.CW);
        canvas.save();
        canvas.clipPath(mClip);
        super.onDraw(canvas);
        canvas.restore();
    }
}
