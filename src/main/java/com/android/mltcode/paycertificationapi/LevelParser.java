package com.android.mltcode.paycertificationapi;

import org.apache.log4j.Level;
import org.apache.log4j.helpers.OptionConverter;

/**
 * Reads a log4j level from its name, as configuration files give it.
 */
public final class LevelParser {
    private LevelParser() {
    }

    /** The level named, or defaultLevel when the name is null or no level. */
    public static Level toLevel(String name, Level defaultLevel) {
        return OptionConverter.toLevel(name, defaultLevel);
    }
}
