package com.android.mltcode.paycertificationapi;

/**
 * A data set drawn as shapes: their size, and the radius and colour of the hole in them.
 */
public interface ShapeDataSet {
    float getShapeSize();

    float getHoleRadius();

    int getHoleColor();
}
