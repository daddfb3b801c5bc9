/*
 * Reads a rectangle from a message's first eight input bytes: left, top, right and bottom are each
 * built from two consecutive bytes by ByteUtils.combineBytes.
 */
package com.android.mltcode.paycertificationapi;

public class RectBox extends BaseMessage {

    public int left;

    public int top;

    public int right;

    public int bottom;

    public int getRight() {
        return this.right;
    }

    public int getBottom() {
        return this.bottom;
    }

    public RectBox(BoxInput boxInput) {
        super(boxInput);
        // Input shorter than eight bytes makes the constructor throw
        // ArrayIndexOutOfBoundsException.
        byte[] bytes = getInput().getBytes();
        this.left = ByteUtils.combineBytes(bytes[0], bytes[1]);
        this.top = ByteUtils.combineBytes(bytes[2], bytes[3]);
        this.right = ByteUtils.combineBytes(bytes[4], bytes[5]);
        this.bottom = ByteUtils.combineBytes(bytes[6], bytes[7]);
    }
}
