/*
 * Holds a name and a Config, with setters that return the same builder so calls can be chained, as
 * in setName(n).setConfig(c).
 */
package com.android.mltcode.paycertificationapi;

public class ConfigBuilder {

    public String name;

    public Config config;

    public Config getConfig() {
        return this.config;
    }

    public String getName() {
        return this.name;
    }

    public ConfigBuilder setConfig(Config config) {
        this.config = config;
        return this;
    }

    public ConfigBuilder setName(String str) {
        this.name = str;
        return this;
    }
}
