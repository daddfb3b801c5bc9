/*
 * Abstract node that stores child O0aoO nodes in an array and calls lLoa on each in insertion
 * order, while subclasses emit tokens onto a stack and report a token count.
 */
package com.android.mltcode.paycertificationapi;

import java.util.Stack;

import jxl.biff.formula.O0aoO;

public abstract class FormulaContainer extends O0aoO {
    public O0aoO[] children = new O0aoO[0];

    public abstract void emitTokens(Stack stack);

    public abstract int getTokenCount();

    public void evaluateChildren() {
        int i = 0;
        while (true) {
            O0aoO[] items = this.children;
            if (i < items.length) {
                items[i].lLoa();
                i++;
            } else {
                return;
            }
        }
    }

    /**
     * Passes this container to child.a0OaOol, then copies into an array one slot longer, so an
     * array obtained earlier from getChildren does not include the new child.
     */
    public void addChild(O0aoO child) {
        child.a0OaOol(this);
        O0aoO[] items = this.children;
        O0aoO[] newItems = new O0aoO[items.length + 1];
        System.arraycopy(items, 0, newItems, 0, items.length);
        newItems[this.children.length] = child;
        this.children = newItems;
    }

    public O0aoO[] getChildren() {
        return this.children;
    }
}
