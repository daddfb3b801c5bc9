/*
 * Defines a command message fixed to the LED command code; the read flag goes to BaseCommand, and
 * getCommand always returns LED.
 */
package com.android.mltcode.paycertificationapi;

import com.telnevio.device.devices.abmate.message.AbMateMessageCmd;

public final class LedMessage extends BaseCommand {

    public LedMessage(boolean isRead) {
        super(isRead);
    }

    @NonNull2

    public final AbMateMessageCmd command = AbMateMessageCmd.LED;

    @Override
    @NonNull2
    public AbMateMessageCmd getCommand() {
        return command;
    }
}
