/*
 * Wraps a MusicCommand as a one-argument function. Its invoke passes the command and the given
 * callback to BaseBleConnector.dispatchMusicCommand and returns that result.
 */
package com.android.mltcode.paycertificationapi;

import com.valrevia.smable3.component.BaseBleConnector;
import com.valrevia.smable3.component.BleHandleCallback;
import com.valrevia.smable3.entity.MusicCommand;

import kotlin.jvm.functions.Function1;

public final class MusicCommandInvoker implements Function1 {
    public final MusicCommand command;

    public MusicCommandInvoker(MusicCommand command) {
        this.command = command;
    }

    public static MusicCommandInvoker of(MusicCommand musicCommand) {
        return new MusicCommandInvoker(musicCommand);
    }

    @Override
    public final Object invoke(Object object) {
        // A non-BleHandleCallback argument makes this cast throw ClassCastException.
        return BaseBleConnector.dispatchMusicCommand(this.command, (BleHandleCallback) object);
    }

}
