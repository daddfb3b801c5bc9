/*
 * Holds PairValue data from one value or a frame list; getValues wraps the stored values in a new
 * FrameAnimation each call.
 */
package com.android.mltcode.paycertificationapi;

import java.util.List;

public class SingleValueSource extends MultiValueData<PairValue, PairValue> {

	public SingleValueSource(final PairValue value) {
		super(value);
	}

	public SingleValueSource(final List<ValueFrame<PairValue>> value) {
		super(value);
	}

	@Override
	public ValueAnimation<PairValue, PairValue> getValues() {
		return new FrameAnimation(values);
	}
}
