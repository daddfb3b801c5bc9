package com.garmin.fit;

import com.android.mltcode.paycertificationapi.FitDateTime;
import com.android.mltcode.paycertificationapi.FitMesg;

/**
 * Typed view of message number 314. Each accessor finds its field by the number registered in the
 * static block, so the two must change together.
 */
public class HsaBodyBatteryData extends FitMesg {

    /**
     * Field Numbers for <b>hsaBodyBatteryMesg</b>
     */
    public static final int timestampFieldNum = 253;
    /**
     * These constants must match the field numbers in the addField calls below, or a getter
     * silently reads a different field.
     */
    public static final int processingIntervalFieldNum = 0;
    public static final int levelFieldNum = 1;
    public static final int chargedFieldNum = 2;
    public static final int unchargedFieldNum = 3;

    public static final FitMesg hsaBodyBatteryMesg = new FitMesg("hsa_body_battery_data", 314);

    static {
        hsaBodyBatteryMesg.addField(new Field("timestamp", 253, 134, 1.0, 0, "s", false, Profile.Type.DATE_TIME));
        hsaBodyBatteryMesg.addField(new Field("processing_interval", 0, 132, 1.0, 0, "s", false, Profile.Type.UINT16));
        // level, charged and uncharged are accessed by index, so one message can hold several
        // values of each.
        hsaBodyBatteryMesg.addField(new Field("level", 1, 1, 1.0, 0, "percent", false, Profile.Type.SINT8));
        hsaBodyBatteryMesg.addField(new Field("charged", 2, 131, 1.0, 0, "", false, Profile.Type.SINT16));
        hsaBodyBatteryMesg.addField(new Field("uncharged", 3, 131, 1.0, 0, "", false, Profile.Type.SINT16));
    }

    public HsaBodyBatteryData() {
        // Uses the same number, 314, as hsaBodyBatteryMesg, so the new message gets this field
        // layout.
        super(Factory.createMesg(314));
    }

    public HsaBodyBatteryData(final FitMesg mesg) {
        // Wraps an existing message as it is; its message number is not checked here.
        super(mesg);
    }

    /**
     * Get timestamp field
     *
     * @return FitDateTime
     */
    public FitDateTime getTimestamp() {
        // Reads the stored count of seconds and turns it back into a FitDateTime.
        return timestampToDateTime(getFieldLongValue(253, 0, 65535));
    }

    /**
     * Set timestamp field
     *
     * @param timestamp timestamp
     */
    public void setTimestamp(final FitDateTime timestamp) {
        // timestamp must not be null, because getSeconds is called on it directly.
        setFieldValue(253, 0, timestamp.getSeconds(), 65535);
    }

    /**
     * Get processing_interval field
     *
     * @return Integer
     */
    public Integer getProcessingInterval() {
        // processing_interval holds a single value, so element 0 is always used.
        return getFieldIntegerValue(0, 0, 65535);
    }

    /**
     * Set processing_interval field
     *
     * @param processingInterval processing_interval
     */
    public void setProcessingInterval(final Integer processingInterval) {
        setFieldValue(0, 0, processingInterval, 65535);
    }

    /**
     * Get level field
     *
     * @param index index of element to retrieve
     * @return Byte
     */
    public Byte getLevel(final int index) {
        return getFieldByteValue(1, index, 65535);
    }

    /**
     * Get level field
     * Units: percent
     *
     * @return Byte[]
     */
    public Byte[] getLevel() {
        return getFieldByteValues(1, 65535);
    }

    /**
     * Return number of field elements
     *
     * @return int
     */
    public int getLevelCount() {
        // The length of the level array, which getLevel(index) should stay below.
        return getNumFieldValues(1, 65535);
    }

    /**
     * Set level field
     *
     * @param level level
     */
    public void setLevel(final int index, final Byte level) {
        setFieldValue(1, index, level, 65535);
    }

    /**
     * Get charged field
     *
     * @param index index of element to retrieve
     * @return Short
     */
    public Short getCharged(final int index) {
        return getFieldShortValue(2, index, 65535);
    }

    /**
     * Get charged field
     *
     * @return Short[]
     */
    public Short[] getCharged() {
        return getFieldShortValues(2, 65535);
    }

    /**
     * Return number of field elements
     *
     * @return int
     */
    public int getChargedCount() {
        return getNumFieldValues(2, 65535);
    }

    /**
     * Set charged field
     *
     * @param charged charged
     */
    public void setCharged(final int index, final Short charged) {
        setFieldValue(2, index, charged, 65535);
    }

    /**
     * Get uncharged field
     *
     * @param index index of element to retrieve
     * @return Short
     */
    public Short getUncharged(final int index) {
        return getFieldShortValue(3, index, 65535);
    }

    /**
     * Get uncharged field
     *
     * @return Short[]
     */
    public Short[] getUncharged() {
        return getFieldShortValues(3, 65535);
    }

    /**
     * Return number of field elements
     *
     * @return int
     */
    public int getUnchargedCount() {
        return getNumFieldValues(3, 65535);
    }

    /**
     * Set uncharged field
     *
     * @param uncharged uncharged
     */
    public void setUncharged(final int index, final Short uncharged) {
        setFieldValue(3, index, uncharged, 65535);
    }

}
