/*
 * Counts the positions at which two equal-length character sequences differ, throwing
 * IllegalArgumentException for null or unequal-length input.
 */
package com.android.mltcode.paycertificationapi;

public class HammingDistance implements DistanceFunction<Integer> {
   @Override
   public Integer apply(CharSequence left, CharSequence right) {
      if (left == null || right == null) {
         throw new IllegalArgumentException("CharSequences must not be null");
      } else if (left.length() != right.length()) {
         throw new IllegalArgumentException("CharSequences must have the same length");
      } else {
         int distance = 0;

         // Compares char by char: "karolin" against "kathrin" gives 3, and two empty sequences
         // give 0.
         for(int index = 0; index < left.length(); ++index) {
            if (left.charAt(index) != right.charAt(index)) {
               ++distance;
            }
         }

         return distance;
      }
   }
}
