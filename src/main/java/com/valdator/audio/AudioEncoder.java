/*
 * Wraps a native audio encoder addressed by handle, where 0 means released. The constructor throws
 * if native creation yields 0, and destroy frees the encoder once and clears the handle so that
 * finalize does not free it again. Only encode throws once the encoder is released; the other
 * calls then do nothing or return null, false, an empty string or 0.
 */
package com.valdator.audio;

/**
 * 音频编码器
 */
public class AudioEncoder {
    public long handle;

    static {
        System.loadLibrary("audio_codec_jni");
    }

    /**
     * 创建音频编码器
     */
    public AudioEncoder(AudioFormat format, int channels, int quality) {
        handle = nativeCreate(format.getValue(), channels, quality);
        if (handle == 0) {
            throw new RuntimeException("Failed to create encoder");
        }
    }

    /**
     * 编码音频数据
     */
    public byte[] encode(byte[] pcmData, boolean isLast) {
        if (handle == 0) {
            throw new IllegalStateException("Encoder destroyed");
        }
        return nativeEncode(handle, pcmData, isLast);
    }

    /**
     * 销毁编码器
     */
    public void destroy() {
        if (handle != 0) {
            nativeDestroy(handle);
            handle = 0;
        }
    }

    @Override
    public void finalize() throws Throwable {
        try {
            destroy();
        } finally {
            super.finalize();
        }
    }

    /**
     * 检查编码器是否有效
     */
    public boolean isValid() {
        // The handle check runs first, so the native check is never given a released handle of 0.
        return handle != 0 && nativeIsValid(handle);
    }

    /**
     * 完成编码
     */
    public void finish() {
        if (handle != 0) {
            nativeFinish(handle);
        }
    }

    /**
     * 重置编码器状态
     */
    public void reset() {
        if (handle != 0) {
            nativeReset(handle);
        }
    }

    /**
     * 获取编码后的数据
     */
    public byte[] getEncodedData() {
        if (handle != 0) {
            // Returns null once the encoder is destroyed, so callers must check before using the
            // array.
            return nativeGetEncodedData(handle);
        }
        return null;
    }

    /**
     * 设置是否生成自定义命令头
     * @param enabled true-生成命令头，false-不生成
     * @return 设置是否成功
     */
    public boolean setSelfDefinedHeader(boolean enabled) {
        if (handle != 0) {
            // After destroy this reports false without reaching native code, the same value a
            // failed setting returns.
            return nativeSetIflytekSelfDefinedHeader(handle, enabled);
        }
        return false;
    }

    // Native方法
    private native long nativeCreate(int format, int channels, int quality);
    private native byte[] nativeEncode(long handle, byte[] pcmData, boolean isLast);
    private native byte[] nativeGetEncodedData(long handle);
    private native void nativeDestroy(long handle);
    private native boolean nativeIsValid(long handle);
    private native void nativeFinish(long handle);
    private native void nativeReset(long handle);
    private native boolean nativeSetIflytekSelfDefinedHeader(long handle, boolean enabled);


    /**
     * 获取编码器最后一次的错误信息
     */
    public String getLastError() {
        if (handle != 0) {
            return nativeGetLastError(handle);
        }
        // An empty string here means the encoder was released, not necessarily that no error
        // occurred.
        return "";
    }

    /**
     * 获取音量级别
     * @return 音量级别
     */
    public int getVolumeLevel() {
        if (handle != 0) {
            return nativeGetVolumeLevel(handle);
        }
        return 0;
    }

    // Native方法
    private native String nativeGetLastError(long handle);
    private native int nativeGetVolumeLevel(long handle);


}
