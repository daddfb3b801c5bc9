package com.android.mltcode.paycertificationapi;

import com.garmin.fit.Fit;
import com.garmin.fit.FitRuntimeException;
import com.garmin.fit.LLoa0Lo0l;
import com.garmin.fit.O0OL;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Pairs a message definition with its raw data. Most getters return a fallback unless both are
 * set.
 */
public class FitMessageWrapper extends FitBaseMessage {
    public short messageType;
    public LLoa0Lo0l data;
    public int index;
    public int type;
    public O0OL message;

    /**
     * The message stays null, so this instance is invalid until setMessage and setData are called.
     */
    public FitMessageWrapper() {
        this.message = null;
        this.type = 2;
    }

    public FitMessageWrapper(MessageRecord decoder) {
        // The index from the decoder overrides whatever the delegated constructor set.
        this(decoder.getMessage());
        index = decoder.getIndex();
    }

    public FitMessageWrapper(FitMessageWrapper copy) {
        // Definition and data references are shared, not copied. setMessage also re-derives
        // messageType and type.
        this.setMessage(copy.message);
        this.data = copy.data;
        this.index = copy.getIndex();
    }

    /**
     * Constructs a FitMessageWrapper.
     *
     * @param message Definition of the message.
     * @param data    Raw data of the message.
     */
    public FitMessageWrapper(O0OL message, LLoa0Lo0l data) {
        // The index stays 0 here. A null message throws, because setMessage dereferences it.
        this.setMessage(message);
        this.data = data;
    }

    /**
     * Returns the index of this message.
     *
     * @return The index of the message.
     */
    @Override
    public int getIndex() {
        return index;
    }

    /**
     * Tests if the message is valid.
     * <p>
     * A valid message has both a definition and data.
     *
     * @return true if this is valid.
     */
    public boolean isValid() {
        return ((this.message != null) && (this.data != null));
    }

    /**
     * Returns the message number of this message.
     *
     * @return The message number.
     */
    public short getMessageType() {
        return this.messageType;
    }

    /**
     * Sets the message number for this message.
     *
     * @param messageType Message number value.
     */
    public void setMessageType(short messageType) {
        this.messageType = messageType;
    }

    /**
     * Returns the data bytes of this message.
     *
     * @return The data bytes, or null if this message is not valid.
     */
    public Byte[] getBytes() {
        if (this.isValid()) {
            return this.data.aaol0o();
        }
        return null;
    }

    public short getOptionalShort() {
        Short val = null;
        if (this.isValid()) {
            val = this.message.llo0L();
        }
        if (val == null) {
            // Falls back to Fit.al0ll0 when the message is invalid or the value is null.
            val = Fit.al0ll0;
        }
        return val;
    }

    public long getLongOrDefault() {
        Long val = null;
        if (this.isValid()) {
            val = this.data.Lolal0();
        }
        if (val == null) {
            val = Fit.OaOo0L;
        }
        return val;
    }

    /**
     * Returns the byte value of the definition.
     *
     * @return The byte value widened to a short, or 0 if it is missing or invalid.
     */
    public short getByteValue() {
        if (this.isValid()) {
            // Returns 0 both when the value is missing and when it equals Fit.aLll.
            if ((this.message.aa000laO() != null) && !this.message.aa000laO().equals(Fit.aLll)) {
                return (short) this.message.aa000laO().byteValue();
            }
        }
        return 0;
    }

    /**
     * Returns the short value of the definition.
     *
     * @return The short value, or 1 if it is missing or invalid.
     */
    public short getShortValue() {
        if (this.isValid()) {
            // Returns 1 both when the value is missing and when it equals Fit.al0ll0.
            if ((this.message.loaLoalo() != null) && !this.message.loaLoalo().equals(Fit.al0ll0)) {
                return this.message.loaLoalo().shortValue();
            }
        }
        return 1;
    }

    public short getShortOrInvalid() {
        if (this.isValid()) {
            // Unlike getShortValue, a value equal to Fit.al0ll0 is returned as is, not filtered
            // out.
            Short value = this.message.OoLOLo0();
            if (value != null)
                return value.shortValue();
        }
        return Fit.al0ll0;
    }

    /**
     * Returns the string value of the definition.
     *
     * @return The string value, or null if this message is not valid.
     */
    public String getStringValue() {
        if (this.isValid()) {
            return this.message.LoLLoO(0);
        }
        return null;
    }

    /**
     * Returns the string field of the message.
     *
     * @return The string field, or null if this message is not valid.
     */
    public String getStringField() {
        if (this.isValid()) {
            return this.message.OaOlOo0(0);
        }
        return null;
    }

    /**
     * Returns the type of the message.
     *
     * @return The type of the message.
     */
    public int getType() {
        return this.type;
    }

    /**
     * Writes the message number, the index and a definition value to the stream.
     */
    public void writeTo(OutputStream stream) {
        // There is no isValid check, so a null message throws. OutputStream.write(int) keeps only
        // the low 8 bits, so index 300 is written as 44. An IOException is rethrown unchecked.
        try {
            stream.write(this.message.l0oLoO().shortValue());
            stream.write(this.index);
            stream.write(this.message.llo0L().shortValue());
        } catch (IOException ex) {
            throw new FitRuntimeException(ex);
        }
    }

    public MessageRecord toEncoder() {
        return new MessageRecord(this);
    }

    /**
     * Sets the definition and takes the message number and the type from it.
     *
     * @param message definition of this message.
     */
    public void setMessage(O0OL message) {
        this.message = message;
        // messageType and type are overwritten on every call, replacing any value set earlier
        // through setMessageType.
        this.messageType = message.l0oLoO();
        this.type = this.message.OO0l0o0().shortValue();
    }

    /**
     * Sets the raw data of this message.
     *
     * @param data raw data of this message.
     */
    public void setData(LLoa0Lo0l data) {
        this.data = data;
    }

    /**
     * Sets the index of this message.
     *
     * @param index index of this message.
     */
    @Override
    public void setIndex(int index) {
        this.index = index;
    }
}
