/*
 * Opens a classpath resource as a buffered stream, resolved against this class's package unless
 * the path starts with "/".
 */
package com.android.mltcode.paycertificationapi;

import java.io.BufferedInputStream;
import java.io.InputStream;

public class ResourceOpener {

    public static BufferedInputStream openResource(String path) {
        InputStream inputStream = ResourceOpener.class.getResourceAsStream(path);
        BufferedInputStream bufferedInputStream = new BufferedInputStream(inputStream);
        return bufferedInputStream;
    }

}
