/*
 * Defines a packet of type 7 that always reports having a payload and writes itself to a stream as
 * the single byte 1.
 */
package com.android.mltcode.paycertificationapi;

import java.io.IOException;
import java.io.OutputStream;

public class FixedTypePacket extends Packet implements PayloadWriter, IdentificationHeader {
    public FixedTypePacket(Channel channel) {
        // The 7 passed here must match getTypeId, so change both together.
        super(channel, 7);
    }

    @Override
    public boolean hasPayload() {
        return true;
    }

    @Override
    public void writePayload(byte[] payload, int start) {
        ByteUtil.put(payload, 3, start);
    }

    @Override
    public int getTypeId() {
        return 7;
    }

    @Override
    public void writeTo(OutputStream stream) {
        try {
            stream.write(1);
        } catch (IOException e) {
            // writeTo declares no IOException, so a write failure is wrapped unchecked and
            // propagates to the caller.
            throw new RuntimeException(e);
        }
    }

    public FixedTypePacket() {}
}
