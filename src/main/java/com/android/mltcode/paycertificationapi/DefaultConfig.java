/*
 * A BaseConfig whose arguments are zeros and one null.
 */
package com.android.mltcode.paycertificationapi;

public final class DefaultConfig extends BaseConfig {
    public DefaultConfig() {
        super(0, null, 0, 0, 0);
    }
}
