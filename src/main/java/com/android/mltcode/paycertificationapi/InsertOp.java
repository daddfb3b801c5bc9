package com.android.mltcode.paycertificationapi;

import org.apache.commons.text.diff.InsertCommand;

/**
 * An insert step of a diff: commons-text's InsertCommand.
 *
 * @param <T> the element type
 */
public class InsertOp<T> extends InsertCommand<T> {
    public InsertOp(T object) {
        super(object);
    }
}
