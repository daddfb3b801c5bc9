/*
 * Turns text into barcode images or packed bit arrays through one EncodeEngine. Every create
 * method narrows to renderBitmap, which fixes the logo size argument at 5 and the logo border at 0
 * before calling renderBitmapInternal. The QR variants pass the width as the height as well.
 * encodeToBytes takes a separate path: it asks the engine for a module grid and packs that grid
 * one bit per module, printing a text picture of the bits along the way.
 */
package com.android.mltcode.paycertificationapi;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.Pair;

import me.devilsen.czxing.code.BarcodeFormat;
import me.devilsen.czxing.code.EncodeEngine;

/**
 * 生成
 * - 二维码 QR
 * - 条形码 Code128
 */
public class BarcodeGenerator {
    /**
     * Created once in the constructor and shared by every call on this instance.
     */
    public final EncodeEngine encoder;

    public BarcodeGenerator() {
        encoder = new EncodeEngine();
    }

    public Bitmap createCode128(String content, int widthPixels, int heightPixels, int foregroundColor) {
        return renderBitmap(content, widthPixels, heightPixels, foregroundColor, BarcodeFormat.CODE_128, null);
    }

    public Bitmap createQrCode(String content, int widthPixels) {
        return createColoredQrCode(content, widthPixels, Color.BLACK);
    }

    public Bitmap createBarcode(String content, int widthPixels, int heightPixels, BarcodeFormat format) {
        return renderBitmap(content, widthPixels, heightPixels, Color.BLACK, format, null);
    }

    public Bitmap createQrCodeWithLogo(String content, int widthPixels, int foregroundColor, Bitmap logo) {
        return renderBitmap(content, widthPixels, widthPixels, foregroundColor, BarcodeFormat.QR_CODE, logo);
    }

    public Bitmap createDefaultCode128(String content, int widthPixels, int heightPixels) {
        return createCode128(content, widthPixels, heightPixels, Color.BLACK);
    }

    public Bitmap createColoredQrCode(String content, int widthPixels, int foregroundColor) {
        return createQrCodeWithLogo(content, widthPixels, foregroundColor, null);
    }

    /**
     * Returns the grid width together with the packed bits, or null when the engine reports a
     * negative result; rows are not padded to byte boundaries, so a reader needs the width to find
     * where each row starts.
     */
    public Pair<Integer, byte[]> encodeToBytes(String content, BarcodeFormat format) {
        byte[] bytes = null;
        int w = 0;
        Object[] output = new Object[2];

        // On success output[0] holds {width, height} and output[1] holds one int per module, where
        // 1 marks a set module.
        int result = this.encoder.writeCodeByte(content, format.name(), output);
        if (result > -1) {
            int[] wh = (int[]) output[0];
            int w2 = wh[0];
            int h = wh[1];
            System.out.println("w:" + w2 + ", h:" + h);
            int[] bytes2 = (int[]) output[1];
            int i = 0;
            int size = w2 * h;
            BitArray bit = new BitArray(size);
            for (int y = 0; y < h; y++) {
                for (int x = 0; x < w2; x++) {
                    // Row-major index, for example width 21 puts module x=3, y=2 at bit 2*21+3 =
                    // 45.
                    int k2 = (y * w2) + x;
                    if (bytes2[k2] == 1) {
                        bit.set(k2);
                    }
                }
            }
            // Rounds up to whole bytes, for example a 21 by 21 grid has 441 modules and needs
            // (441+7)/8 = 56 bytes, with only one bit of the last byte used.
            int n8 = (size + 7) / 8;
            bytes = new byte[n8];
            bit.copyTo(0, bytes, 0, n8);
            StringBuilder s = new StringBuilder();
            while (i < n8) {
                // Adding 256 and dropping the first character gives a fixed 8-digit binary string,
                // so 5 becomes 00000101 and prints as .....X.X.
                s.append(Integer
                        .toBinaryString((bytes[i] & 255) + 256)
                        .substring(1)
                        .replace("0", ".")
                        .replace("1", "X")
                ).append(" ");
                i++;
            }
            System.out.println("to bytes:" + s);
            w = w2;
        }
        if (bytes == null) return null;
        return new Pair<>(w, bytes);
    }

    public final Bitmap renderBitmap(String content, int widthPixels, int heightPixels, int foregroundColor, BarcodeFormat format, Bitmap logo) {
        return renderBitmapInternal(content, widthPixels, heightPixels, foregroundColor, format, 5, 0, logo);
    }

    public final Bitmap renderBitmapInternal(String content, int widthPixels, int heightPixels, int foregroundColor, BarcodeFormat format, int logoSizeWidth, int logoBorderSize, Bitmap logo) {
        Bitmap bitmap = null;
        Object[] token = new Object[1];
        // The engine fills token[0] with ARGB pixels for a widthPixels by heightPixels image; a
        // negative return leaves bitmap null, and callers receive that null.
        if (this.encoder.OLlOOa(content, widthPixels, heightPixels, foregroundColor, format, logoSizeWidth, logoBorderSize, token) > -1) {
            int[] bitMat = (int[]) token[0];
            bitmap = Bitmap.createBitmap(bitMat, widthPixels, heightPixels, Bitmap.Config.ARGB_8888);
            // The logo is composited onto the finished bitmap only after rendering succeeds.
            if (logo != null) {
                bitmap = BitmapOverlay.overlay(bitmap, logo);
            }
        }
        return bitmap;
    }
}
