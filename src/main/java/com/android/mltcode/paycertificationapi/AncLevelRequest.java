/*
 * Request payload for the ANC level command. encode appends the level as one byte after whatever
 * the base payload writes, and getMLengthToWrite reports that one byte.
 */
package com.android.mltcode.paycertificationapi;

import com.telnevio.device.devices.abmate.message.AbMateMessageCmd;

public final class AncLevelRequest extends AbMatePayload {
    @NonNull2
    public final AbMateMessageCmd command = AbMateMessageCmd.ANC_LEVEL;
    public int level;

    public AncLevelRequest(int i) {
        this.level = i;
    }

    @Override // com.android.mltcode.paycertificationapi.AbMatePayload
    @NonNull2
    public AbMateMessageCmd getCommand() {
        return this.command;
    }

    public final int getLevel() {
        return this.level;
    }

    @Override // com.android.mltcode.paycertificationapi.AbMatePayload
    public void encode() {
        super.encode();
        // Masking keeps the low eight bits, so a level of 300 is written as 44.
        writeInt8(this.level & 255);
    }

    @Override // com.android.mltcode.paycertificationapi.AbMatePayload
    public int getMLengthToWrite() {
        // Matches the single byte that encode appends after super.encode().
        return 1;
    }

    public final void setLevel(int i) {
        this.level = i;
    }

    @Override
    @NonNull2
    public String toString() {
        return "AbMatePayloadAncLevelRequest(mLevel=" + this.level + ")";
    }
}
