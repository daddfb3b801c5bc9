/*
 * Base for XPath boolean expressions on an element's text; for example, operator "=" with text abc
 * builds [text()='abc'].
 */
package com.android.mltcode.paycertificationapi;

public abstract class TextXPathLocator extends BooleanExpr {
    public final String text;

    public TextXPathLocator(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }

    public String buildTextPredicate(String operator) {
        return "[text()" + operator + "'" + text + "']";
    }
}
