package com.android.mltcode.paycertificationapi;

/**
 * A cell whose content is text: a string or a formula.
 */
public interface ReadableEntry extends TableEntry {
}
