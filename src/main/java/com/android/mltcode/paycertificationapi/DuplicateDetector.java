package com.android.mltcode.paycertificationapi;

import java.util.HashSet;
import java.util.Set;

/**
 * Remembers the field names of one JSON object, to report a name that comes twice; each nested
 * object gets its own detector through child().
 */
public class DuplicateDetector {
    private final Object source;
    private final Set<String> seen = new HashSet<>();

    public DuplicateDetector(Object source) {
        this.source = source;
    }

    public DuplicateDetector child() {
        return new DuplicateDetector(source);
    }

    public void reset() {
        seen.clear();
    }

    /** The generator or parser the names come from. */
    public Object getSource() {
        return source;
    }

    /** Records the name; true when it was recorded before. */
    public boolean isDuplicate(String name) {
        return !seen.add(name);
    }
}
