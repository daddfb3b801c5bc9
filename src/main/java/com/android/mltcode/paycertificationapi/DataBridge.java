/*
 * Static holder for a converter that turns BinaryData into Config and back; wrap and unwrap both
 * call ensureInitialized before they use it.
 */
package com.android.mltcode.paycertificationapi;

public final class DataBridge {
    public static DataConverter converter;

    public static void setConverter(DataConverter conv) {
        converter = conv;
    }

    public static Config wrap(BinaryData content) {
        ensureInitialized();

        return converter.wrap(content);
    }

    public static BinaryData unwrap(Config binaryData) {
        ensureInitialized();

        return converter.unwrap(binaryData);
    }

    /**
     * Forces Config to load while no converter is set yet.
     */
    public static void ensureInitialized() {
        if (converter == null) {
            // Config.fromString is called only for its side effect, and its return value is
            // discarded.
            Config.fromString("");
        }
    }


    public interface DataConverter {
        Config wrap(BinaryData binaryData);

        BinaryData unwrap(Config httpBinaryData);
    }
}
