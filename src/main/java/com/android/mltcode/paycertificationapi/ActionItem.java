package com.android.mltcode.paycertificationapi;

/**
 * An item of an action panel that its buttons act on.
 */
public interface ActionItem {
}
