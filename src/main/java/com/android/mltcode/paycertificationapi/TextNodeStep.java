/*
 * Shared singleton for the XPath text() predicate; visit double-dispatches to the visitor's lLoa
 * method, and toString renders it as [text()].
 */
package com.android.mltcode.paycertificationapi;

import com.hp.hpl.sparta.xpath.XPathException;

/**
 * text() predicate.
 */
public class TextNodeStep extends BooleanExpr {
   public static final TextNodeStep INSTANCE = new TextNodeStep();

   @Override
   public void visit(aOaaL visitor) throws XPathException {
      visitor.lLoa(this);
   }

   @Override
   public String toString() {
      return "[text()]";
   }
}
