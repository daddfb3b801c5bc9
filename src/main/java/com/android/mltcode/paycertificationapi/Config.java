package com.android.mltcode.paycertificationapi;

import java.nio.charset.StandardCharsets;

/**
 * A value around BinaryData content. Loading this class sets the DataBridge converter that wraps
 * content in a Config and unwraps it again.
 */
public final class Config {
    static {
        DataBridge.setConverter(new DataBridge.DataConverter() {
            @Override
            public Config wrap(BinaryData binaryData) {
                return new Config(binaryData);
            }

            @Override
            public BinaryData unwrap(Config config) {
                return config.content;
            }
        });
    }

    public final BinaryData content;

    private Config(BinaryData content) {
        this.content = content;
    }

    public static Config fromString(String text) {
        return new Config(new BinaryData(text.getBytes(StandardCharsets.UTF_8)));
    }
}
