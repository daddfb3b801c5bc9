/*
 * Defines an int-to-int function that may throw a chosen checked exception type, with constant,
 * identity and chaining helpers that build new functions from existing ones.
 */
package com.android.mltcode.paycertificationapi;

import java.util.Objects;

public interface IntUnaryFunction<E extends Throwable> {
   IntUnaryFunction ZERO = (num) -> {
      return 0;
   };

   int applyAsInt(int value) throws E;

   static <E extends Throwable> IntUnaryFunction<E> zero() {
      return ZERO;
   }

   static <E extends Throwable> IntUnaryFunction<E> identity() {
      return (num) -> {
         return num;
      };
   }

   /**
    * Runs before first, then this. With this as x+1 and before as x*2, compose turns 3 into 6 and
    * then 7, while andThen turns 3 into 4 and then 8.
    */
   default IntUnaryFunction<E> compose(IntUnaryFunction<E> before) {
      Objects.requireNonNull(before);
      return (num) -> {
         return this.applyComposed(before, num);
      };
   }

   default int applyComposed(IntUnaryFunction<E> before, int num) throws E {
      return this.applyAsInt(before.applyAsInt(num));
   }

   default IntUnaryFunction<E> andThen(IntUnaryFunction<E> after) {
      Objects.requireNonNull(after);
      return (num) -> {
         return this.applyAndThen(after, num);
      };
   }

   default int applyAndThen(IntUnaryFunction<E> after, int num) throws E {
      return after.applyAsInt(this.applyAsInt(num));
   }
}
