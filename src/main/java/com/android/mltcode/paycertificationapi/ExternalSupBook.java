package com.android.mltcode.paycertificationapi;

import jxl.common.Logger;

import jxl.read.biff.LLL0;

/**
 * A Supbook record - used when creating formulas
 */
public class ExternalSupBook extends BasePacket {
    /**
     * An enumeration which keeps track of the supbook type
     */
    public static class SupbookType {
    }

    /**
     * The logger
     */
    public static Logger logger = Logger.getLogger(ExternalSupBook.class);

    /**
     * The supbook type - this is used to emulate an enumeration
     */
    public static final SupbookType INTERNAL = new SupbookType();
    /**
     * Types are told apart by reference, so each constant must stay one shared instance.
     */
    public static final SupbookType EXTERNAL = new SupbookType();
    public static final SupbookType ADDIN = new SupbookType();
    public static final SupbookType UNKNOWN = new SupbookType();
    public static final SupbookType LOCAL = new SupbookType();

    /**
     * The file name, if external
     */
    public String fileName;
    /**
     * The number of tables if internal
     */
    public int count;
    /**
     * The name of the tables, if external
     */
    public String[] names;
    /**
     * The type of super book
     */
    public SupbookType type;
    /**
     * The data
     */
    public byte[] data;
    /**
     * The workbook settings
     */
    public WorkbookSettings settings;

    /**
     * Constructor for an addin supbook
     */
    public ExternalSupBook() {
        super(BoxType.SUPBOOK);

        type = ADDIN;
    }

    /**
     * Constructor invoked when creating supbooks for writing
     */
    public ExternalSupBook(String fn, WorkbookSettings ws) {
        super(BoxType.SUPBOOK);

        fileName = fn;
        count = 0;
        names = new String[0];
        settings = ws;

        type = EXTERNAL;
    }

    /**
     * Constructor for an internal supbook with the given number of sheets
     */
    public ExternalSupBook(int count,
                    WorkbookSettings settings) {
        super(BoxType.SUPBOOK);

        this.count = count;
        type = INTERNAL;
        this.settings = settings;
    }

    /**
     * Copy constructor
     */
    public ExternalSupBook(LLL0 record, WorkbookSettings ws) {
        super(BoxType.SUPBOOK);
        settings = ws;

        if (record.getType() == LLL0.OO) {
            type = INTERNAL;
            count = record.LL0();
        } else if (record.getType() == LLL0.Oo00aa) {
            type = EXTERNAL;
            count = record.LL0();
            fileName = record.aLll();
            names = new String[count];
            for (int i = 0; i < count; i++) {
                names[i] = record.Oaall0O(i);
            }
        }
        // An addin or any other record type leaves type null and count 0, and getData then encodes
        // it as internal.
        if (record.getType() == LLL0.oaooOol) {
            logger.warn("Supbook type is addin");
        }
    }

    /**
     * Accessor for the file name
     *
     * @return the file name
     */
    public String getFileName() {
        return fileName;
    }

    /**
     * Takes the number of sheets from the record and encodes the internal data
     */
    public final void readCount(LLL0 record) {
        // This also forces the type to internal, because encodeInternal sets it.
        count = record.LL0();
        encodeInternal();
    }

    /**
     * Generates the required data for a sheet reference
     */
    public final void encodeExternal() {
        int totalStringLength = 0;

        // Calculate the total length of all strings
        for (int i = 0; i < count; i++) {
            // Only the first count names are measured, so names must hold at least count entries.
            totalStringLength += names[i].length();
        }

        byte[] filenamearray = PathByteEncoder.encode(fileName, settings);
        // Six header bytes, then three bytes and two per character for each sheet. For example, a
        // 10-byte file name with sheets "A" and "BC" gives 10 + 6 + 6 + 6 = 28.
        data = new byte[filenamearray.length + 6 + count * 3 + totalStringLength * 2];

        // Write the number of sheets
        ByteUtils.writeTwoBytes(count, data, 0);

        // Write the length of the filename plus the control character
        ByteUtils.writeTwoBytes(filenamearray.length + 1, data, 2);

        // Write the control character
        data[4] = 0;
        data[5] = 1;

        // Write out the filenamearray
        System.arraycopy(filenamearray, 0, data, 6, filenamearray.length);

        int pos = 6 + filenamearray.length;

        // Write out the external sheet names
        for (int i = 0; i < names.length; i++) {
            ByteUtils.writeTwoBytes(names[i].length(), data, pos);
            data[pos + 2] = 1;

            ByteStringEncoder.writeUnicode(names[i], data, pos + 3);

            // Two-byte length, one flag byte, then UTF-16 characters. For example, "Sheet1"
            // advances pos by 6 * 2 + 3 = 15.
            pos += names[i].length() * 2 + 3;
        }
    }


    /**
     * Generates the required data for supporting the creation of formulas
     */
    public final void encodeInternal() {
        data = new byte[4];

        ByteUtils.writeTwoBytes(count, data, 0);

        data[2] = 1;
        data[3] = 4;

        // After encoding, the supbook counts as internal whatever its previous type was.
        type = INTERNAL;
    }

    public int getCount() {
        return count;
    }

    /*
     * Changes the count of the internal supbook and regenerates its data.
     * The supbook must be internal.
     */
    public void setCount(int c) {
        Check.verify(type == INTERNAL);
        count = c;
        encodeInternal();
    }

    public String getName(int index) {
        return names[index];
    }

    public SupbookType getType() {
        return type;
    }

    /**
     * Generates the required data for an addin
     */
    public final void encodeAddin() {
        data = new byte[4];

        data[0] = 1;
        data[1] = 0;
        data[2] = 1;
        data[3] = 0x3a;
    }


    /**
     * Accessor for the binary data
     *
     * @return the binary data
     */
    @Override
    public byte[] getData() {
        // Data is rebuilt from the current fields on every call, so later setCount or addName
        // changes show up.
        if (type == INTERNAL) {
            encodeInternal();
        } else if (type == EXTERNAL) {
            encodeExternal();
        } else if (type == ADDIN) {
            encodeAddin();
        } else {
            // This path switches type to INTERNAL, so the fallback is permanent.
            logger.warn("unsupported supbook type - " + "defaulting to internal");
            encodeInternal();
        }

        return data;
    }

    /**
     * Adds the sheet name to the list of names
     *
     * @param name the name to add
     * @return the position of the new sheet
     */
    public int addName(String name) {
        boolean exists = false;
        int position = 0;
        //Check to see if the name already exists

        for (int i = 0; i < names.length && !exists; i++) {
            if (names[i].equals(name)) {
                exists = true;
                position = i;
            }
        }

        if (exists) {
            // A duplicate leaves names unchanged and returns its existing position.
            return position;
        }

        // Grows the array by one per new name. names must be non-null, which only the writing and
        // external copy constructors ensure.
        String[] newnames = new String[names.length + 1];
        System.arraycopy(names, 0, newnames, 0, names.length);
        newnames[names.length] = name;
        names = newnames;
        count = names.length;

        return names.length - 1;
    }
}
