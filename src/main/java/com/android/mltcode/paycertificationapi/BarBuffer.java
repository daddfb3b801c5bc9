/*
 * Fills a flat float array with four values per bar for a chart renderer. setDataSet walks the
 * entries and splits a stacked entry into one segment per value. addBar scales each segment by
 * phaseY and writes it. The phases, width and inversion only take effect if they are set before
 * setDataSet. index counts the floats written so far.
 */
package com.android.mltcode.paycertificationapi;

import com.github.mikephil.charting.data.BarEntry;

/**
 * The rectangles (left, top, right, bottom in values) of a data set's bars, one per value of a
 * stacked bar, cut to the animation's phases.
 */
public class BarBuffer {
    public float[] buffer;
    public int index;
    public float phaseX = 1f;
    public float phaseY = 1f;
    public int dataSetIndex;
    public boolean inverted;
    public float barWidth = 1f;
    public final boolean containsStacks;

    public BarBuffer(int size, boolean containsStacks) {
        this.buffer = new float[size];
        this.containsStacks = containsStacks;
    }

    public int size() {
        return index;
    }

    public void setPhases(float phaseX, float phaseY) {
        this.phaseX = phaseX;
        this.phaseY = phaseY;
    }

    public void setDataSetIndex(int index) {
        dataSetIndex = index;
    }

    public void setInverted(boolean inverted) {
        this.inverted = inverted;
    }

    public void setBarWidth(float width) {
        barWidth = width;
    }

    /** Fills the buffer from the data set's entries. */
    public void setDataSet(IBarDataSet data) {
        index = 0;
        // phaseX limits how many entries are drawn, rounding up: 10 entries at phase 0.35 give
        // ceil(3.5) = 4 bars.
        int count = (int) Math.ceil(data.getEntryCount() * phaseX);
        // Four floats per bar times the stack size. The array only grows and is never shrunk.
        int needed = count * 4 * Math.max(1, data.getStackSize());
        if (buffer.length < needed) {
            buffer = new float[needed];
        }
        float half = barWidth / 2f;
        for (int i = 0; i < count; i++) {
            BarEntry e = data.getEntryForIndex(i);
            if (e == null) {
                continue;
            }
            float x = e.getX();
            float[] vals = e.getYVals();
            if (!containsStacks || vals == null) {
                addBar(x - half, e.getY(), x + half, 0f);
                continue;
            }
            float posY = 0f;
            // Negative segments stack upward from minus the entry's negative sum. For the values
            // -2 and -3, the segments run from -5 to -3 and then from -3 to 0.
            float negY = -e.getNegativeSum();
            for (float value : vals) {
                float y;
                float yStart;
                // A zero value, while either running sum is still zero, becomes a flat segment at
                // 0.
                if (value == 0f && (posY == 0f || negY == 0f)) {
                    y = value;
                    yStart = y;
                } else if (value >= 0f) {
                    y = posY;
                    yStart = posY + value;
                    posY = yStart;
                } else {
                    y = negY;
                    yStart = negY + Math.abs(value);
                    negY += Math.abs(value);
                }
                addBar(x - half, Math.max(y, yStart), x + half, Math.min(y, yStart));
            }
        }
    }

    private void addBar(float left, float top, float right, float bottom) {
        float high = Math.max(top, bottom) * phaseY;
        float low = Math.min(top, bottom) * phaseY;
        buffer[index++] = left;
        // When inverted, top and bottom swap, so the bar grows the other way.
        buffer[index++] = inverted ? low : high;
        buffer[index++] = right;
        buffer[index++] = inverted ? high : low;
    }
}
