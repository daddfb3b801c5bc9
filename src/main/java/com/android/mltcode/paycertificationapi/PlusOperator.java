package com.android.mltcode.paycertificationapi;

import jxl.biff.formula.aLaOoLoao;

/**
 * Mathematical operator for plus.
 */
public class PlusOperator extends aLaOoLoao implements ReadableRecord {
    /**
     * Returns the symbol for this operator.
     *
     * @return symbol for this operator
     */
    @Override
    public String OOO() {
        return "+";
    }

    /**
     * Returns the precedence of the operator.
     *
     * @return 4
     */
    @Override
    public int l0o0loLL() {
        // Operators are ordered by comparing this value with theirs, so changing it changes how
        // mixed expressions group.
        return 4;
    }

    /**
     * Returns the token for this operator.
     *
     * @return FormulaToken.PLUS
     */
    @Override
    public FormulaToken loaL0aO0l() {
        return FormulaToken.PLUS;
    }
}
