package com.android.mltcode.paycertificationapi;

import jxl.common.Logger;

/**
 * A class's logger, on jxl's.
 */
public final class Logger3 {
    public final Logger logger;

    private Logger3(Class<?> type) {
        this.logger = Logger.getLogger(type);
    }

    public static Logger3 forClass(Class<?> type) {
        return new Logger3(type);
    }
}
