// Stand-in for MPAndroidChart (com.github.mikephil.charting, not served): a bar, either one value or a stack of values.
package com.github.mikephil.charting.data;

import com.android.mltcode.paycertificationapi.Range;

public class BarEntry extends Entry {
    private float[] yVals;
    private Range[] ranges;
    private float negativeSum;
    private float positiveSum;

    public BarEntry(float x, float y) {
        super(x, y);
    }

    public BarEntry(float x, float[] vals) {
        super(x, sum(vals));
        setVals(vals);
    }

    public BarEntry(float x, float[] vals, Object data) {
        super(x, sum(vals), data);
        setVals(vals);
    }

    private void setVals(float[] vals) {
        yVals = vals;
        negativeSum = 0f;
        positiveSum = 0f;
        if (vals == null) {
            ranges = null;
            return;
        }
        ranges = new Range[vals.length];
        float negRemain = 0f;
        float posRemain = 0f;
        for (int i = 0; i < vals.length; i++) {
            float value = vals[i];
            if (value < 0) {
                negativeSum += -value;
                // In this stub, negative values stack down from zero. For {-2, -3} the ranges are
                // (0, -2) and (-2, -5). MPAndroidChart starts them at minus the negative sum and
                // stacks upward, giving (-5, -3) and (-3, 0).
                ranges[i] = new Range(negRemain, negRemain + value);
                negRemain += value;
            } else {
                positiveSum += value;
                ranges[i] = new Range(posRemain, posRemain + value);
                posRemain += value;
            }
        }
    }

    private static float sum(float[] vals) {
        float sum = 0f;
        if (vals != null) {
            for (float v : vals) {
                sum += v;
            }
        }
        return sum;
    }

    public float[] getYVals() {
        return yVals;
    }

    public boolean isStacked() {
        return yVals != null;
    }

    public Range[] getRanges() {
        return ranges;
    }

    public float getNegativeSum() {
        return negativeSum;
    }

    public float getPositiveSum() {
        return positiveSum;
    }

    @Override
    public BarEntry copy() {
        return yVals == null ? new BarEntry(getX(), getY()) : new BarEntry(getX(), yVals.clone(), getData());
    }
}
