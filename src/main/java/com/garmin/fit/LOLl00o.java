/*
 * Wraps a FIT message numbered 315, named hsa_event in its static definition, with typed access to
 * two fields: timestamp (field 253, DATE_TIME) and event_id (field 0, UINT8). Every accessor uses
 * value index 0 and passes 65535 through.
 */
package com.garmin.fit;

import com.android.mltcode.paycertificationapi.FitDateTime;
import com.android.mltcode.paycertificationapi.FitMesg;

public class LOLl00o extends FitMesg {
   // Field numbers
   public static final int OO = 253;
   public static final int Oo00aa = 0;
   public static final FitMesg oaooOol;

   public LOLl00o() {
      // Looks up by 315, the same number the static definition registers, so the two numbers must
      // change together.
      super(lalllo.OaO(315));
   }

   public LOLl00o(FitMesg mesg) {
      super(mesg);
   }

   public Short La0() {
      return this.getFieldShortValue(0, 0, 65535);
   }

   public void OLlOOa(FitDateTime timestamp) {
      this.setFieldValue(253, 0, timestamp.getSeconds(), 65535);
   }

   public void aaol0o(Short eventId) {
      this.setFieldValue(0, 0, eventId, 65535);
   }

   public FitDateTime getTimestamp() {
      return this.timestampToDateTime(this.getFieldLongValue(253, 0, 65535));
   }

   static {
      oaooOol = new FitMesg("hsa_event", 315);
      oaooOol.addField(new oloO("timestamp", 253, 134, 1.0D, 0.0D, "s", false, Profile.Type.DATE_TIME));
      oaooOol.addField(new oloO("event_id", 0, 2, 1.0D, 0.0D, "", false, Profile.Type.UINT8));
   }
}
