/*
 * Checks HammingDistance through the EditDistance interface: equal-length strings give the count
 * of differing positions, while unequal lengths or a null input throw IllegalArgumentException.
 */
package com.android.mltcode.paycertificationapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import org.apache.commons.text.similarity.EditDistance;
import org.junit.Test;

/** HammingDistance counts the differing positions of two sequences of one length, and refuses others. */
public class HammingDistanceTest {

    @Test
    public void countsDifferingPositions() {
        EditDistance<Integer> distance = new HammingDistance();
        // karolin and kathrin differ at r/t, o/h and l/r, giving 3.
        assertEquals(Integer.valueOf(3), distance.apply("karolin", "kathrin"));
        assertEquals(Integer.valueOf(0), distance.apply("", ""));
        assertThrows(IllegalArgumentException.class, () -> distance.apply("ab", "abc"));
        assertThrows(IllegalArgumentException.class, () -> distance.apply(null, ""));
    }
}
