package com.garmin.fit;

import com.android.mltcode.paycertificationapi.FitDateTime;
import com.android.mltcode.paycertificationapi.FitMesg;

public class HsaConfigurationDataMesg extends FitMesg {

    public static final FitMesg mesgDef = new FitMesg("hsa_configuration_data", 389);

    /**
     * The accessors below repeat these field numbers as literals, so a change here must be made
     * there too.
     */
    public static final int TIMESTAMP_FIELD = 253;
    public static final int DATA_FIELD = 0;
    public static final int DATA_SIZE_FIELD = 1;

    static {
        mesgDef.addField(new oloO("timestamp", 253, 134, 1.0, 0.0, "s", false, Profile.Type.DATE_TIME));
        mesgDef.addField(new oloO("data", 0, 13, 1.0, 0.0, "", false, Profile.Type.BYTE));
        mesgDef.addField(new oloO("data_size", 1, 2, 1.0, 0.0, "", false, Profile.Type.UINT8));
    }

    public HsaConfigurationDataMesg() {
        // Uses message number 389, the same number as mesgDef.
        super(lalllo.OaO(389));
    }

    public HsaConfigurationDataMesg(FitMesg mesg) {
        super(mesg);
    }

    /**
     * Get data field
     *
     * @param index index within the data array
     * @return data
     */
    public Byte getData(int index) {
        return getFieldByteValue(0, index, 65535);
    }

    /**
     * Set data field
     *
     * @param index index within the data array
     * @param data  HsaConfigurationDataMesg field
     */
    public void setData(int index, Byte data) {
        // Writes one element of the data array. data_size is a separate field and is not updated
        // here.
        setFieldValue(0, index, data, 65535);
    }

    /**
     * Get data_size field
     *
     * @return data_size
     */
    public Short getDataSize() {
        return getFieldShortValue(1, 0, 65535);
    }

    /**
     * Set data_size field
     *
     * @param dataSize HsaConfigurationDataMesg field
     */
    public void setDataSize(Short dataSize) {
        setFieldValue(1, 0, dataSize, 65535);
    }

    public int getDataCount() {
        // Counts the values stored in data, which need not equal data_size.
        return getNumFieldValues(0, 65535);
    }

    /**
     * Get data field
     *
     * @return data
     */
    public Byte[] getDataArray() {
        return getFieldByteValues(0, 65535);
    }

    /**
     * Get timestamp field
     * Units: s
     *
     * @return timestamp
     */
    public FitDateTime getTimestamp() {
        // Stored as a count of seconds and converted back to a FitDateTime.
        return timestampToDateTime(getFieldLongValue(253, 0, 65535));
    }

    /**
     * Set timestamp field
     * Units: s
     *
     * @param timestamp HsaConfigurationDataMesg field
     */
    public void setTimestamp(FitDateTime timestamp) {
        // timestamp must not be null: getSeconds is called on it directly.
        setFieldValue(253, 0, timestamp.getSeconds(), 65535);
    }

}
