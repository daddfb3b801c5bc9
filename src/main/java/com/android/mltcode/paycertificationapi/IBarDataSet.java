package com.android.mltcode.paycertificationapi;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarEntry;

import java.util.List;

/**
 * A data set of bars, as the bar renderers read it: its entries, stacks, colours and borders.
 */
public interface IBarDataSet {
    int getStackSize();

    boolean isStacked();

    String[] getStackLabels();

    int getBarShadowColor();

    float getBarBorderWidth();

    int getHighlightColor();

    int getHighlightAlpha();

    int getEntryCount();

    BarEntry getEntryForIndex(int index);

    YAxis.AxisDependency getAxisDependency();

    int getColor();

    int getColor(int index);

    List<Integer> getColors();

    boolean isVisible();

    default YAxis.AxisDependency axisDependency() {
        return getAxisDependency();
    }

    default int color() {
        return getColor();
    }

    /** The width of the line around each bar. */
    default float lineWidth() {
        return getBarBorderWidth();
    }

    default int entryCount() {
        return getEntryCount();
    }

    default BarEntry entryAt(int index) {
        return getEntryForIndex(index);
    }

    /** The bars' colours, under the name the bar renderer counts them by: with one, every bar takes it (singleColor). */
    default List<Integer> stackLabels() {
        return getColors();
    }

    default int singleColor() {
        return getColor();
    }

    default int colorAt(int index) {
        return getColor(index);
    }

    /** The gradient of all bars; none unless a data set gives one. */
    default GradientColor gradientColor() {
        return null;
    }

    default List<GradientColor> gradientColorList() {
        return null;
    }

    default GradientColor gradientColorAt(int index) {
        List<GradientColor> list = gradientColorList();
        return list == null || list.isEmpty() ? gradientColor() : list.get(index % list.size());
    }

    /** The entry whose x is closest to x; of several there, the one whose y is closest to closestToY. */
    default BarEntry entryForXValue(float x, float closestToY) {
        BarEntry best = null;
        for (int i = 0; i < getEntryCount(); i++) {
            BarEntry e = getEntryForIndex(i);
            if (best == null || Math.abs(e.getX() - x) < Math.abs(best.getX() - x)
                    || (e.getX() == best.getX() && Math.abs(e.getY() - closestToY) < Math.abs(best.getY() - closestToY))) {
                best = e;
            }
        }
        return best;
    }
}
