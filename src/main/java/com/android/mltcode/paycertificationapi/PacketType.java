package com.android.mltcode.paycertificationapi;

import java.util.HashMap;
import java.util.Map;

/**
 * The type of an escher record (packet) by its 16-bit code, as written in its header.
 */
public final class PacketType implements RecordType {
    private static final Map<Integer, PacketType> TYPES = new HashMap<>();

    public static final PacketType CONTAINER = new PacketType(0xf000);
    public static final PacketType DATA = new PacketType(0xf011);

    private final int code;

    private PacketType(int code) {
        this.code = code;
        TYPES.put(code, this);
    }

    /** The known type of the code, else a type that carries the code alone. */
    public static PacketType getType(int code) {
        PacketType type = TYPES.get(code);
        return type != null ? type : new PacketType(code);
    }

    public int getCode() {
        return code;
    }

    @Override
    public int getTypeCode() {
        return code;
    }
}
