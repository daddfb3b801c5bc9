/*
 * Command type whose getCommand returns the FACTORY_RESET value held in its final field, which is
 * fixed at construction.
 */
package com.android.mltcode.paycertificationapi;

import com.telnevio.device.devices.abmate.message.AbMateMessageCmd;

public final class FactoryResetCommand extends BaseCommand {
    @NonNull2
    public final AbMateMessageCmd command = AbMateMessageCmd.FACTORY_RESET;

    @Override
    @NonNull2
    public AbMateMessageCmd getCommand() {
        return this.command;
    }
}
