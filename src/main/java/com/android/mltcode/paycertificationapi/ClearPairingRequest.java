/*
 * Request that identifies itself only by the fixed CLEAR_PAIRING command returned from getCommand.
 * Everything else comes from AbMateRequest.
 */
package com.android.mltcode.paycertificationapi;

import com.telnevio.device.devices.abmate.message.AbMateMessageCmd;

public final class ClearPairingRequest extends AbMateRequest {
    @NonNull2
    public final AbMateMessageCmd command = AbMateMessageCmd.CLEAR_PAIRING;

    @Override
    @NonNull2
    public AbMateMessageCmd getCommand() {
        return this.command;
    }
}
