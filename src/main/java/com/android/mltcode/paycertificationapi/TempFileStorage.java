/*
 * Buffers binary output in a temporary random-access file: write appends at the current pointer,
 * writeAt patches earlier bytes, copyTo streams the whole file out, and close releases and deletes
 * the file.
 */
package com.android.mltcode.paycertificationapi;

import jxl.common.Logger;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.RandomAccessFile;

public class TempFileStorage implements BinarySink {

    public static Logger logger = Logger.getLogger(TempFileStorage.class);

    public File file;

    public RandomAccessFile raf;

    @Override
    public void writeAt(byte[] data, int offset) throws IOException {
        // Saving and restoring the pointer lets later writes keep appending after a patch at an
        // earlier offset.
        long position = raf.getFilePointer();
        raf.seek(offset);
        raf.write(data);
        raf.seek(position);
    }

    @Override
    public int getPosition() throws IOException {
        return (int) raf.getFilePointer();
    }

    @Override
    public void close() throws IOException {
        raf.close();

        file.delete();
    }

    @Override
    public void copyTo(OutputStream stream) throws IOException {
        byte[] data = new byte[1024];

        // Reads from the start in 1024-byte chunks, leaving the pointer at end of file, so later
        // writes still append.
        raf.seek(0);
        int pos = 0;

        while ((pos = raf.read(data)) != -1) {
            stream.write(data, 0, pos);
        }
    }

    public TempFileStorage(File d) throws IOException {
        file = File.createTempFile("jxl", ".tmp", d);

        file.deleteOnExit();
        raf = new RandomAccessFile(file, "rw");
    }

    @Override
    public void write(byte[] data) throws IOException {
        raf.write(data);
    }


}
