// Stand-in for JieLi's RCSP SDK (not served): hex text of bytes.
package com.jieli.jl_rcsp.util;

public final class CHexConver {
    private CHexConver() {}

    /** Bytes as upper-case hex pairs separated by spaces, e.g. "0A FF". */
    public static String bytesToStr(byte[] bytes) {
        if (bytes == null) return "";
        StringBuilder text = new StringBuilder();
        for (byte b : bytes) {
            if (text.length() > 0) text.append(' ');
            text.append(String.format("%02X", b & 0xff));
        }
        return text.toString();
    }
}
