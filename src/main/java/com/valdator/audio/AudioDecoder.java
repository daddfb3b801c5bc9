/*
 * Wraps a native audio decoder whose pointer lives in handle, where 0 means never created or
 * already released. The constructor fails fast on 0, decode refuses a released decoder, and
 * destroy frees it once, with finalize as a fallback.
 */
package com.valdator.audio;

/**
 * 音频解码器（不使用回调）
 */
public class AudioDecoder {
    public long handle;

    static {
        System.loadLibrary("audio_codec_jni");
    }

    /**
     * 创建音频解码器
     */
    public AudioDecoder(AudioFormat format, int channels) {
        handle = nativeCreate(format.getValue(), channels);
        if (handle == 0) {
            throw new RuntimeException("Failed to create decoder");
        }
    }

    /**
     * 解码音频数据
     */
    public byte[] decode(byte[] encodedData) {
        if (handle == 0) {
            throw new IllegalStateException("Decoder destroyed");
        }
        return nativeDecode(handle, encodedData);
    }

    /**
     * 销毁解码器
     */
    public void destroy() {
        if (handle != 0) {
            nativeDestroy(handle);
            // Zeroing the handle makes repeated destroy calls and the later finalize call do
            // nothing, instead of freeing the native object twice.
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
     * 检查解码器是否有效
     */
    public boolean isValid() {
        return handle != 0 && nativeIsValid(handle);
    }

    // Native方法
    private native long nativeCreate(int format, int channels);
    private native byte[] nativeDecode(long handle, byte[] encodedData);
    private native void nativeDestroy(long handle);
    private native boolean nativeIsValid(long handle);
}
