package com.android.mltcode.paycertificationapi;

import java.util.List;

/**
 * The elements an ElementsSource holds.
 *
 * @param <T> the element type
 */
public interface ElementList<T> extends List<T> {
}
