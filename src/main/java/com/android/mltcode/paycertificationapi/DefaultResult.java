/*
 * A Result subclass whose constructor passes code 0 and an empty text to the parent.
 */
package com.android.mltcode.paycertificationapi;

public final class DefaultResult extends Result {
  public DefaultResult(int errorCode) {
    super(0, "");
  }
}
