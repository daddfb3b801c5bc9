package com.android.mltcode.paycertificationapi;

/**
 * Handles the type-use qualifiers that name it.
 */
public final class TypeUseHandler {
    private TypeUseHandler() {
    }
}
