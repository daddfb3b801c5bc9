/*
 * A BaseCommand whose command is fixed to FIND_DEVICE; the caller only chooses, through the
 * superclass constructor, whether to wait for a response.
 */
package com.android.mltcode.paycertificationapi;

import com.telnevio.device.devices.abmate.message.AbMateMessageCmd;

public final class FindDeviceCommand extends BaseCommand {
    @NonNull2
    public final AbMateMessageCmd command;

    public FindDeviceCommand(boolean waitForResponse) {
        super(waitForResponse);

        this.command = AbMateMessageCmd.FIND_DEVICE;
    }

    @NonNull2
    @Override
    public AbMateMessageCmd getCommand() {
        return command;
    }
}
