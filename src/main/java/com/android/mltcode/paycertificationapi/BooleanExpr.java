/*
 * Base for boolean XPath expressions that pass themselves to an XPathVisitor, which may throw
 * XPathException.
 */
package com.android.mltcode.paycertificationapi;

import com.hp.hpl.sparta.xpath.XPathException;

public abstract class BooleanExpr {
    public abstract void visit(XPathVisitor xPathVisitor) throws XPathException;
}
