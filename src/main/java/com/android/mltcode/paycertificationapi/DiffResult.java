package com.android.mltcode.paycertificationapi;

import org.apache.commons.text.diff.EditScript;

/**
 * The steps of a diff in order: commons-text's EditScript, appended to step by step.
 *
 * @param <T> the element type
 */
public class DiffResult<T> extends EditScript<T> {
    public void addKeep(KeepOp<T> op) {
        append(op);
    }

    public void addDelete(DeleteOp<T> op) {
        append(op);
    }

    public void addInsert(InsertOp<T> op) {
        append(op);
    }
}
