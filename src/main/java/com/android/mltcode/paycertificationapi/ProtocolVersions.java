/*
 * Holds named numeric constants and a version check that maps a protocol header's version to 1
 * when it equals 1 and to 2 for any other value.
 */
package com.android.mltcode.paycertificationapi;

public final class ProtocolVersions {
    public static final long NEG_ONE = -1L;
    public static final long NEG_TWO = -2L;
    public static final int ONE = 1;
    public static final int SEVEN = 7;
    public static final int THREE = 3;
    public static final int TWO = 2;
    public static final int HIGH_BIT = 128;
    public static final int MAX_BYTE = 127;

    public static final int detectVersion(@NonNull2 ProtocolInfo protocolInfo) {    
    int ver = protocolInfo.header.getVersion();
    if (ver == ONE) {
        return ONE;
    } 
    return TWO;
    }
}
