/*
 * Decodes a boolean reply record: enabled is true only when ByteUtils.bytesToInt of the first two
 * data bytes equals 1, so the data must hold at least two bytes.
 */
package com.android.mltcode.paycertificationapi;

import jxl.common.Logger;

public class BooleanResponse extends BaseRecord {
    public static Logger LOG = Logger.getLogger(BooleanResponse.class);
    public boolean enabled;


    public boolean isEnabled() {
        return enabled;
    }

    public BooleanResponse(BoxInput boxInput) {
        super(boxInput);
        byte[] reponse = boxInput.getData();
        if (ByteUtils.bytesToInt(reponse[0], reponse[1]) == 1) {
            enabled = true;
        } else {
            enabled = false;
        }
    }

}
