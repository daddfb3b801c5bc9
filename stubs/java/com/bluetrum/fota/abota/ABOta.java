// Stand-in for Bluetrum's OTA SDK (not served): sends the firmware file in chunks through the link, one chunk per
// finished send, and reports its status: 1 started, 2 progress (percent), 6 all sent, 7 failed (code).
package com.bluetrum.fota.abota;

import com.bluetrum.abota.data.MyDataReader;

import java.util.Arrays;

public class ABOta {
    public static final int STATUS_READY = 0;
    public static final int STATUS_START = 1;
    public static final int STATUS_UPDATING = 2;
    public static final int STATUS_WAIT_FINISH = 6;
    public static final int STATUS_FAIL = 7;
    public static final int ERROR_DATA_READER = 4101;
    private static final int CHUNK = 512;

    public interface EventListener {
        void onStatusChanged(int status, int progress);
        void onReceiveTwsInfo(boolean isLeftEnabled, boolean isRightEnabled);
        void onReceiveChannel(boolean value);
        void onReceiveVersion(int version);
    }

    public interface SendCallback {
        boolean send(byte[] data);
    }

    private EventListener listener;
    private SendCallback sendCallback;
    private MyDataReader reader;
    private byte[] data;
    private int offset;

    public void setEventListener(EventListener listener) { this.listener = listener; }

    public void setSendCallback(SendCallback callback) { sendCallback = callback; }

    public void setDataReader(MyDataReader reader) { this.reader = reader; }

    public void prepareToUpdate() {
        data = null;
        offset = 0;
        status(STATUS_READY, 0);
    }

    public void startOTA() {
        data = reader == null ? null : reader.read();
        offset = 0;
        if (data == null || data.length == 0 || sendCallback == null) {
            data = null;
            status(STATUS_FAIL, ERROR_DATA_READER);
            return;
        }
        status(STATUS_START, 0);
        nextRun();
    }

    /** Sends the next chunk once the last one is sent; after the last chunk reports that all is sent. */
    public void nextRun() {
        if (data == null) return;
        if (offset >= data.length) {
            data = null;
            status(STATUS_WAIT_FINISH, 100);
            return;
        }
        int end = Math.min(offset + CHUNK, data.length);
        byte[] chunk = Arrays.copyOfRange(data, offset, end);
        offset = end;
        status(STATUS_UPDATING, (int) ((long) offset * 100 / data.length));
        sendCallback.send(chunk);
    }

    /** Takes the watch's reply to a chunk. */
    public void handleData(byte[] reply) {
    }

    private void status(int status, int progress) {
        if (listener != null) listener.onStatusChanged(status, progress);
    }
}
