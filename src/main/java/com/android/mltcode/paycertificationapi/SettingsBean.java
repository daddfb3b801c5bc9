/*
 * Mutable settings holder with a count, a min and max value, a title, a label, a string array of
 * values, and active and enabled flags. Each is exposed both as a public field and through a
 * getter and setter.
 */
package com.android.mltcode.paycertificationapi;

public class SettingsBean {


    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int count;
    public double maxValue;
    public double minValue;

    public double getMaxValue() {
        return maxValue;
    }

    public void setMaxValue(double maxValue) {
        this.maxValue = maxValue;
    }

    public double getMinValue() {
        return minValue;
    }

    /**
     * Nothing keeps minValue at or below maxValue; either setter accepts any double.
     */
    public void setMinValue(double minValue) {
        this.minValue = minValue;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String[] getValues() {
        return values;
    }

    /**
     * Stores the caller's array itself, so later changes to that array show through getValues.
     */
    public void setValues(String[] values) {
        this.values = values;
    }

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String title;
    public String[] values;
    public String label;
    public boolean active;
    public boolean enabled;
}
