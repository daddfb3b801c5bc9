/*
 * Holds a list of ValueFrame entries and serves them as a ValueSource; a single value is wrapped
 * in a one-element immutable list.
 */
package com.android.mltcode.paycertificationapi;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public abstract class MultiValueData<V, O> implements ValueSource<V, O> {
   public final List<ValueFrame<V>> values;

   @Override
   public List<ValueFrame<V>> getFrames() {
      return this.values;
   }

   @Override
   public boolean isStatic() {
      // Static when there are no frames, or exactly one frame that reports itself constant; two or
      // more frames are never static.
      return this.values.isEmpty() || this.values.size() == 1 && this.values.get(0).isConstant();
   }

   @Override
   public String toString() {
      StringBuilder stringBuilder = new StringBuilder();
      // An empty list prints as an empty string.
      if (!this.values.isEmpty()) {
         stringBuilder.append("values=");
         stringBuilder.append(Arrays.toString(this.values.toArray()));
      }

      return stringBuilder.toString();
   }

   public MultiValueData(List<ValueFrame<V>> values) {
      this.values = values;
   }

   public MultiValueData(V value) {
      this(Collections.singletonList(new ValueFrame<>(value)));
   }
}
