/*
 * Payload for the TRANSPARENCY_LEVEL command: encode writes the superclass data, then the level as
 * one byte, matching the one-byte length that getMLengthToWrite reports.
 */
package com.android.mltcode.paycertificationapi;

import com.telnevio.device.devices.abmate.message.AbMateMessageCmd;

/** Request payload carrying a transparency level. */
public final class TransparencyLevelRequest extends AbMatePayload {
    public int level;

    public final @NonNull2 AbMateMessageCmd command;

    /** Creates a transparency level request with specified level. */
    public TransparencyLevelRequest(int level) {
        this.level = level;
        this.command = AbMateMessageCmd.TRANSPARENCY_LEVEL;
    }

    @Override
    public @NonNull2 AbMateMessageCmd getCommand() {
        return this.command;
    }

    public final int getLevel() {
        return this.level;
    }

    @Override
    public void encode() {
        super.encode();
        // Masking passes only the low eight bits, so a level of 300 is written as 44.
        writeInt8(level & 0xFF);
    }

    @Override
    public int getMLengthToWrite() {
        return 1;
    }

    public final void setLevel(int level) {
        this.level = level;
    }

    @Override
    public @NonNull2 String toString() {
        return "AbMatePayloadTransparencyLevelRequest(mLevel=" + level + ')';
    }
}
