// Stand-in for iFlytek SparkChain's speech synthesis (TTS): the result and error types it hands back.
package com.iflytek.sparkchain.core.tts;

public class TTS {
    /** Status of the last chunk of a synthesis. */
    public static final int STATUS_END = 2;

    public static class TTSResult {
        private final int status;
        private final byte[] data;

        public TTSResult(int status, byte[] data) {
            this.status = status;
            this.data = data;
        }

        public int getStatus() {
            return status;
        }

        public byte[] getData() {
            return data;
        }
    }

    public static class TTSError {
        private final int code;
        private final String errMsg;

        public TTSError(int code, String errMsg) {
            this.code = code;
            this.errMsg = errMsg;
        }

        public int getCode() {
            return code;
        }

        public String getErrMsg() {
            return errMsg;
        }
    }
}
