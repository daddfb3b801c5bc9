package com.garmin.fit;

import com.android.mltcode.paycertificationapi.FitDateTime;
import com.android.mltcode.paycertificationapi.FitMesg;

/**
 * Beat intervals message. Fields:
 * <br>
 * timestamp -
 * <br>
 * timestamp_ms -
 * <br>
 * time -
 */
public class HsaBeatIntervals extends FitMesg {

    /**
     * Field Numbers for <b>beatIntervalsMesg</b>
     */
    public static final int timestampFieldNum = 253;
    public static final int timestampMsFieldNum = 0;
    public static final int timeFieldNum = 1;

    public static final FitMesg beatIntervalsMesg = new FitMesg("beat_intervals", 290);

    static {
        beatIntervalsMesg.addField(new Field("timestamp", 253, 134, 1.0, 0, "", false, Profile.Type.DATE_TIME));
        beatIntervalsMesg.addField(new Field("timestamp_ms", 0, 132, 1.0, 0, "ms", false, Profile.Type.UINT16));
        // time is indexed, so one message carries a list of millisecond values. getTimeCount gives
        // its length.
        beatIntervalsMesg.addField(new Field("time", 1, 132, 1.0, 0, "ms", false, Profile.Type.UINT16));
    }

    public HsaBeatIntervals() {
        // Uses the same number, 290, as beatIntervalsMesg, so the new message gets this field
        // layout.
        super(Factory.createMesg(290));
    }

    public HsaBeatIntervals(final FitMesg mesg) {
        super(mesg);
    }

    /**
     * Get timestamp field
     *
     * @return FitDateTime
     */
    public FitDateTime getTimestamp() {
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
     * Get timestamp_ms field
     *
     * @return Integer
     */
    public Integer getTimestampMs() {
        // timestamp_ms holds a single value, so element 0 is always used.
        return getFieldIntegerValue(0, 0, 65535);
    }

    /**
     * Set timestamp_ms field
     *
     * @param timestampMs timestamp_ms
     */
    public void setTimestampMs(final Integer timestampMs) {
        setFieldValue(0, 0, timestampMs, 65535);
    }

    /**
     * Get time field
     *
     * @param index index of element to retrieve
     * @return Integer
     */
    public Integer getTime(final int index) {
        return getFieldIntegerValue(1, index, 65535);
    }

    /**
     * Get time field
     *
     * @return Integer[]
     */
    public Integer[] getTime() {
        return getFieldIntegerValues(1, 65535);
    }

    /**
     * Return number of field elements
     *
     * @return int
     */
    public int getTimeCount() {
        return getNumFieldValues(1, 65535);
    }

    /**
     * Set time field
     *
     * @param time time
     */
    public void setTime(final int index, final Integer time) {
        // index selects which element of the time list is written.
        setFieldValue(1, index, time, 65535);
    }

}
