/*
 * JUnit tests of row processors fed by a univocity CsvParser with header extraction on, and of
 * binary records and packets written and read back. The parse helper puts the given processor on
 * fresh settings, so each parse runs the processor's start, row and end callbacks over the text.
 * The other tests build packet headers, containers, Theora headers from a ChunkWriter's channels,
 * tagged elements and name records from byte arrays, and check that what is written reads back.
 */
package com.android.mltcode.paycertificationapi;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.univocity.parsers.annotations.Parsed;
import com.univocity.parsers.common.processor.core.Processor;
import com.univocity.parsers.conversions.IntegerConversion;
import com.univocity.parsers.csv.CsvParser;
import com.univocity.parsers.csv.CsvParserSettings;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

/** Rows parsed reach the row processors converted; records and packets written parse back. */
public class DialTest {

    public static class Reading {
        @Parsed
        public String name;
        @Parsed
        public int value;
    }

    private static void parse(Processor<?> processor, String csv) {
        CsvParserSettings settings = new CsvParserSettings();
        settings.setHeaderExtractionEnabled(true);
        // The raw cast lets a Processor of any context type be set on the settings.
        settings.setProcessor((Processor) processor);
        new CsvParser(settings).parse(new StringReader(csv));
    }

    @Test
    public void rowsParsedReachTheHandlerAsObjects() {
        List<String> seen = new ArrayList<>();
        AbstractDataHandler<Reading> handler = new AbstractDataHandler<Reading>(Reading.class) {
            @Override
            public void handle(Reading reading, RecordContext context) {
                // value + 1 shows the field arrives as an int and not as text.
                seen.add(reading.name + "=" + (reading.value + 1));
            }
        };
        parse(handler, "name,value\nann,31\nbob,7\n");
        // The next parse orders its columns otherwise; the mapping of the first must not carry over.
        parse(handler, "value,name\n5,cy\n");
        // cy=6 shows that the second parse matched value to 5 and name to cy through its own
        // header.
        assertEquals(Arrays.asList("ann=32", "bob=8", "cy=6"), seen);
    }

    @Test
    public void rowsParsedReachTheBatchesByColumn() {
        List<String> batches = new ArrayList<>();
        // A batch size of 2 flushes after every two rows and flushes the rest when the parse ends.
        AbstractHeaderBatch batch = new AbstractHeaderBatch(2) {
            @Override
            public void flushBatch(int rowCount) {
                batches.add(rowCount + ":" + getValues("name"));
            }
        };
        parse(batch, "name,value\na,1\nb,2\nc,3\nd,4\ne,5\n");
        // Five rows flush as 2, 2 and 1; getValues holds only the names of the current batch, so
        // each flush starts the next batch empty.
        assertEquals(Arrays.asList("2:[a, b]", "2:[c, d]", "1:[e]"), batches);
        assertEquals(2, batch.getBatchCount());
    }

    @Test
    public void rowsParsedReachTheBufferConverted() {
        RecordBuffer buffer = new RecordBuffer();
        // The value column is converted to Integer as rows are kept, so its records come back as
        // 31 and 7 and not as text.
        buffer.convertFields(new IntegerConversion()).set("value");
        parse(buffer, "name,value\nann,31\nbob,7\n");
        assertEquals(Arrays.asList(31, 7), buffer.getRecordsByKey("value", Integer.class));
        // A new parse starts from no rows.
        parse(buffer, "name,value\ncy,5\n");
        // Column 0 is name and holds only cy, so the ann and bob rows of the earlier parse are
        // gone.
        assertEquals(Arrays.asList("cy"), buffer.getColumn(0));
    }

    @Test
    public void aPacketWrittenParsesBack() {
        PacketHeader header = new PacketHeader(PacketType.DATA);
        // The sequence number and the extended flag are set before buildFrame, so both are in the
        // frame read back below.
        header.setSequenceNumber(0x123);
        header.setExtended(true);
        byte[] frame = header.buildFrame(new byte[]{1, 2, 3, 4, 5});

        PacketHeader read = new PacketHeader(() -> frame, 0);
        assertSame(PacketType.DATA, read.getType());
        assertEquals(0x123, read.getSequenceNumber());
        assertTrue(read.isExtended());
        assertArrayEquals(new byte[]{1, 2, 3, 4, 5}, read.getPayload());

        // A DataPacket with nothing added writes a header with type code 0xf011 and a payload
        // length of 0.
        byte[] data = new DataPacket().getBytes();
        PacketHeader empty = new PacketHeader(() -> data, 0);
        assertEquals(0xf011, empty.getTypeCode());
        assertEquals(0, empty.getPayloadLength());
        assertFalse(empty.isExtended());
    }

    @Test
    public void aBooleanWrittenReadsBack() {
        // "TRUE" reads back as true regardless of case, and reading from offset 1 takes one byte;
        // "yes" writes 0 at index 1 and so is not taken as true.
        byte[] bytes = new BooleanRecord("TRUE").toBytes();
        BooleanRecord read = new BooleanRecord();
        assertEquals(1, read.read(bytes, 1));
        StringBuffer text = new StringBuffer();
        read.appendTo(text);
        assertEquals("true", text.toString());
        assertEquals(0, new BooleanRecord("yes").toBytes()[1]);
    }

    private static Channel buffered(byte[] data, ChunkWriter writer, long timestamp) {
        Channel channel = new Channel(data);
        // bufferPacket gives the channel the timestamp that TimestampRecord reads back later.
        writer.bufferPacket(channel, timestamp);
        return channel;
    }

    private static byte[] theoraHeader(int type) {
        byte[] data = new byte[42];
        // writeTheoraHeader fills the whole 42-byte array with a header of the given type.
        TheoraPacketFactory.writeTheoraHeader(data, type, data.length);
        return data;
    }

    @Test
    public void theoraHeadersOfAStreamAreRecognised() {
        ChunkWriter writer = new ChunkWriter(null, 1);
        Channel first = buffered(theoraHeader(0x80), writer, 0);
        Channel comment = buffered(theoraHeader(0x81), writer, 0);
        assertTrue(TheoraPacketFactory.isTheoraPacket(first));
        // Only the stream's first packet is a header packet.
        assertFalse(TheoraPacketFactory.isTheoraPacket(comment));
        // createPacket picks the class by header type: 0x80 identification, 0x81 comment, 0x82
        // setup.
        assertTrue(TheoraPacketFactory.createPacket(first) instanceof TheoraIdentificationPacket);
        assertTrue(TheoraPacketFactory.createPacket(comment) instanceof TheoraCommentPacket);
        assertTrue(TheoraPacketFactory.createPacket(new Channel(theoraHeader(0x82))) instanceof TheoraSetupPacket);
        // An 0x80 header cut to 15 bytes is not taken as identification and gives
        // TheoraUnknownPacket.
        assertTrue(TheoraPacketFactory.createPacket(new Channel(Arrays.copyOf(theoraHeader(0x80), 15))) instanceof TheoraUnknownPacket);
    }

    @Test
    public void aPacketCarriesTheTimestampOfItsPage() {
        ChunkWriter writer = new ChunkWriter(null, 1);
        // A 300-byte packet buffered at 4096 reports that timestamp, while a channel never
        // buffered reports -1.
        Channel channel = buffered(new byte[300], writer, 4096);
        assertEquals(4096, new TimestampRecord(channel).getTimestamp());
        assertEquals(-1, new TimestampRecord(new Channel(new byte[3])).getTimestamp());
    }
    @Test
    public void aContainerWrittenParsesBackWithItsChildren() {
        // The children nest: the outer container holds a data packet and an inner container that
        // holds one more data packet.
        EscherContainer inner = new EscherContainer(RecordType.CONTAINER);
        inner.add(new DataPacket());
        SelectableEscherContainer outer = new SelectableEscherContainer();
        outer.add(new DataPacket());
        outer.add(inner);
        byte[] frame = outer.getBytes();

        // Read back with children, the container has index 0 selected; a bare DataPacket frame
        // read as a container gives -1.
        SelectableEscherContainer read = new SelectableEscherContainer(new PacketHeader(() -> frame, 0));
        assertEquals(0, read.getSelectedIndex());
        assertSame(PacketType.DATA, read.getChildAt(0).getType());
        EscherContainer readInner = (EscherContainer) read.getChildAt(1);
        assertSame(PacketType.CONTAINER, readInner.getType());
        assertSame(PacketType.DATA, ((EscherChildRecord) readInner.getChildRecords()[0]).getType());
        assertEquals(-1, new SelectableEscherContainer(new PacketHeader(() -> new DataPacket().getBytes(), 0)).getSelectedIndex());
    }

    @Test
    public void anElementWrittenParsesBack() throws IOException {
        byte[] written = new ByteElement((byte) 0x82, new byte[]{7, 8, 9}).getData();
        // The element writes its tag byte, then its length of 3 in three big-endian bytes, then
        // the data.
        assertArrayEquals(new byte[]{(byte) 0x82, 0, 0, 3, 7, 8, 9}, written);
        TaggedElement read = TaggedElement.parse(new ByteArrayInputStream(written));
        // The type is the low bits of the tag, 2 for 0x82, and the high bit is reported on its
        // own.
        assertEquals(2, read.getType());
        assertTrue(read.isHighBitSet());
        assertArrayEquals(written, read.getData());

        // For 300 bytes, parse still returns a ByteArrayElement whose bytes are the same as those
        // written.
        byte[] array = new ArrayElements.ByteArrayElement(new byte[300]).getData();
        TaggedElement readArray = TaggedElement.parse(new ByteArrayInputStream(array));
        assertTrue(readArray instanceof ArrayElements.ByteArrayElement);
        assertArrayEquals(array, readArray.getData());
        assertTrue(TaggedElement.parse(new ByteArrayInputStream(new RawElement(new byte[]{1, 2}, 1).getData())) instanceof RawElement);
    }
    @Test
    public void aNameRecordReadsItsName() {
        // With 0 in byte 7 each name char takes one byte, so 0xe9 reads as é; with 1, as in the
        // next record, each char takes two bytes, low byte first, giving "hi" from four bytes.
        byte[] latin = {0, 0, 0, 0, 0, 0, 3, 0, 'S', (byte) 0xe9, 'a'};
        NamedEntry entry = new NamedEntry(() -> latin, new WorkbookSettings());
        assertTrue(entry.isValid());
        assertEquals("S\u00e9a", entry.getName());
        byte[] unicode = {0, 0, 0, 0, 0, 0, 2, 1, 'h', 0, 'i', 0};
        assertEquals("hi", new NamedEntry(() -> unicode, new WorkbookSettings()).getName());
        byte[] builtIn = {2, 0, 0, 0, 0, 0, 2, 0, 'h', 'i'};
        assertFalse(new NamedEntry(() -> builtIn, new WorkbookSettings()).isValid());
    }
    @Test
    public void aTreeNodeShowsAsACheckBoxWithItsText() {
        CheckBoxTreeCellRenderer renderer = new CheckBoxTreeCellRenderer();
        javax.swing.JTree tree = new javax.swing.JTree();
        // getCellComponent returns the renderer's own check box, with its text set to the value
        // "walk".
        assertSame(renderer.getCheckBox(), renderer.getCellComponent(tree, "walk", false, false, true, 0, false));
        assertEquals("walk", renderer.getCheckBox().getText());
    }
}
