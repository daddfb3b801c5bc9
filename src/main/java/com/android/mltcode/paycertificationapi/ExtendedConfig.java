/*
 * Subclass of BaseRecord whose name, settings and title getters just return the superclass values
 * unchanged.
 */
package com.android.mltcode.paycertificationapi;

public class ExtendedConfig extends BaseRecord {
    public ExtendedConfig() {
    }

    @Override
    public String getName() {
        return super.getName();
    }

    @Override
    public DataSource getSettings() {
        return super.getSettings();
    }

    @Override
    public String getTitle() {
        return super.getTitle();
    }

    /**
     * Adds no fields, so copying is left entirely to super(other).
     */
    public ExtendedConfig(ExtendedConfig other) {
    super(other);
}

}
