/*
 * Collects rows into one ColumnStore and hands them back column by column, by index or by header
 * name. processStarted first clears values from any earlier run, then each processRow passes its
 * row and context to the store. Every getter and put method delegates straight to that same store,
 * so data put by either route is visible through all the getters.
 */
package com.android.mltcode.paycertificationapi;

import java.util.List;
import java.util.Map;

public class RecordBuffer extends BaseRecordSource implements RecordSink<Object> {
   public final ColumnStore<Object> store;

   public RecordBuffer() {
      // Default capacity of 1000, passed on to the ColumnStore.
      this(1000);
   }

   public RecordBuffer(int capacity) {
      // Capacity goes unchanged to the ColumnStore, which is created once and kept for the
      // buffer's life.
      this.store = new ColumnStore<>(capacity);
   }

   @Override
   public final void putColumnValuesByName(Map<String, List<Object>> values) {
      this.store.putColumnValuesByName(values);
   }

   /**
    * Typed lookup by column index; getColumn(int) is the same call fixed to Object.
    */
   public <V> List<V> getRecordsByIndex(int index, Class<V> type) {
      return this.store.getColumnValues(index, type);
   }

   @Override
   public List<Object> getColumn(int index) {
      return this.store.getColumnValues(index, Object.class);
   }

   @Override
   public List<Object> getColumn(String name) {
      return this.store.getColumnValues(name, Object.class);
   }

   /**
    * Typed lookup by header name; getColumn(String) is the same call fixed to Object.
    */
   public <V> List<V> getRecordsByKey(String name, Class<V> type) {
      return this.store.getColumnValues(name, type);
   }

   @Override
   public final void putColumnValuesByIndex(Map<Integer, List<Object>> values) {
      this.store.putColumnValuesByIndex(values);
   }

   @Override
   public final List<List<Object>> getColumnValuesAsList() {
      return this.store.getColumnValuesAsList();
   }

   @Override
   public final String[] getHeaders() {
      return this.store.getHeaders();
   }

   @Override
   public final Map<String, List<Object>> getColumnValuesAsMapOfNames() {
      return this.store.getColumnValuesAsMapOfNames();
   }

   @Override
   public final Map<Integer, List<Object>> getColumnValuesAsMapOfIndexes() {
      return this.store.getColumnValuesAsMapOfIndexes();
   }

   @Override
   public void processStarted(RecordContext context) {
      // Calls the base first, then drops values from any earlier run so a reused buffer starts
      // empty.
      super.processStarted(context);
      this.store.clearValues();
   }

   @Override
   public void processRow(Object[] row, RecordContext context) {
      // The row array and its context go to the store as they are, one call per row.
      this.store.addValues(row, context);
   }
}
