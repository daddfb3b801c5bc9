/*
 * Builds one HsaBeatIntervals message with a timestamp, a millisecond part and two interval
 * values. It encodes the message to a temporary FIT file, decodes the file through a broadcaster
 * and compares every field that was set.
 */
package com.garmin.fit;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.android.mltcode.paycertificationapi.FitDateTime;
import com.android.mltcode.paycertificationapi.FitMesg;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** A beat-interval message written into a FIT file by the FIT SDK decodes back with its fields. */
public class HsaBeatIntervalsTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void beatIntervalsWrittenDecodeBack() throws Exception {
        HsaBeatIntervals beats = new HsaBeatIntervals();
        // The timestamp is a FIT DateTime in seconds, and getSeconds must return the same
        // 1,000,000,000.
        beats.setTimestamp(new FitDateTime(new DateTime(1_000_000_000L)));
        beats.setTimestampMs(250);
        beats.setTime(0, 812);
        beats.setTime(1, 790);

        File fit = folder.newFile("beats.fit");
        FileEncoder encoder = new FileEncoder(fit, Fit.ProtocolVersion.V2_0);
        encoder.write(beats);
        // Closing the encoder finishes the file before its bytes are read below.
        encoder.close();

        List<HsaBeatIntervals> read = new ArrayList<>();
        Decode decode = new Decode();
        MesgBroadcaster broadcaster = new MesgBroadcaster(decode);
        broadcaster.addListener((MesgListener) mesg -> {
            // Only messages numbered 290 are wrapped as beat intervals. The single-read assertion
            // expects the written message to be among them.
            if (mesg.getNum() == 290) {
                read.add(new HsaBeatIntervals(new FitMesg(mesg)));
            }
        });
        // The broadcaster serves as both the message listener and the definition listener.
        decode.read(new ByteArrayInputStream(Files.readAllBytes(fit.toPath())), broadcaster, broadcaster);

        assertEquals(1, read.size());
        assertEquals(Long.valueOf(1_000_000_000L), read.get(0).getTimestamp().getSeconds());
        assertEquals(Integer.valueOf(250), read.get(0).getTimestampMs());
        // Interval values come back in index order.
        assertArrayEquals(new Integer[]{812, 790}, read.get(0).getTime());
    }
}
