/*
 * Interface with no methods and a nested Default class that implements it.
 */
package com.android.mltcode.paycertificationapi;

public interface Defaults3 {
	class Default implements Defaults3 {
	}
}
