package com.android.mltcode.paycertificationapi;

import android.graphics.PointF;

import java.util.List;

/**
 * Moves a point along each keyframe's cubic curve: from its start point through its two control
 * points (pathCp1, pathCp2) to its end point; without control points, in a straight line. The same
 * PointF is returned on every call.
 */
public class SplineKeyframeAnimation extends BaseKeyframeAnimation<PointF, PointF> {
    public final PointF point = new PointF();

    public SplineKeyframeAnimation(List<Keyframe<PointF>> keyframes) {
        super(keyframes);
    }

    @Override
    public PointF getValue(Keyframe<PointF> keyframe, float t) {
        PointF p0 = keyframe.startValue;
        PointF p3 = keyframe.endValue == null ? p0 : keyframe.endValue;
        PointF p1 = keyframe.pathCp1 == null ? p0 : keyframe.pathCp1;
        PointF p2 = keyframe.pathCp2 == null ? p3 : keyframe.pathCp2;
        float u = 1f - t;
        float a = u * u * u, b = 3f * u * u * t, c = 3f * u * t * t, d = t * t * t;
        point.set(a * p0.x + b * p1.x + c * p2.x + d * p3.x, a * p0.y + b * p1.y + c * p2.y + d * p3.y);
        return point;
    }
}
