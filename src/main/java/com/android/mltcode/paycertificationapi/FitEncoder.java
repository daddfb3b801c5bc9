package com.android.mltcode.paycertificationapi;

import java.io.Closeable;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * Writes the pages of Ogg logical streams to an output stream; each getChunkWriter() opens a new
 * stream with its own serial number. close() ends every stream, then closes the output.
 */
public class FitEncoder implements Closeable {
    private final OutputStream output;
    private final List<ChunkWriter> writers = new ArrayList<>();
    private final Random serials = new Random();

    public FitEncoder(OutputStream output) {
        this.output = output;
    }

    public ChunkWriter getChunkWriter() {
        ChunkWriter writer = new ChunkWriter(this, serials.nextInt());
        writers.add(writer);
        return writer;
    }

    public void encodePackets(Packet[] packets) throws IOException {
        for (Packet packet : packets) {
            output.write(packet.write().getData());
        }
        output.flush();
    }

    @Override
    public void close() throws IOException {
        for (ChunkWriter writer : writers) {
            if (!writer.closed) {
                writer.close();
            }
        }
        writers.clear();
        output.close();
    }
}
