/*
 * Describes the plus operator token: additive operator kind, prefix "+", a token count of two, and
 * an apply step that does nothing.
 */
package com.android.mltcode.paycertificationapi;

public class AdditionOperator extends DelegatingFormulaToken implements ReadableRecord {

  public AdditionOperator() {}

  @Override
  public OperatorKind getTrailer() {
    return OperatorKind.ADDITIVE;
  }

  @Override
  public void apply() {
    // no-op
  }

  @Override
  public int getTokenCount() {
    return 2;
  }

  @Override
  public String getPrefix() {
    return "+";
  }
}
