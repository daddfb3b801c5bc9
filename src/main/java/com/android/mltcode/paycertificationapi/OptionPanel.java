package com.android.mltcode.paycertificationapi;

import javax.swing.JCheckBox;

/**
 * A panel with one option's check box: the settings the option is kept in, under its key. A panel
 * shows the settings again on refresh.
 */
public abstract class OptionPanel {
    public Settings settings;
    public String optionKey;
    public JCheckBox checkBox;

    public abstract void refresh();

    /** Where options are kept. */
    public interface Settings {
        void update(String key, boolean value);
    }
}
