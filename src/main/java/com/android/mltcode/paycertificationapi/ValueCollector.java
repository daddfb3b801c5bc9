/*
 * Collects one row of string values at a time and hands it out as an array, optionally limited to
 * selected column indexes. Callers feed text through currentSlot, call appendValue or
 * appendDefault to close each value, then collectValues to take the row and start the next; count,
 * currentSlot and buffer are shared across these steps. The first non-empty collectValues call
 * runs initialize, which takes column names from the config or from that first row and maps them
 * to indexes through applyNames.
 */
package com.android.mltcode.paycertificationapi;

import java.util.Arrays;

public class ValueCollector {
   public final TokenSource<?> config;
   public final String[] buffer;
   public final CharAppender[] slots;
   public final boolean allowNull;
   public final String defaultValue;
   public CharAppender currentSlot;
   public int count = 0;
   public boolean initialized;
   public String[] keys;
   public boolean fixedLength;
   public int[] matchedIndexes;
   public long requestCount;
   public String[] savedValues;

   /**
    * All slots start as the same appender, so every column writes through one builder until
    * applyNames assigns per-index ones.
    */
   public ValueCollector(TokenSource<?> config) {
      this.currentSlot = config.createCharBuilder();
      this.buffer = new String[config.getMaxValues()];
      this.slots = new CharAppender[config.getMaxValues()];
      Arrays.fill(this.slots, this.currentSlot);
      this.config = config;
      this.allowNull = config.allowsNull();
      this.defaultValue = config.getDefaultValue();
      this.initialized = false;
      this.requestCount = 0L;
   }

   public final void applyNames(String[] names) {
      IndexMatcher matcher = this.config.getIndexMatcher();
      if (matcher != null) {
         this.matchedIndexes = matcher.matchIndexes(names);
         if (this.matchedIndexes != null) {
            // Unmatched columns get Defaults2.noOpBuilder(); only matched indexes keep the real
            // appender.
            Arrays.fill(this.slots, Defaults2.noOpBuilder());

            for (int i = 0; i < this.matchedIndexes.length; ++i) {
               this.slots[this.matchedIndexes[i]] = this.currentSlot;
            }

            this.fixedLength = this.config.usesFixedLength();
            // Without fixed length, columns past the last name still collect through the real
            // appender.
            if (!this.fixedLength && names.length < this.slots.length) {
               Arrays.fill(this.slots, names.length, this.slots.length, this.currentSlot);
            }

         }
      }
   }

   /**
    * Clearing initialized makes the next non-empty collectValues run initialize again.
    */
   public final void reset() {
      this.initialized = false;
      this.requestCount = 0L;
      this.count = 0;
      this.keys = null;
   }

   /**
    * Drops the partly built row without clearing buffer; with count at 0 the old entries are
    * ignored.
    */
   public final void rewind() {
      this.count = 0;
      this.currentSlot = this.slots[0];
   }

   public void appendDefault() {
      String[] values = this.buffer;
      int index = this.count++;
      values[index] = this.defaultValue;
      this.currentSlot = this.slots[this.count];
   }

   /**
    * Moves the appender's text into buffer[count], then points currentSlot at the next column's
    * appender.
    */
   public void appendValue() {
      String[] values = this.buffer;
      int index = this.count++;
      values[index] = this.currentSlot.takeValue();
      this.currentSlot = this.slots[this.count];
   }

   public String[] collectValues() {
      String[] selected;
      if (this.count > 0) {
         if (!this.initialized) {
            this.initialize();
            // the first row was taken as the keys and is not returned
            if (this.config.isHeaderExtractionEnabled()) {
               Arrays.fill(this.buffer, null);
               this.count = 0;
               this.currentSlot = this.slots[0];
               return null;
            }
         }

         ++this.requestCount;
         String[] result;
         if (this.fixedLength) {
            selected = new String[this.matchedIndexes.length];

            // Picks only matched columns in match order; an index past the row's length gets
            // defaultValue, so indexes {0,3} on a 2-value row give {buffer[0], defaultValue}.
            for (int i = 0; i < this.matchedIndexes.length; ++i) {
               int index = this.matchedIndexes[i];
               if (index >= this.count) {
                  selected[i] = this.defaultValue;
               } else {
                  selected[i] = this.buffer[index];
               }
            }

            this.count = 0;
            this.currentSlot = this.slots[0];
            result = selected;
         } else {
            result = new String[this.count];
            System.arraycopy(this.buffer, 0, result, 0, this.count);
            this.count = 0;
            this.currentSlot = this.slots[0];
         }

         return result;
      } else if (!this.allowNull) {
         if (!this.initialized) {
            this.initialize();
         }

         ++this.requestCount;
         if (this.fixedLength) {
            selected = new String[this.matchedIndexes.length];
            Arrays.fill(selected, this.defaultValue);
            return selected;
         } else {
            return EmptyStrings.EMPTY_ARRAY;
         }
      } else {
         return null;
      }
   }

   public int getCount() {
      return this.count;
   }

   public String[] getKeys() {
      return this.keys;
   }

   public int[] getMatchedIndexes() {
      return this.matchedIndexes;
   }

   public long getRequestCount() {
      return this.requestCount;
   }

   public void initialize() {
      this.initialized = true;
      this.fixedLength = false;
      this.matchedIndexes = null;
      this.currentSlot = this.config.createCharBuilder();
      Arrays.fill(this.slots, this.currentSlot);
      String[] names = this.config.getHeaders();
      this.keys = names;
      if (names != null) {
         names = this.keys;
         // Copied so later changes to the config's header array do not alter keys.
         names = Arrays.copyOf(names, names.length);
         this.keys = names;
         this.applyNames(names);
      } else if (this.count > 0) {
         names = Arrays.copyOf(this.buffer, this.count);
         this.applyNames(names);
         this.savedValues = new String[this.count];
         System.arraycopy(this.buffer, 0, this.savedValues, 0, this.count);
         if (this.config.isHeaderExtractionEnabled()) {
            this.keys = (String[])this.savedValues.clone();
         }
      }

   }

   public boolean isFixedLength() {
      return this.fixedLength;
   }
}
