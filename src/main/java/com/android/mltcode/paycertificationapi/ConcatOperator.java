/*
 * Formula part for string concatenation; its overrides return the ampersand symbol, a fixed int
 * and the CONCAT token.
 */
package com.android.mltcode.paycertificationapi;

import jxl.biff.formula.aLaOoLoao;

/**
 * The string concatenation operator of a formula.
 */
public class ConcatOperator extends aLaOoLoao implements FormulaPart {

  @Override
  public String OOO() {
    return "&";
  }

  @Override
  public int l0o0loLL() {
    return 3;
  }

  @Override
  public FormulaToken loaL0aO0l() {
    return FormulaToken.CONCAT;
  }
}
