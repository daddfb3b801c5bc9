/*
 * Contract for encrypting or decrypting string data with a byte-array key, plus a key identifier.
 */
package com.android.mltcode.paycertificationapi;

public interface CryptoProvider {
    byte[] encrypt(String data, byte[] key);
    byte[] decrypt(String data, byte[] key);
    String getKeyId();
}
