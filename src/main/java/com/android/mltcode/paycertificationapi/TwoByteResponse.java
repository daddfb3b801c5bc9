/*
 * Wraps a BoxInput response after BaseMessage processing and keeps one number taken from two
 * payload bytes.
 */
package com.android.mltcode.paycertificationapi;

/**
 * Response carrying a value decoded from bytes 2 and 3.
 */
public class TwoByteResponse extends BaseMessage {
  public int value;

  public TwoByteResponse(BoxInput input) {
    super(input);
    byte[] response = input.getBytes();
    // With fewer than four bytes, value stays 0.
    if (response.length > 3) {
      this.value = ByteUtils.bytesToInt(response[2], response[3]);
    }
  }

  public int getValue() {
    return value;
  }
}
