/*
 * Parses a record's bytes into a name: the entry is valid only when IntegerHelper.getInt over the
 * first two bytes gives 0, and only then is the name read.
 */
package com.android.mltcode.paycertificationapi;

import jxl.common.Logger;

public class NamedEntry extends BaseRecord {

    public static Logger logger = Logger.getLogger(NamedEntry.class);
    public boolean valid;
    public String name;

    public NamedEntry(ByteSource r, ParseContext parseContext) {
        super(r);
        byte[] data = getRecord().getData();

        int opts = IntegerHelper.getInt(data[0], data[1]);

        if (opts == 0) {
            valid = true;
        }

        if (!valid) {
            // An invalid record leaves name null.
            return;
        }

        // data[6] gives the name length; the name bytes start at offset 8.
        byte length = data[6];

        // data[7] decides how the name bytes are decoded
        if (data[7] != 0) {
            name = StringHelper.getUnicodeString(data, length, 8);
        } else {
            name = StringHelper.getString(data, length, 8, parseContext);
        }
    }

    public String getName() {
        return name;
    }

    public boolean isValid() {
        return valid;
    }


}
