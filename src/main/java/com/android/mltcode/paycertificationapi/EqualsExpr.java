/*
 * Equality predicate on text for XPath: visitors are dispatched to visitEquals, and the string
 * form is the shared text predicate built with the "=" operator.
 */
package com.android.mltcode.paycertificationapi;

import com.hp.hpl.sparta.xpath.XPathException;

public class EqualsExpr extends TextXPathLocator {
    public EqualsExpr(String str) {
        super(str);
    }

    @Override
    public void visit(XPathVisitor xPathVisitor) throws XPathException {
        xPathVisitor.visitEquals(this);
    }

    @Override
    public String toString() {
        return buildTextPredicate("=");
    }
}
