/*
 * Supplies a list of elements and builds a value of type C.
 */
package com.android.mltcode.paycertificationapi;

public interface ElementsSource<C, T> {

	ElementList<T> getElements();

	C build();

}
