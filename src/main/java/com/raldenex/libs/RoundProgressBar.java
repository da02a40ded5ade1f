/*
 * Draws a grey full ring with a red arc over it that starts at the top. The arc's sweep is the
 * clamped progress as a share of 360 degrees. setProgress requests the redraw with postInvalidate,
 * so it can be called off the UI thread.
 */
package com.raldenex.libs;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/** A ring that fills clockwise with the progress (0..100). */
public class RoundProgressBar extends View {
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private int progress;

	public RoundProgressBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(6);
	}

	public synchronized void setProgress(int progress) {
		// Clamped to 0..100: 150 becomes 100 and -5 becomes 0.
		this.progress = Math.max(0, Math.min(100, progress));
		postInvalidate();
	}

	public synchronized int getProgress() {
		return progress;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// Inset by 6, the stroke width, so the whole stroke stays inside the view bounds.
		RectF oval = new RectF(6, 6, getWidth() - 6, getHeight() - 6);
		paint.setColor(Color.LTGRAY);
		canvas.drawArc(oval, 0, 360, false, paint);
		paint.setColor(Color.rgb(0xE8, 0x46, 0x3A));
		// -90 degrees is the top; progress 25 sweeps 360 * 25 / 100 = 90 degrees.
		canvas.drawArc(oval, -90, 360 * progress / 100f, false, paint);
	}
}
