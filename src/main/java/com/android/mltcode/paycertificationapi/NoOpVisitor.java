/*
 * Base visitor whose inherited visit, serialization and token methods all just call
 * Check.isTrue(false); afterwards toByteArray returns null and getTokenCount returns 0. Concrete
 * subclasses must supply createSiblingVisitor and createNestedVisitor and override whichever of
 * the other methods they use.
 */
package com.android.mltcode.paycertificationapi;

import java.util.Stack;

public abstract class NoOpVisitor extends FormulaContainer{

    @Override
    public void visitBlock (int numTerms, int size, boolean ptgBody)  {
        Check.isTrue (false);
    }

    @Override
    public void visitSpan (int numTerms, int size, boolean ptgBody)  {
        Check.isTrue (false);
    }

    @Override
    public void visitCell (int numTerms, int size, boolean ptgBody)  {
        Check.isTrue (false);
    }

    @Override
    public void visitPair (int numTerms, int size)  {
        Check.isTrue (false);
    }

    @Override
    public void visitRange (int numTerms, int size, boolean ptgBody)  {
        Check.isTrue (false);
    }

    @Override
    public byte[]  toByteArray () {
        Check.isTrue (false);
        return null;
    }

    @Override
    public void appendTo (StringBuffer buffer) {
        Check.isTrue (false);
    }

    @Override
    public void emitTokens (Stack tokens) {
        Check.isTrue (false);
    }

    @Override
    public int getTokenCount () {
        Check.isTrue (false);
        return 0;
    }

    public abstract FormulaContainer createSiblingVisitor();
    public abstract FormulaContainer createNestedVisitor();
}
