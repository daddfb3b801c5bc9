// Stand-in for Bluetrum's OTA SDK (not served): hex text of bytes.
package com.bluetrum.fota.utils;

public final class HexUtils {
    private HexUtils() {}

    public static String bytesToHex(byte[] bytes) {
        if (bytes == null) return "";
        StringBuilder text = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) text.append(String.format("%02x", b & 0xff));
        return text.toString();
    }
}
