/*
 * Orders LookupEntry objects by descending priority, so sorting puts the highest priority first,
 * and places null before any entry.
 */
package com.android.mltcode.paycertificationapi;

import java.util.Comparator;

public class DescendingComparator implements Comparator {
    @Override
    public int compare(Object arg0, Object arg1) {
        if (arg0 == null && arg1 == null) {
            return 0;
        }
        if (arg0 == null) {
            return -1;
        }
        if (arg1 == null) {
            return 1;
        }

        // Any non-null argument that is not a LookupEntry makes these casts throw
        // ClassCastException.
        LookupEntry lookupEntry1 = (LookupEntry) arg0;
        LookupEntry lookupEntry2 = (LookupEntry) arg1;


        // Example: priorities 5 and 2 give -1, so 5 sorts ahead of 2.
        if (lookupEntry1.priority() < lookupEntry2.priority()) {
            return 1;
        } else if (lookupEntry1.priority() > lookupEntry2.priority()) {
            return -1;
        } else {
            return 0;
        }

    }
}
