/*
 * Single-method source of a File, returned by each get call.
 */
package com.android.mltcode.paycertificationapi;

import java.io.File;

public interface FileSupplier {

    File get();
}
