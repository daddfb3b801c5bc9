package com.android.mltcode.paycertificationapi;

/**
 * A specified value as given, with its flags and whether it is deprecated.
 */
public abstract class UriSpecBase {
    public final String value;
    public final int flags;
    public final boolean deprecated;

    public UriSpecBase(String value, int flags, boolean deprecated) {
        this.value = value;
        this.flags = flags;
        this.deprecated = deprecated;
    }
}
