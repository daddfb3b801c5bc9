/*
 * Command object whose command is always AbMateMessageCmd.AUTO_ANSWER; the enable flag goes
 * unchanged to the BaseCommand constructor.
 */
package com.android.mltcode.paycertificationapi;

import com.telnevio.device.devices.abmate.message.AbMateMessageCmd;

public final class AutoAnswerCommand extends BaseCommand {
    @NonNull2
    public final AbMateMessageCmd command = AbMateMessageCmd.AUTO_ANSWER;

    public AutoAnswerCommand(boolean enable) {
        super(enable);
    }

    @Override
    @NonNull2
    public AbMateMessageCmd getCommand() {
        return this.command;
    }
}
