/*
 * Feeds raw JSON strings to WebSocketMessageParser.parse and checks the class and fields of each
 * result, including how type, audio_end and malformed text are handled.
 */
package com.android.mltcode.paycertificationapi

import android.app.Application
import com.telnevio.smartv3.util.websocket.data.AudioEndMessage
import com.telnevio.smartv3.util.websocket.data.AudioTimeMessage
import com.telnevio.smartv3.util.websocket.data.STTMessage
import com.telnevio.smartv3.util.websocket.data.TTSMessage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** A translation socket's message parses into the class of its type; anything else is an OtherMessage. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class WebSocketMessageParserTest {

    @Test
    fun eachMessageParsesIntoItsType() {
        // The expected STTMessage is built from the same four fields, so assertEquals covers them
        // all. The JSON duration 1.5 becomes 1.5f.
        val stt = WebSocketMessageParser.parse("""{"type":"stt","sessionId":"s1","request_id":"r1","text":"hello","duration":1.5}""")
        assertEquals(STTMessage(sessionId = "s1", request_id = "r1", text = "hello", duration = 1.5f), stt)
        assertEquals("hi", (WebSocketMessageParser.parse("""{"type":"tts","text":"hi"}""") as TTSMessage).text)
        // A message whose type is error parses as an AudioTimeMessage.
        assertEquals(AudioTimeMessage::class.java, WebSocketMessageParser.parse("""{"type":"error","message":"no time"}""")!!.javaClass)
        // The type decides before the audio_end key.
        assertEquals(AudioEndMessage::class.java, WebSocketMessageParser.parse("""{"audio_end":true,"request_id":"r2"}""")!!.javaClass)
        assertEquals(STTMessage::class.java, WebSocketMessageParser.parse("""{"type":"stt","audio_end":true}""")!!.javaClass)
        // An unknown type keeps its type text and request_id, and the third field is null here.
        val other = WebSocketMessageParser.parse("""{"type":"pong","request_id":"r3"}""") as OtherMessage
        assertEquals(OtherMessage("pong", "r3", null), other)
    }

    @Test
    fun textThatIsNoObjectGivesNull() {
        // A JSON array is valid text but not an object, so it gives null.
        assertNull(WebSocketMessageParser.parse("""["stt"]"""))
        // Cut-off JSON also gives null instead of throwing.
        assertNull(WebSocketMessageParser.parse("""{"type":"""))
    }
}
