/*
 * Converts strings to BigInteger values for the ParsedValue base.
 */
package com.android.mltcode.paycertificationapi;

import java.math.BigInteger;

public class BigIntegerConverter
  extends ParsedValue<BigInteger>
{
  public BigIntegerConverter() {}
  
  @Override
  public BigInteger parse(String s)
  {
    // Reads base-10 digits with an optional sign; malformed text throws NumberFormatException.
    return new BigInteger(s);
  }
  
  public BigIntegerConverter(BigInteger value, String s)
  {
    super(value, s);
  }
}
