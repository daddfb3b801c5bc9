/*
 * Controls one Bluetooth LE toy device on top of VTDevice: it sends intensity, offset, power-off,
 * temperature-limit and key-mode settings, and it turns incoming characteristic data into cached
 * fields and listener callbacks. Each write method builds a byte packet whose first byte counts
 * the bytes after it, and passes the packet to writeCharacteristic. Read and notify requests get
 * their replies through onDataRead and onDataChanged. Those two methods choose a decoder by
 * service and characteristic UUID, then always pass the data on to the base class. The
 * constructors fix chipScheme once, and it sets the last flag on the intensity writes.
 */
package com.quanolin.vtble;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.util.Log;

import com.android.mltcode.paycertificationapi.BleConstants;
import com.android.mltcode.paycertificationapi.ByteUtils;
import com.android.mltcode.paycertificationapi.DeviceModel;
import com.android.mltcode.paycertificationapi.LogUtils;

public class VTDeviceToy extends VTDevice {
    public static final String TAG = "VTDeviceToy";
    public int offset;
    public byte keyMode;
    /**
     * Set in both constructors from detectChipScheme, which never returns null, so the equals
     * calls in the intensity writers have a receiver.
     */
    public VTChipSchemeType chipScheme;
    public short powerOffDelay;
    public boolean worn;
    public short temperatureLimit;
    public boolean autoReport;
    public boolean motionEnabled;
    public boolean alarmEnabled;
    public boolean vibrationEnabled;
    public Context context;

    public VTDeviceToy(BluetoothDevice device, Context context) {
        super(device, context);
        this.context = context;
        // Runs after super, so it sees whatever device type the base constructor made available;
        // with none it falls back to TI.
        chipScheme = this.detectChipScheme();
    }

    private void parseSteps(byte[] data) {
        if (data != null && data.length >= 4) {
            // Little-endian 32-bit count. The top byte needs no mask because shifting it by 24
            // drops any sign extension. Bytes 0x10,0x27,0x00,0x00 give 10000, and bytes past the
            // fourth are ignored.
            int steps = (data[0] & 0xFF) | ((data[1] & 0xFF) << 8) | ((data[2] & 0xFF) << 16) | (data[3] << 24);
            LogUtils.log(TAG, "steps: " + steps);
            if (this.listener != null) {
                this.listener.onSteps(steps);
            }
        } else {
            LogUtils.log(TAG, "GSenor steps, invalid data.");
        }
    }

    public boolean setRemindParams(byte beforeStrength, byte afterStrength) {

        // Caps each strength at 100. Since byte is signed, only 101..127 can reach this cap.
        if (beforeStrength > 100)
            beforeStrength = 100;
        if (afterStrength > 100)
            afterStrength = 100;

        // Together with the next check, this gives true for TI and false for TL, the only two
        // schemes.
        boolean _isPurseIntensity = chipScheme.equals(VTChipSchemeType.VTSchemeTypeTI);
        if (!chipScheme.equals(VTChipSchemeType.VTSchemeTypeTL)) {
            _isPurseIntensity = true;
        }

        // The length byte 0x0b (11) counts the bytes after it. Then come COMMAND_GROUP and two
        // 4-byte segments, each led by 0x04: an intensity segment carrying afterStrength twice and
        // a pulse segment carrying beforeStrength and 0x64.
        byte[] remindArgs = new byte[]{0x0b, BleConstants.COMMAND_GROUP, 0x04, BleConstants.SEGMENT_INTENSITY, afterStrength, afterStrength, 0x00, 0x04, BleConstants.SEGMENT_PULSE, beforeStrength, 0x64, 0x00};
        boolean ret = writeCharacteristic(BleConstants.INTENSITY_SERVICE_UUID, BleConstants.INTENSITY_CHAR_UUID, remindArgs, _isPurseIntensity);

        return ret;
    }

    public void setDisplayEnabled(boolean enabled) {
        // Subscribes to the display characteristic. No branch in onDataChanged handles it, so its
        // notifications reach only the base class.
        setNotification(BleConstants.SENSOR_SERVICE_UUID, BleConstants.DISPLAY_CHAR_UUID, enabled);
    }

    public void readSteps() {
        // The reply comes back through onDataRead, which sends it to parseSteps and so to
        // listener.onSteps.
        readCharacteristic(BleConstants.SENSOR_SERVICE_UUID, BleConstants.STEPS_CHAR_UUID);
    }


    public VTDeviceToy(Context context) {
        super(context);
        this.context = context;
        chipScheme = this.detectChipScheme();
    }

    public boolean isAutoReport() {
        return autoReport;
    }

    /**
     * Every callback has an empty default, so a subclass overrides only what it needs. Callbacks
     * run on whatever thread delivers onDataRead or onDataChanged.
     */
    public abstract static class DataListener {
        public void onLog(String log) {}

        public void onTemperature(int value) {}

        public void onGSensor(short[] value) {}

        public void onSensor(int result) {}

        public void onSteps(int steps) {}
    }

    public void setListener(DataListener listener) {
        this.listener = listener;
    }

    /**
     * Null until setListener is called. Every callback site checks for null first, so events are
     * simply dropped without a listener.
     */
    public DataListener listener = null;
    

    public void resetRemindParams() {
        // Sends the same group packet as setRemindParams with both strengths at zero.
        setRemindParams((byte) 0x00, (byte) 0x00);
    }

    public void parseTemperatureLimit(byte[] data) {
        if (data != null && data.length >= 3) {
            // Byte 0 is skipped, and bytes 1 and 2 form a little-endian value. 0x2C,0x01 gives
            // 300, and because of the short cast, values from 0x8000 up come out negative.
            short tempLimit = (short) ((data[1] & 0xFF) |
                    ((data[2] & 0xFF) << 8));
            LogUtils.log(TAG, "temperature limit: " + tempLimit);
            setTemperatureLimit(tempLimit);
        }
    }

    public boolean isAlarmEnabled() {
        return alarmEnabled;
    }

    public boolean writeOffset(int offset) {
        // Only the low 16 bits of offset go to the device, for example 300 becomes 0x2C,0x01,
        // while setOffset below caches the full int. Two zero bytes pad the packet to the five
        // bytes parseOffset expects.
        byte[] bytes = new byte[]{0x04, (byte) (offset & 0xFF),
                (byte) (offset >> 8 & 0xFF), (byte) 0x0, (byte) 0x0};
        // The cache is updated before the write, whatever writeCharacteristic returns.
        setOffset(offset);
        boolean ret = writeCharacteristic(BleConstants.CONFIG_SERVICE_UUID, BleConstants.OFFSET_CHAR_UUID, bytes, false);
        return ret;
    }

    public boolean writeIntensity(byte strength) {
        if (strength > 100)
            strength = 100;
        // A single intensity segment with the strength repeated three times. The last
        // writeCharacteristic argument is false here regardless of chip scheme.
        byte[] ins = new byte[]{0x04, BleConstants.SEGMENT_INTENSITY, strength, strength, strength};
        boolean ret = writeCharacteristic(BleConstants.INTENSITY_SERVICE_UUID, BleConstants.INTENSITY_CHAR_UUID, ins, false);
        return ret;
    }

    public void enableLiftWake() {
        setNotification(BleConstants.LIFT_WAKE_SERVICE_UUID, BleConstants.LIFT_WAKE_CHAR_UUID, true);
    }

    public void setKeyEnabled(boolean enabled) {
        setNotification(BleConstants.KEY_SERVICE_UUID, BleConstants.KEY_MODE_CHAR_UUID, enabled);
    }

    @Override
    public void onDataRead(String serviceUuid, String charUuid, byte[] data) {
        LogUtils.log(TAG, "dataReadNotify.sssss" + serviceUuid + ",,,charUuid: " +
                charUuid + ",,data: " + ByteUtils.toHexString(data));

        // These comparisons are case-sensitive, while onDataChanged matches its sensor branches
        // with equalsIgnoreCase.
        if (serviceUuid.equals(BleConstants.CONFIG_SERVICE_UUID) && charUuid.equals(BleConstants.OFFSET_CHAR_UUID)) {
            parseOffset(data);
        } else if (serviceUuid.equals(BleConstants.CONFIG_SERVICE_UUID) && charUuid.equals(BleConstants.POWER_OFF_CHAR_UUID)) {
            parsePowerOffDelay(data);
        } else if (serviceUuid.equals(BleConstants.TEMPERATURE_SERVICE_UUID) && charUuid.equals(BleConstants.TEMPERATURE_LIMIT_CHAR_UUID)) {
            parseTemperatureLimit(data);
        } else if (serviceUuid.equals(BleConstants.SENSOR_SERVICE_UUID) && charUuid.equals(BleConstants.STEPS_CHAR_UUID)) {
            parseSteps(data);
        } else if (serviceUuid.equals(BleConstants.CONFIG_SERVICE_UUID) && charUuid.equals(BleConstants.PAIR_KEY_CHAR_UUID)
                && data != null && data.length > 0) {
            // The pair-key reply drops its first byte and converts the rest to a string. The
            // length check above keeps this array size from going negative on empty data.
            byte[] res = new byte[data.length - 1];
            System.arraycopy(data, 1, res, 0, data.length - 1);
            String paireKeyStr = ByteUtils.bytesToString(res);
            Log.d(TAG, "dataReadNotify:paireKeyStr "+paireKeyStr );
        }
        // Called for every read, handled or not, after the local decoding.
        super.onDataRead(serviceUuid, charUuid, data);
    }

    public void parsePowerOffDelay(byte[] data) {
        if (data != null && data.length >= 3) {
            // Same layout as the temperature limit: byte 0 skipped, bytes 1 and 2 little-endian,
            // and a negative short above 0x7FFF.
            short delay = (short) ((data[1] & 0xFF) |
                    ((data[2] & 0xFF) << 8));
            LogUtils.log(TAG, "time to power off: " + delay);
            setPowerOffDelay(delay);
        }
    }

    public void setLiftWakeEnabled(boolean enabled) {
        // Subscribes to the sensor characteristic, whose notifications onDataChanged turns into
        // listener.onSensor values.
        setNotification(BleConstants.SENSOR_SERVICE_UUID, BleConstants.SENSOR_CHAR_UUID, enabled);
    }

    public void readAutoReport() {
        // Reads the power-off characteristic, so the reply lands in parsePowerOffDelay and updates
        // powerOffDelay, not autoReport.
        readCharacteristic(BleConstants.CONFIG_SERVICE_UUID, BleConstants.POWER_OFF_CHAR_UUID);
    }

    public byte getKeyMode() {
        return keyMode;
    }

    public boolean writePowerOffDelay(short delay) {
        // Three bytes: length 2, then the delay low byte first.
        byte[] ins = new byte[]{0x02, (byte) (delay & 0xff), (byte) (delay >> 8 & 0xff)};
        setPowerOffDelay(delay);
        boolean ret = writeCharacteristic(BleConstants.CONFIG_SERVICE_UUID, BleConstants.POWER_OFF_CHAR_UUID, ins, false);
        return ret;
    }

    public void setMotionEnabled(boolean enabled) {
        // Only stores the flag locally. No packet is sent to the device.
        this.motionEnabled = enabled;
    }

    public void onReady() {

    }

    public void handleAlarm(VTAlarm alarm) {

    }


    public void setAutoReport(boolean autoReport) {
        this.autoReport = autoReport;
    }

    public void setPowerOffDelay(short powerOffDelay) {
        this.powerOffDelay = powerOffDelay;
    }

    public boolean writeGroup(byte strength0, byte strength1, byte strength2) {
        LogUtils.log(TAG, "writeGroup, subType: " + getDeviceType().getSubType());


        if (strength0 > 100)
            strength0 = 100;
        if (strength1 > 100)
            strength1 = 100;
        if (strength2 > 100)
            strength2 = 100;

        // Gives the same scheme flag as setRemindParams: true for TI, false for TL.
        boolean _isPurseIntensity = chipScheme.equals(VTChipSchemeType.VTSchemeTypeTI);
        if (!chipScheme.equals(VTChipSchemeType.VTSchemeTypeTL)) {
            _isPurseIntensity = true;
        }

        // Length 0x10 (16) counts the bytes after it. Next comes one intensity segment with
        // strength1, then two pulse segments with strength0 and strength2, whose final bytes are
        // 0x00 and 0x01.
        byte[] remindArgs = new byte[]{0x10, BleConstants.COMMAND_GROUP, 0x04, BleConstants.SEGMENT_INTENSITY, strength1, strength1, 0x00, 0x04, BleConstants.SEGMENT_PULSE,
                strength0, 0x64, 0x00, 0x04, BleConstants.SEGMENT_PULSE, strength2, 0x64, 0x01};
        boolean ret = writeCharacteristic(BleConstants.INTENSITY_SERVICE_UUID, BleConstants.INTENSITY_CHAR_UUID, remindArgs, _isPurseIntensity);

        return ret;
    }

    public boolean isWorn() {
        return worn;
    }


    public void onFinish() {

    }


    public void setVibrationEnabled(boolean vibrationEnabled) {
        this.vibrationEnabled = vibrationEnabled;
    }

    public void onStop() {

    }

    public void setGSensorEnabled(boolean enabled) {
        setNotification(BleConstants.SENSOR_SERVICE_UUID, BleConstants.GSENSOR_CHAR_UUID, enabled);
    }

    public void setAlarmEnabled(boolean alarmEnabled) {
        this.alarmEnabled = alarmEnabled;
    }

    public boolean isVibrationEnabled() {
        return vibrationEnabled;
    }

    public void onValue(int value) {

    }

    public void readOffset() {
        readCharacteristic(BleConstants.CONFIG_SERVICE_UUID, BleConstants.OFFSET_CHAR_UUID);
    }

    public void readWornState() {
        // Reads the temperature-limit characteristic. onDataRead routes the reply to
        // parseTemperatureLimit, so this updates temperatureLimit, not worn.
        readCharacteristic(BleConstants.TEMPERATURE_SERVICE_UUID, BleConstants.TEMPERATURE_LIMIT_CHAR_UUID);
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }


    public enum VTChipSchemeType {
        VTSchemeTypeTI,
        VTSchemeTypeTL,
    }

    /**
     * Checks (type, subType) pairs against a fixed list: (2,28), (2,32) and (6,14) map to TL. Any
     * other pair, or a missing device type, maps to TI.
     */
    public VTChipSchemeType detectChipScheme() {
        DeviceModel deviceType = getDeviceType();
        if (deviceType == null) {
            return VTChipSchemeType.VTSchemeTypeTI;
        }

        int _subType = deviceType.getSubType();
        int _lightName = deviceType.getType();

        if (_lightName == 2 && _subType == 28) {
            return VTChipSchemeType.VTSchemeTypeTL;
        }


        if (_lightName == 2 && _subType == 32) {
            return VTChipSchemeType.VTSchemeTypeTL;
        }


        if (_lightName == 6 && _subType == 14) {
            return VTChipSchemeType.VTSchemeTypeTL;
        }

        return VTChipSchemeType.VTSchemeTypeTI;
    }

    @Override
    public void onDataChanged(String serviceUuid, String charUuid, byte[] data) {
        LogUtils.log(TAG, "dataChangedNotify.sssss" + serviceUuid + ",,,charUuid: " +
                charUuid + ",,data: " + ByteUtils.toHexString(data));

        if (BleConstants.SENSOR_SERVICE_UUID.equalsIgnoreCase(serviceUuid)
                && BleConstants.SENSOR_CHAR_UUID.equalsIgnoreCase(charUuid)) {//sensor

            // Unlike detectChipScheme, this does not guard against a null device type.
            if (getDeviceType().getSubType() == 4) {
                int value;
                if (data != null && data.length == 6) {
                    short[] data_LList = new short[3];
                    // Three little-endian shorts read from six bytes, so each can be negative.
                    data_LList[0] = (short) ((data[1] & 0xFF) << 8 | (data[0] & 0xFF));
                    data_LList[1] = (short) ((data[3] & 0xFF) << 8 | (data[2] & 0xFF));
                    data_LList[2] = (short) ((data[5] & 0xFF) << 8 | (data[4] & 0xFF));
                    // Skips the event when the divisor is zero. For a=100, b=200 and c=311 the
                    // result is 511*100/511 = 100, computed in int arithmetic with truncation.
                    if (data_LList[1] + data_LList[2] != 0) {
                        value = 511 * data_LList[0] / (data_LList[1] + data_LList[2]);
                        LogUtils.log(TAG, "double sensor" + value);

                        if (this.listener != null) {
                            this.listener.onSensor(value);
                        }
                    }
                }
            } else {
                if (data != null && data.length == 2) {
                    // An unsigned 16-bit value, low byte first. 0x34,0x12 gives 0x1234 = 4660.
                    int value = 256 * ((int) (data[1] & 0xff)) + (int) (data[0] & 0xff);
                    LogUtils.log(TAG, "sensor" + value);

                    if (this.listener != null) {
                        this.listener.onSensor(value);
                    }
                }
            }


        } else if (BleConstants.SENSOR_SERVICE_UUID.equalsIgnoreCase(serviceUuid)
                && BleConstants.GSENSOR_CHAR_UUID.equalsIgnoreCase(charUuid)) {
            if (data != null && data.length >= 6) {
                // Each axis is a signed little-endian short, so 0xFF,0xFF gives -1. Only the first
                // six bytes are read.
                short value1 = (short) (data[0] & 0xFF |
                        ((data[1] << 8) & 0xFF00));
                short value2 = (short) (data[2] & 0xFF |
                        ((data[3] << 8) & 0xFF00));
                short value3 = (short) (data[4] & 0xFF |
                        ((data[5] << 8) & 0xFF00));
                LogUtils.log(TAG, "GSensor data111, value0: " + value1
                        + ", value1: " + value2 + ", value2: " + value3);
                if (this.listener != null) {
                    this.listener.onGSensor(new short[]{value1, value2, value3});
                }
            } else {
                LogUtils.log(TAG, "GSensor data, invalid data.");
            }

        } else if (BleConstants.SENSOR_SERVICE_UUID.equalsIgnoreCase(serviceUuid)
                && BleConstants.STEPS_CHAR_UUID.equalsIgnoreCase(charUuid)) {//steps

            parseSteps(data);

        } else if (serviceUuid.equals(BleConstants.TEMPERATURE_SERVICE_UUID) && charUuid.equals(BleConstants.TEMPERATURE_CHAR_UUID)) {//temperature

            if (data != null && data.length >= 2) {
                // Unlike the limit, the temperature is kept as an unsigned int from 0 to 65535 and
                // never goes negative.
                int temperature = (data[0] & 0xFF) |
                        ((data[1] & 0xFF) << 8);
                LogUtils.log(TAG, "temperature: " + temperature);
                if (this.listener != null) {
                    this.listener.onTemperature(temperature);
                }
            }

        } else if (serviceUuid.equals(BleConstants.KEY_SERVICE_UUID) && charUuid.equals(BleConstants.KEY_MODE_CHAR_UUID)) {
            if (data != null && data.length >= 4) {
                // The mode is taken from byte 3, the same position writeKeyMode puts it in.
                setKeyMode(data[3]);
                LogUtils.log(TAG, "Key mode: " + data[3]);
                // A key-mode notification also starts a temperature-limit read, whose reply
                // arrives later through onDataRead.
                readWornState();
            }
        }
        super.onDataChanged(serviceUuid, charUuid, data);
    }

    public boolean isMotionEnabled() {
        return motionEnabled;
    }

    public void parseOffset(byte[] data) {
        // At least five bytes are needed, matching the packet writeOffset sends, but only bytes 1
        // and 2 are decoded, as an unsigned value up to 65535.
        if (data != null && data.length >= 5) {
            int offset = (data[1] & 0xFF) |
                    ((data[2] & 0xFF) << 8);
            LogUtils.log(TAG, "offset: " + offset);
            setOffset(offset);
        }
    }

    public boolean writeTemperatureLimit(short temperature) {
        byte[] bytes = new byte[]{0x03, (byte) (temperature & 0xFF),
                (byte) (temperature >> 8 & 0xFF), (byte) 30};
        // prepareWrite runs before the cache update and the write. This is the only writer that
        // calls it.
        prepareWrite();
        setTemperatureLimit(temperature);
        boolean ret = writeCharacteristic(BleConstants.TEMPERATURE_SERVICE_UUID, BleConstants.TEMPERATURE_LIMIT_CHAR_UUID, bytes, false);
        return ret;
    }

    public void setTemperatureLimit(short temperatureLimit) {
        this.temperatureLimit = temperatureLimit;
    }

    public void setWorn(boolean worn) {
        this.worn = worn;
    }

    public void writeKeyMode(byte mode) {
        // Byte 3 carries the mode. The writeCharacteristic result is discarded, so callers cannot
        // tell whether the write failed.
        byte[] bytes = new byte[]{0x03, 0x04, 0x03, (byte) mode};
        setKeyMode(mode);
        writeCharacteristic(BleConstants.KEY_SERVICE_UUID, BleConstants.KEY_MODE_CHAR_UUID, bytes, false);

    }

    public void onDisconnect() {

    }

    public short getTemperatureLimit() {
        return temperatureLimit;
    }

    public void onBind() {

    }

    public void setTempReport(boolean enabled) {
        setNotification(BleConstants.TEMPERATURE_SERVICE_UUID, BleConstants.TEMPERATURE_CHAR_UUID, enabled);
    }

    public void setKeyMode(byte keyMode) {
        this.keyMode = keyMode;
    }

    public short getPowerOffDelay() {
        return powerOffDelay;
    }

    public void resetKeyMode() {
        // Writes 0xff as the key mode and also stores it in keyMode.
        writeKeyMode((byte) 0xff);
    }

    public int getOffset() {
        return offset;
    }

    public boolean writeBrightness(byte strength) {
        if (strength > 100)
            strength = 100;

        // A single pulse segment: the strength, 0x64, then 0x00.
        byte[] bytes = new byte[]{0x04, BleConstants.SEGMENT_PULSE,
                strength, (byte) 0x64, (byte) 0x00};

        boolean _isPurseIntensity = chipScheme.equals(VTChipSchemeType.VTSchemeTypeTI);
        if (!chipScheme.equals(VTChipSchemeType.VTSchemeTypeTL)) {
            _isPurseIntensity = true;
        }

        boolean ret = writeCharacteristic(BleConstants.INTENSITY_SERVICE_UUID, BleConstants.INTENSITY_CHAR_UUID, bytes, _isPurseIntensity);
        return ret;
    }

    public void readPairedKey() {
        // The reply is handled in the PAIR_KEY branch of onDataRead, which only logs the decoded
        // string and stores nothing.
        readCharacteristic(BleConstants.CONFIG_SERVICE_UUID, BleConstants.PAIR_KEY_CHAR_UUID);
    }
}
