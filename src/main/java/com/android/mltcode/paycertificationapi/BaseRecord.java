package com.android.mltcode.paycertificationapi;

/**
 * A record read from a received box, as a message.
 */
public abstract class BaseRecord extends BaseMessage {
    public BaseRecord(BoxInput input) {
        super(input);
    }
}
