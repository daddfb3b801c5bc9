package com.android.mltcode.paycertificationapi;

import org.apache.commons.text.diff.DeleteCommand;

/**
 * A delete step of a diff: commons-text's DeleteCommand.
 *
 * @param <T> the element type
 */
public class DeleteOp<T> extends DeleteCommand<T> {
    public DeleteOp(T object) {
        super(object);
    }
}
