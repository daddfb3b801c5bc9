package com.android.mltcode.paycertificationapi;

import org.apache.commons.text.diff.KeepCommand;

/**
 * A keep step of a diff: commons-text's KeepCommand.
 *
 * @param <T> the element type
 */
public class KeepOp<T> extends KeepCommand<T> {
    public KeepOp(T object) {
        super(object);
    }
}
