package com.android.mltcode.paycertificationapi;

import com.hp.hpl.sparta.xpath.XPathException;

/** Visits the XPath text predicates: each predicate's visit hands itself to the matching method. */
public interface XPathVisitor {
    void visitEquals(EqualsExpr expr) throws XPathException;

    void visitNotEqual(NotEqualPredicate expr) throws XPathException;
}
