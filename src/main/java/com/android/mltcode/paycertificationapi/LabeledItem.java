/*
 * Boolean expression base that carries a fixed label and prints it prefixed with '@'.
 */
package com.android.mltcode.paycertificationapi;

public abstract class LabeledItem extends BooleanExpr {
    public final String label;

    public LabeledItem(String label) {
        this.label = label;
    }

    public String getLabel() {
        return label;
    }

    @Override
    public String toString() {
        // A null label prints as "@null".
        return '@' + label;
    }
}
