package com.android.mltcode.paycertificationapi;

/**
 * 아무 동작도 하지 않는 레코드 구현
 */
public class NoOpWriter extends BiffTokenRecord {

  /**
   * Both overrides leave the record untouched. appendTo adds nothing to the buffer.
   */
  @Override
  public void reset() {
    // do nothing
  }
	  
  @Override
  public void appendTo(StringBuffer sb) {
	  // do nothing
  }

}
