/*
 * An XPath text predicate for inequality: visitors are sent to visitNotEqual, and toString renders
 * the text test with the "!=" operator through buildTextPredicate.
 */
package com.android.mltcode.paycertificationapi;

import com.hp.hpl.sparta.xpath.XPathException;

public class NotEqualPredicate extends TextXPathLocator {
    public NotEqualPredicate(String str) {
        super(str);
    }

    @Override
    public void visit(XPathVisitor xPathVisitor) throws XPathException {
        xPathVisitor.visitNotEqual(this);
    }

    @Override
    public String toString() {
        return buildTextPredicate("!=");
    }
}
