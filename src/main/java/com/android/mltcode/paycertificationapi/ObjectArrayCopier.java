/*
 * Copies an Object array and returns the copy only if ArrayFilterSupport.filter accepts it with
 * the given field names and offsets; otherwise it returns null.
 */
package com.android.mltcode.paycertificationapi;

public class ObjectArrayCopier extends ArrayFilterSupport implements ArrayCopyStrategy<Object[]> {

	@Override
	public Object[] copyArray(Object[] src, String[] fieldNames, int[] offsets) {
		if (src == null) {
			return null;
		}

		Object[] result = new Object[src.length];
		// The copy is shallow: the new array holds the same element references as src.
		System.arraycopy(src, 0, result, 0, src.length);
		if (filter(false, result, fieldNames, offsets)) {
			return result;
		}
		else {
			return null;
		}
	}
}
