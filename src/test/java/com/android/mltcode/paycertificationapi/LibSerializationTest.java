/*
 * Drives JSON and serialization pieces the way their callers do. An error record is written and
 * read back through two reader kinds, reader options and reset are checked, and Jackson modules
 * are used for date-times and payload records. A wrapper-array type serializer, a bridge between
 * binary content and Config, pooled I/O buffers and a per-class cache of REST service annotations
 * are covered too. Each test builds its own mapper or reader; only the annotation cache keeps
 * state across calls.
 */
package com.android.mltcode.paycertificationapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.azure.core.implementation.http.rest.MissingRequiredAnnotationException;
import com.azure.json.JsonToken;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParseException;
import com.fasterxml.jackson.core.io.ContentReference;
import com.fasterxml.jackson.core.type.WritableTypeId;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.SerializationFeature;
import com.fasterxml.jackson.databind.jsontype.impl.LaissezFaireSubTypeValidator;

import org.junit.Test;

import java.io.StringWriter;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.time.OffsetDateTime;
import java.time.ZoneOffset;
import java.util.List;
import java.util.Map;

/** The JSON and serialization library pieces, used as their library's callers would. */
public class LibSerializationTest {

    /**
     * The writer is closed by try-with-resources before the text is read, so all output reaches
     * the StringWriter first. The nested record checks that fromJson recurses: the inner one has
     * its code but no further inner error.
     */
    @Test
    public void errorChainWrittenReadsBack() throws Exception {
        StringWriter out = new StringWriter();
        try (JsonWriter2 writer = new JsonWriter2(JsonReaders.FACTORY.createGenerator(out))) {
            new ErrorInfo().setCode("Outer").setInnerError(new ErrorInfo().setCode("Inner")).toJson(writer);
        }
        ErrorInfo back = ErrorInfo.fromJson(JsonReaders.createStringReader(out.toString(), new JsonOptions()));
        assertEquals("Outer", back.getCode());
        assertEquals("Inner", back.getInnerError().getCode());
        assertNull(back.getInnerError().getInnerError());

        // Unknown keys are skipped with their nested content; JSON null is no error.
        ErrorInfo extra = ErrorInfo.fromJson(JsonReaders.createBytesReader(
                "{\"target\":{\"a\":[1,{\"code\":\"no\"}]},\"code\":\"X\"}".getBytes(StandardCharsets.UTF_8), null));
        assertEquals("X", extra.getCode());
        assertNull(extra.getInnerError());
        assertNull(ErrorInfo.fromJson(JsonReaders.createStringReader("null", null)));
    }

    /**
     * Null options mean defaults, which accept NaN: the first nextToken opens the array and the
     * second reads NaN as a double. Turning non-numeric numbers off makes that second step throw.
     * On a bytes reader, reset returns a new reader at the start of the same input. A reader built
     * over an existing parser refuses reset with IllegalStateException.
     */
    @Test
    public void readersHonourOptionsResetAndRefuseNull() throws Exception {
        JsonReader2 lenient = JsonReaders.createStringReader("[NaN]", null);
        lenient.nextToken();
        lenient.nextToken();
        assertTrue(Double.isNaN(lenient.getDouble()));
        JsonReader2 strict = JsonReaders.createStringReader("[NaN]", new JsonOptions().setAllowNonNumericNumbers(false));
        strict.nextToken();
        assertThrows(JsonParseException.class, strict::nextToken);

        JsonReader2 bytes = JsonReaders.createBytesReader("{\"a\":1}".getBytes(StandardCharsets.UTF_8), null);
        bytes.nextToken();
        bytes.nextToken();
        JsonReader2 again = bytes.reset();
        assertEquals(JsonToken.START_OBJECT, again.nextToken());
        assertEquals(JsonToken.FIELD_NAME, bytes.getCurrentToken()); // the first reader stays where it was

        JsonReader2 fromParser = JsonReaders.createReader(JsonReaders.FACTORY.createParser("{}"));
        assertThrows(IllegalStateException.class, fromParser::reset);
        assertThrows(NullPointerException.class, () -> JsonReaders.createStringReader(null, null));
    }

    /**
     * 08:00 at offset +08:00 is midnight UTC, so the default timestamp is a whole number of days
     * in milliseconds: 1797379200000 / 86400000 = 20803. With timestamps disabled, the same value
     * is written as ISO text that keeps its own offset, with zero seconds left out.
     */
    @Test
    public void dateTimeWritesMillisOrTextAsTheMapperIsSet() throws Exception {
        ObjectMapper mapper = new ObjectMapper().registerModule(DateTimeSerializer.createModule());
        DateUtils date = new DateUtils(OffsetDateTime.of(2026, 12, 16, 8, 0, 0, 0, ZoneOffset.ofHours(8)));
        assertEquals("1797379200000", mapper.writeValueAsString(date));
        mapper.disable(SerializationFeature.WRITE_DATES_AS_TIMESTAMPS);
        assertEquals("\"2026-12-16T08:00+08:00\"", mapper.writeValueAsString(date));
    }

    /**
     * The holder's map becomes the whole JSON value, with no wrapping object for the holder
     * itself.
     */
    @Test
    public void recordWritesItsPayloadAlone() throws Exception {
        ObjectMapper mapper = new ObjectMapper().registerModule(RecordSerializer.createModule());
        assertEquals("{\"a\":[1,2]}", mapper.writeValueAsString(new PayloadHolder(Map.of("a", List.of(1, 2)))));
    }

    /**
     * The resolver over Object, with a validator that admits any subtype, names the class. So the
     * prefix opens an array and writes java.lang.String, the value follows, and the suffix closes
     * the array. forProperty(null) hands back the same serializer instance.
     */
    @Test
    public void wrapperArrayWritesTypeIdThenValue() throws Exception {
        ObjectMapper mapper = new ObjectMapper();
        WrapperArrayTypeSerializer typeSer = new WrapperArrayTypeSerializer(new IdResolver(mapper.constructType(Object.class),
                mapper.getTypeFactory(), LaissezFaireSubTypeValidator.instance), null);
        StringWriter out = new StringWriter();
        try (JsonGenerator g = mapper.createGenerator(out)) {
            WritableTypeId id = typeSer.writeTypePrefix(g, typeSer.typeId("s", com.fasterxml.jackson.core.JsonToken.VALUE_STRING));
            g.writeString("s");
            typeSer.writeTypeSuffix(g, id);
        }
        assertEquals("[\"java.lang.String\",\"s\"]", out.toString());
        assertSame(typeSer, typeSer.forProperty(null));
    }

    @Test
    public void dataBridgeWrapsBeforeConfigIsLoaded() {
        BinaryData content = new BinaryData("hi".getBytes(StandardCharsets.UTF_8));
        Config wrapped = DataBridge.wrap(content); // no converter yet: loading Config sets it
        assertSame(content, DataBridge.unwrap(wrapped));
        assertEquals("abc", DataBridge.unwrap(Config.fromString("abc")).toString());
    }

    /**
     * The default read buffer is 8000 bytes, and its slot lends one buffer at a time, so a second
     * default allocation before release fails. After release, a request for just 100 bytes gets
     * the same 8000-byte array back. Releasing a smaller, foreign array is refused. Name chars
     * follow the same rule with 4000 chars.
     */
    @Test
    public void bufferSlotsAreTakenOnceAndComeBackFromThePool() {
        IOContext buffers = new IOContext(new RecycledBufferPool(), ContentReference.unknown(), false);
        byte[] read = buffers.allocReadBytesDefault();
        assertEquals(8000, read.length);
        assertThrows(IllegalStateException.class, buffers::allocReadBytesDefault);
        buffers.releaseReadBytes(read);
        assertSame(read, buffers.allocReadBytes(100));
        assertThrows(IllegalArgumentException.class, () -> buffers.releaseReadBytes(new byte[10]));

        char[] name = buffers.allocNameCharsDefault();
        assertEquals(4000, name.length);
        buffers.releaseNameChars(name);
        assertNotSame(name, buffers.allocWriteChars(0)); // write chars come from another slot
        assertSame(name, buffers.allocNameCharsDefault());
    }

    /**
     * Carries both annotations the cache requires. Each of the two interfaces below lacks the
     * name, and the last also has an empty host.
     */
    @ServiceHost("https://things.test")
    @ServiceName(name = "Things")
    interface ThingsService {
        void get();
    }

    @ServiceHost("https://things.test")
    interface NoName {
    }

    @ServiceHost("")
    interface EmptyHostNoName {
    }

    /**
     * forClass returns one shared instance per class, and getMethodDefinition one shared
     * definition per method. A class missing an annotation throws with a message naming it, and an
     * empty host counts as missing. The failed class is not put into CACHE, so a failed lookup is
     * not remembered.
     */
    @Test
    public void restMethodCacheReadsAnnotationsOncePerClass() throws Exception {
        RestMethodCache cache = RestMethodCache.forClass(ThingsService.class);
        assertSame(cache, RestMethodCache.forClass(ThingsService.class));
        assertEquals("https://things.test", cache.getAnnotationValue());
        assertEquals("Things", cache.getAnnotationName());
        Method get = ThingsService.class.getMethod("get");
        assertSame(cache.getMethodDefinition(get), cache.getMethodDefinition(get));

        assertTrue(assertThrows(MissingRequiredAnnotationException.class, () -> RestMethodCache.forClass(NoName.class))
                .getMessage().contains("ServiceName"));
        assertTrue(assertThrows(MissingRequiredAnnotationException.class, () -> RestMethodCache.forClass(EmptyHostNoName.class))
                .getMessage().contains("ServiceHost"));
        assertFalse(RestMethodCache.CACHE.containsKey(NoName.class));
    }
}
