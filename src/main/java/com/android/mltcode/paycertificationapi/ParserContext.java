package com.android.mltcode.paycertificationapi;

/**
 * The state of one parse, drawing its buffers from the pool that IOContext.createContext hands on.
 */
public class ParserContext {
    public final RecycledBufferPool bufferRecycler;

    public ParserContext(RecycledBufferPool bufferRecycler) {
        this.bufferRecycler = bufferRecycler;
    }
}
