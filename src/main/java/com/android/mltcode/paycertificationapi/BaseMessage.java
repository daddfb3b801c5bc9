package com.android.mltcode.paycertificationapi;

/**
 * A message read from a received box; the box is its header (type bytes, length) and its payload.
 */
public abstract class BaseMessage {
    public final BoxType type;
    public final BoxInput input;

    public BaseMessage(BoxInput input) {
        this.type = input.getType();
        this.input = input;
    }

    public BaseMessage(BoxType type) {
        this.type = type;
        this.input = null;
    }

    public BoxType getType() {
        return type;
    }

    public BoxInput getInput() {
        return input;
    }

    public BoxInput getBox() {
        return input;
    }

    public BoxInput getHeader() {
        return input;
    }

    public BoxPayload getPayload() {
        return input;
    }
}
