/*
 * Mutable holder with public fields; setters return this so calls can be chained. code and type
 * have setters but no getters, and name has a getter but no setter.
 */
package com.android.mltcode.paycertificationapi;

public class Payload {
    public byte[] data;
    public int code;
    public int type;
    public String name;
    public String title;

    public String getName() {
        return name;
    }

    public Payload setCode(int code) {
        this.code = code;
        return this;
    }

    public Payload setType(int type) {
        this.type = type;
        return this;
    }

    public String getTitle() {
        return title;
    }

    public Payload setTitle(String title) {
        this.title = title;
        return this;
    }

    public byte[] getData() {
        return data;
    }

    public Payload setData(byte[] data) {
        this.data = data;
        return this;
    }
}
