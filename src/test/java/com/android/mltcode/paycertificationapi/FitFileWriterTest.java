package com.android.mltcode.paycertificationapi;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import java.io.File;
import java.util.Arrays;

import org.gagravarr.opus.OpusAudioData;
import org.gagravarr.opus.OpusFile;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** The recording path of WAManager: an Ogg Opus file written by FitFileWriter reads back with vorbis-java. */
public class FitFileWriterTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void recordingWrittenAsOggOpusReadsBack() throws Exception {
        File ogg = folder.newFile("voice.ogg");
        byte[] chunk = new byte[40];
        Arrays.fill(chunk, (byte) 7);
        chunk[0] = 0x08; // TOC: SILK 20 ms, one frame = 960 samples at 48 kHz

        FitFileWriter writer = new FitFileWriter(ogg.getPath());
        writer.writeFileHeader(1, 16000);
        writer.writeData(chunk);
        writer.writeData(new byte[0]); // empty packets are dropped
        writer.writeData(chunk);
        writer.close();

        OpusFile opus = new OpusFile(ogg);
        assertEquals(1, opus.getInfo().getNumChannels());
        assertEquals(16000, opus.getInfo().getRate());
        OpusAudioData first = opus.getNextAudioPacket();
        assertArrayEquals(chunk, first.getData());
        OpusAudioData second = opus.getNextAudioPacket();
        assertArrayEquals(chunk, second.getData());
        assertEquals(1920, second.getGranulePosition());
        // close() ends the stream with an empty packet, as no page is pending then
        assertEquals(0, opus.getNextAudioPacket().getData().length);
        assertNull(opus.getNextAudioPacket());
    }

    @Test
    public void writesToAFullDiskReportFailure() throws Exception {
        byte[] chunk = new byte[40];
        chunk[0] = 0x08;

        FitFileWriter writer = new FitFileWriter("/dev/full"); // every write fails: no space left
        assertFalse(writer.writeFileHeader(1, 16000));
        assertFalse(writer.writeData(chunk));
        assertFalse(writer.close());
    }
}
