// Stand-in for the tenmeter game SDK (SMLibrary, not served; no games run here): its log switch.
package com.tenmeter.smlibrary.utils;

public final class KLog {
    public static void init(boolean enabled) {
    }
}
