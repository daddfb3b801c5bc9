package com.android.mltcode.paycertificationapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.fasterxml.jackson.core.JsonGenerationException;
import com.fasterxml.jackson.core.JsonParseException;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.json.DupDetector;

import org.junit.Test;

/** The nesting contexts a JSON generator and parser keep: write status codes, entry order, duplicate names. */
public class JsonContextTest {

    @Test
    public void writeContextGivesSeparatorsAndRejectsADuplicateName() throws Exception {
        JsonWriteContext object = JsonWriteContext.createRootContext(new DuplicateDetector(null)).createObjectChild();
        assertEquals(JsonWriteContext.STATUS_EXPECT_NAME, object.nextWriteStatus()); // a value needs a name first
        assertEquals(0, object.writeName("a"));                 // first name: no comma
        assertEquals(JsonWriteContext.STATUS_NAME_NOT_ALLOWED, object.writeName("b")); // a name needs its value first
        assertEquals(2, object.nextWriteStatus());             // value after the colon
        assertEquals(1, object.writeName("b"));                // later names: after a comma
        object.nextWriteStatus();
        assertThrows(JsonGenerationException.class, () -> object.writeName("a"));
        assertSame(object, object.getParent().createObjectChild()); // the child context is reused
        assertFalse(object.hasCurrentName());
    }

    @Test
    public void readContextCountsEntriesAndRejectsADuplicateField() throws Exception {
        JsonReadContext root = JsonReadContext.createRoot(DupDetector.rootDetector((JsonParser) null));
        JsonReadContext array = root.createChildArrayContext(1, 1);
        assertFalse(array.moveToNextEntry()); // first entry: no comma expected
        assertTrue(array.moveToNextEntry());
        JsonReadContext object = array.createChildObjectContext(1, 2);
        object.setCurrentName("x");
        object.setCurrentName("y");
        assertThrows(JsonParseException.class, () -> object.setCurrentName("x"));
    }
}
