/*
 * Static pass-throughs to the native codec library, which loads when the class initializes; format
 * conversions travel as the integer values of AudioFormat in both directions.
 */
package com.valdator.audio;

/**
 * 音频工具类
 */
public class AudioUtils {
    static {
        System.loadLibrary("audio_codec_jni");
    }

    /**
     * 计算PCM数据的音量级别
     */
    public static int calculateVolumeLevel(short[] samples) {
        return nativeCalculateVolumeLevel(samples);
    }

    /**
     * 将格式枚举转换为字符串
     */
    public static String formatToString(AudioFormat format) {
        return nativeFormatToString(format.getValue());
    }

    /**
     * 将格式字符串转换为枚举
     */
    public static AudioFormat stringToFormat(String str) {
        int value = nativeStringToFormat(str);
        // The native lookup yields an integer code that AudioFormat.fromValue maps back to an enum
        // constant.
        return AudioFormat.fromValue(value);
    }

    // Native方法
    private static native int nativeCalculateVolumeLevel(short[] samples);
    private static native String nativeFormatToString(int format);
    private static native int nativeStringToFormat(String str);
}
