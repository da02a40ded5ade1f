/*
 * Gives animators the points along a quadratic Bezier curve from the start value to the end value,
 * bent toward the control point passed to the constructor.
 */
package com.raldenex.libs;

import android.animation.TypeEvaluator;
import android.graphics.PointF;

public class BezierTypeEvaluator implements TypeEvaluator<PointF> {
        //控制点
    private PointF mControllPoint;

    public BezierTypeEvaluator(PointF controllPoint) {
        this.mControllPoint = controllPoint;
    }


    @Override
    public PointF evaluate(float t, PointF startValue, PointF endValue) {
        PointF point = new PointF();
        // Quadratic Bezier formula; with start (0,0), control (100,200), end (200,0) and t=0.5 the
        // weights are 0.25, 0.5 and 0.25, giving the point (100,100).
        point.x = (1 - t) * (1 - t) * startValue.x + 2 * t * (1 - t) * mControllPoint.x + t * t * endValue.x;
        point.y = (1 - t) * (1 - t) * startValue.y + 2 * t * (1 - t) * mControllPoint.y + t * t * endValue.y;

        return point;
    }
}
