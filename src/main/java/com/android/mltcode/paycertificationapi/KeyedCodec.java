/*
 * Sets the terms for encrypting and decrypting bytes under a key id and for reporting a key id,
 * with each result wrapped in Ool.
 */
package com.android.mltcode.paycertificationapi;

import reactor.core.publisher.Ool;

public interface KeyedCodec {

    public Ool<byte[]> encrypt(String keyId, byte[] data);
    public Ool<byte[]> decrypt(String keyId, byte[] data);
    public Ool<String> getKeyId();
}
