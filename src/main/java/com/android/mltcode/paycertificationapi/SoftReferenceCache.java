/*
 * A process-wide registry of soft references to RecycledBufferPool objects, created lazily through
 * the Holder class. Each reference is registered with a shared queue. Once the collector clears a
 * reference, cleanCache finds it in that queue and removes it from the concurrent map. Both add
 * and clearAll run this sweep.
 */
package com.android.mltcode.paycertificationapi;

import java.lang.ref.Reference;
import java.lang.ref.ReferenceQueue;
import java.lang.ref.SoftReference;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class SoftReferenceCache {

    public final Object lock = new Object();

    public final Map<SoftReference<RecycledBufferPool>, Boolean> references = new ConcurrentHashMap();

    public final ReferenceQueue<RecycledBufferPool> queue = new ReferenceQueue<>();

    public static final class Holder {

        public static final SoftReferenceCache INSTANCE = new SoftReferenceCache();
    }

    public static SoftReferenceCache getInstance() {
        return Holder.INSTANCE;
    }

    /**
     * Returns how many references were cleared, counted after already-collected entries have been
     * swept out, and empties the map under the lock.
     */
    public int clearAll() {
        int i;
        synchronized (this.lock) {
            cleanCache();
            i = 0;
            for (SoftReference<RecycledBufferPool> softReference : this.references.keySet()) {
                softReference.clear();
                i++;
            }
            this.references.clear();
        }
        return i;
    }

    public SoftReference<RecycledBufferPool> add(RecycledBufferPool recycledBufferPool) {
        SoftReference<RecycledBufferPool> softReference = new SoftReference<>(recycledBufferPool, this.queue);
        this.references.put(softReference, Boolean.TRUE);
        cleanCache();
        return softReference;
    }

    // drops entries whose pools have already been collected
    public final void cleanCache() {
        // Drains the queue until poll returns null. Removal by the reference itself works because
        // Reference objects compare by identity.
        while (true) {
            Reference<? extends RecycledBufferPool> poll = this.queue.poll();
            if (poll != null) {
                this.references.remove(poll);
            } else {
                return;
            }
        }
    }
}
