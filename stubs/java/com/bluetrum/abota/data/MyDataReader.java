// Stand-in for Bluetrum's OTA SDK (not served): reads the firmware file of an update.
package com.bluetrum.abota.data;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

public class MyDataReader {
    private final String path;

    public MyDataReader(String path) {
        this.path = path;
    }

    /** The file's bytes, or null when it cannot be read. */
    public byte[] read() {
        try {
            return Files.readAllBytes(new File(path).toPath());
        } catch (IOException e) {
            return null;
        }
    }
}
