// Stand-in for iFlytek SparkChain's text translation (ITS): no service here, so the "translation" is the source text marked with the target language.
package com.iflytek.sparkchain.core.its;

public class ITS {
    /** Status of the last (and here only) result of a request. */
    public static final int STATUS_END = 3;

    private final String from;
    private final String to;
    /**
     * The type is kept but never read, so both kinds give the same answer in this stub; in
     * SparkChain the kind chooses which translation engine is asked.
     */
    private final TransType type;
    private ITSCallbacks callbacks;

    public ITS(String from, String to, TransType type) {
        this.from = from;
        this.to = to;
        this.type = type;
    }

    public void registerCallbacks(ITSCallbacks callbacks) {
        this.callbacks = callbacks;
    }

    /** Answers at once on the calling thread: the source text, marked "[to]" as translated. */
    public int arun(String text, Object usrContext) {
        if (callbacks == null) {
            return -1;
        }
        if (text == null || text.isEmpty()) {
            callbacks.onError(new ITSError(10001, "empty text"), usrContext);
            return -1;
        }
        callbacks.onResult(new ITSResult(STATUS_END, new TransResult(text, "[" + to + "] " + text, from, to)), usrContext);
        return 0;
    }

    public static class TransResult {
        private final String src;
        private final String dst;
        private final String from;
        private final String to;

        public TransResult(String src, String dst, String from, String to) {
            this.src = src;
            this.dst = dst;
            this.from = from;
            this.to = to;
        }

        public String getSrc() {
            return src;
        }

        public String getDst() {
            return dst;
        }

        public String getFrom() {
            return from;
        }

        public String getTo() {
            return to;
        }
    }

    public static class ITSResult {
        private final int status;
        private final TransResult transResult;

        public ITSResult(int status, TransResult transResult) {
            this.status = status;
            this.transResult = transResult;
        }

        public int getStatus() {
            return status;
        }

        public TransResult getTransResult() {
            return transResult;
        }
    }

    public static class ITSError {
        private final int code;
        private final String errMsg;

        public ITSError(int code, String errMsg) {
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
