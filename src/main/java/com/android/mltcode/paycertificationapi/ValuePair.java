/*
 * Holds two final references, the first limited to Element subtypes, built through the constructor
 * or of.
 */
package com.android.mltcode.paycertificationapi;

public class ValuePair<A extends Element, M> {

	public final A first;
	public final M second;

	public ValuePair(A first, M second) {
		this.first = first;
		this.second = second;
	}

	public static <A extends Element, M>
	ValuePair<A, M> of(A first, M second) {
		return new ValuePair<>(first, second);
	}

}
