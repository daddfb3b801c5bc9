/*
 * Wraps a FIT message numbered 372, named raw_bbi, with typed array access to its fields. The
 * static block builds the definition in this order: timestamp (253), timestamp_ms (0), a UINT16
 * data field (1) carrying repeated components, and then the components' targets, time (2), quality
 * (3) and gap (4). Each of fields 1 to 4 has a count method, a whole-array getter and indexed get
 * and set methods, all keyed by field number and passing 65535 through. timestamp_ms is read and
 * written only at index 0.
 */
package com.garmin.fit;

import com.android.mltcode.paycertificationapi.FitDateTime;
import com.android.mltcode.paycertificationapi.FitMesg;
import com.android.mltcode.paycertificationapi.Measurement;

public class LOa extends FitMesg {
   // Field numbers
   public static final int LalLooO0O = 2;
   public static final int OO = 253;
   public static final int OOo0 = 4;
   public static final int Oo00aa = 0;
   public static final int lLoa = 3;
   public static final int oaooOol = 1;
   public static final FitMesg a0OaOol;

   /**
    * Passes 372, the number the static definition uses, so the two must stay in step.
    */
   public LOa() {
      super(lalllo.OaO(372));
   }

   public LOa(FitMesg mesg) {
      super(mesg);
   }

   /**
    * Counts time values (field 2), which go with the indexed getter OoLOLo0 and setter OaOlOo0.
    */
   public int L0aaL() {
      return this.getNumFieldValues(2, 65535);
   }

   public Integer[] LLa0l() {
      return this.getFieldIntegerValues(2, 65535);
   }

   /**
    * Reads one data value (field 1) by index. It returns Integer because a UINT16 reaches 65535,
    * past the 32767 maximum of a short.
    */
   public Integer La0(int index) {
      return this.getFieldIntegerValue(1, index, 65535);
   }

   public int LoLLoO() {
      return this.getNumFieldValues(3, 65535);
   }

   /**
    * Reads one gap value (field 4). Short is enough because gap is UINT8, at most 255.
    */
   public Short Lolal0(int index) {
      return this.getFieldShortValue(4, index, 65535);
   }

   /**
    * Stores whole seconds from getSeconds, and getTimestamp converts them back through
    * timestampToDateTime.
    */
   public void OLlOOa(FitDateTime timestamp) {
      this.setFieldValue(253, 0, timestamp.getSeconds(), 65535);
   }

   /**
    * Reads one quality value (field 3), which goes with the setter loaLoalo and the count LoLLoO.
    */
   public Short OO0l0o0(int index) {
      return this.getFieldShortValue(3, index, 65535);
   }

   public void OaOlOo0(int index, Integer value) {
      this.setFieldValue(2, index, value, 65535);
   }

   public Integer OoLOLo0(int index) {
      return this.getFieldIntegerValue(2, index, 65535);
   }

   public Short[] aOoOLO() {
      return this.getFieldShortValues(3, 65535);
   }

   public void aa000laO(int index, Short value) {
      this.setFieldValue(4, index, value, 65535);
   }

   public Integer[] aaol0o() {
      return this.getFieldIntegerValues(1, 65535);
   }

   public void aoo0oOa(int index, Integer value) {
      this.setFieldValue(1, index, value, 65535);
   }

   public FitDateTime getTimestamp() {
      return this.timestampToDateTime(this.getFieldLongValue(253, 0, 65535));
   }

   public int l0oLoO() {
      return this.getNumFieldValues(4, 65535);
   }

   /**
    * Reads timestamp_ms (field 0) as a single value at index 0, the same slot ooa writes.
    */
   public Integer lL() {
      return this.getFieldIntegerValue(0, 0, 65535);
   }

   public Short[] lOolaLLL0() {
      return this.getFieldShortValues(4, 65535);
   }

   /**
    * Counts data values (field 1), which go with La0, aaol0o and aoo0oOa.
    */
   public int llo0L() {
      return this.getNumFieldValues(1, 65535);
   }

   public void loaLoalo(int index, Short value) {
      this.setFieldValue(3, index, value, 65535);
   }

   public void ooa(Integer value) {
      this.setFieldValue(0, 0, value, 65535);
   }

   static {
      // Fields are added as timestamp, timestamp_ms, data, so fields.get(2) below resolves to
      // data. Inserting or reordering an addField before that point would attach the components to
      // a different field.
      a0OaOol = new FitMesg("raw_bbi", 372);
      a0OaOol.addField(new oloO("timestamp", 253, 134, 1.0D, 0.0D, "", false, Profile.Type.DATE_TIME));
      a0OaOol.addField(new oloO("timestamp_ms", 0, 132, 1.0D, 0.0D, "ms", false, Profile.Type.UINT16));
      a0OaOol.addField(new oloO("data", 1, 132, 1.0D, 0.0D, "", false, Profile.Type.UINT16));
      // Components packed into the data field, repeated as time, quality, gap
      a0OaOol.fields.get(2).oaooOol.add(new Measurement(2, false, 14, 1.0D, 0.0D));
      a0OaOol.fields.get(2).oaooOol.add(new Measurement(3, false, 1, 1.0D, 0.0D));
      a0OaOol.fields.get(2).oaooOol.add(new Measurement(4, false, 1, 1.0D, 0.0D));
      a0OaOol.fields.get(2).oaooOol.add(new Measurement(2, false, 14, 1.0D, 0.0D));
      a0OaOol.fields.get(2).oaooOol.add(new Measurement(3, false, 1, 1.0D, 0.0D));
      a0OaOol.fields.get(2).oaooOol.add(new Measurement(4, false, 1, 1.0D, 0.0D));
      a0OaOol.fields.get(2).oaooOol.add(new Measurement(2, false, 14, 1.0D, 0.0D));
      a0OaOol.fields.get(2).oaooOol.add(new Measurement(3, false, 1, 1.0D, 0.0D));
      a0OaOol.fields.get(2).oaooOol.add(new Measurement(4, false, 1, 1.0D, 0.0D));
      a0OaOol.fields.get(2).oaooOol.add(new Measurement(2, false, 14, 1.0D, 0.0D));
      a0OaOol.fields.get(2).oaooOol.add(new Measurement(3, false, 1, 1.0D, 0.0D));
      a0OaOol.fields.get(2).oaooOol.add(new Measurement(4, false, 1, 1.0D, 0.0D));
      a0OaOol.fields.get(2).oaooOol.add(new Measurement(2, false, 14, 1.0D, 0.0D));
      a0OaOol.fields.get(2).oaooOol.add(new Measurement(3, false, 1, 1.0D, 0.0D));
      a0OaOol.fields.get(2).oaooOol.add(new Measurement(4, false, 1, 1.0D, 0.0D));
      a0OaOol.fields.get(2).oaooOol.add(new Measurement(2, false, 14, 1.0D, 0.0D));
      a0OaOol.fields.get(2).oaooOol.add(new Measurement(3, false, 1, 1.0D, 0.0D));
      a0OaOol.fields.get(2).oaooOol.add(new Measurement(4, false, 1, 1.0D, 0.0D));
      a0OaOol.fields.get(2).oaooOol.add(new Measurement(2, false, 14, 1.0D, 0.0D));
      a0OaOol.fields.get(2).oaooOol.add(new Measurement(3, false, 1, 1.0D, 0.0D));
      a0OaOol.fields.get(2).oaooOol.add(new Measurement(4, false, 1, 1.0D, 0.0D));
      a0OaOol.fields.get(2).oaooOol.add(new Measurement(2, false, 14, 1.0D, 0.0D));
      a0OaOol.fields.get(2).oaooOol.add(new Measurement(3, false, 1, 1.0D, 0.0D));
      a0OaOol.fields.get(2).oaooOol.add(new Measurement(4, false, 1, 1.0D, 0.0D));
      a0OaOol.fields.get(2).oaooOol.add(new Measurement(2, false, 14, 1.0D, 0.0D));
      a0OaOol.fields.get(2).oaooOol.add(new Measurement(3, false, 1, 1.0D, 0.0D));
      a0OaOol.fields.get(2).oaooOol.add(new Measurement(4, false, 1, 1.0D, 0.0D));
      a0OaOol.fields.get(2).oaooOol.add(new Measurement(2, false, 14, 1.0D, 0.0D));
      a0OaOol.fields.get(2).oaooOol.add(new Measurement(3, false, 1, 1.0D, 0.0D));
      a0OaOol.fields.get(2).oaooOol.add(new Measurement(4, false, 1, 1.0D, 0.0D));
      a0OaOol.fields.get(2).oaooOol.add(new Measurement(2, false, 14, 1.0D, 0.0D));
      a0OaOol.fields.get(2).oaooOol.add(new Measurement(3, false, 1, 1.0D, 0.0D));
      a0OaOol.fields.get(2).oaooOol.add(new Measurement(4, false, 1, 1.0D, 0.0D));
      a0OaOol.fields.get(2).oaooOol.add(new Measurement(2, false, 14, 1.0D, 0.0D));
      a0OaOol.fields.get(2).oaooOol.add(new Measurement(3, false, 1, 1.0D, 0.0D));
      a0OaOol.fields.get(2).oaooOol.add(new Measurement(4, false, 1, 1.0D, 0.0D));
      a0OaOol.fields.get(2).oaooOol.add(new Measurement(2, false, 14, 1.0D, 0.0D));
      a0OaOol.fields.get(2).oaooOol.add(new Measurement(3, false, 1, 1.0D, 0.0D));
      a0OaOol.fields.get(2).oaooOol.add(new Measurement(4, false, 1, 1.0D, 0.0D));
      a0OaOol.fields.get(2).oaooOol.add(new Measurement(2, false, 14, 1.0D, 0.0D));
      a0OaOol.fields.get(2).oaooOol.add(new Measurement(3, false, 1, 1.0D, 0.0D));
      a0OaOol.fields.get(2).oaooOol.add(new Measurement(4, false, 1, 1.0D, 0.0D));
      a0OaOol.fields.get(2).oaooOol.add(new Measurement(2, false, 14, 1.0D, 0.0D));
      a0OaOol.fields.get(2).oaooOol.add(new Measurement(3, false, 1, 1.0D, 0.0D));
      a0OaOol.fields.get(2).oaooOol.add(new Measurement(4, false, 1, 1.0D, 0.0D));
      a0OaOol.fields.get(2).oaooOol.add(new Measurement(2, false, 14, 1.0D, 0.0D));
      a0OaOol.fields.get(2).oaooOol.add(new Measurement(3, false, 1, 1.0D, 0.0D));
      a0OaOol.fields.get(2).oaooOol.add(new Measurement(4, false, 1, 1.0D, 0.0D));
      // These fields carry the numbers 2, 3 and 4 that the Measurement entries reference. time is
      // UINT16 in ms; quality and gap are UINT8.
      a0OaOol.addField(new oloO("time", 2, 132, 1.0D, 0.0D, "ms", false, Profile.Type.UINT16));
      a0OaOol.addField(new oloO("quality", 3, 2, 1.0D, 0.0D, "", false, Profile.Type.UINT8));
      a0OaOol.addField(new oloO("gap", 4, 2, 1.0D, 0.0D, "", false, Profile.Type.UINT8));
   }
}
