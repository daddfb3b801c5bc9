package com.android.mltcode.paycertificationapi;

import jxl.common.Logger;

public class PathByteEncoder {


    public static Logger logger = Logger.getLogger(PathByteEncoder.class);

    public static byte DRIVE_MARKER = 1;
    public static byte ROOT_MARKER = 2;
    public static byte SEPARATOR = 3;
    public static byte PARENT_MARKER = 4;
    public static byte URL_MARKER = 5;


    /**
     * Only the exact lowercase prefix "http:" selects URL encoding; "https:" and everything else
     * is encoded as a path.
     */
    public static byte[] encode(String path, WorkbookSettings workbookSettings) {
        return path.startsWith("http:") ? encodeUrl(path, workbookSettings) : encodePath(path, workbookSettings);
    }


    /**
     * Example: "c:\a\..\b" gives DRIVE_MARKER, 'c', bytes of "a", SEPARATOR, PARENT_MARKER,
     * SEPARATOR, bytes of "b". The path needs at least one character.
     */
    public static byte[] encodePath(String path, WorkbookSettings workbookSettings) {
        int i;
        ByteArrayBuilder bytes = new ByteArrayBuilder();

        if (path.length() > 1 && path.charAt(1) == ':') {
            //if we are dealing with an absolute path like c:\stuff
            bytes.add(DRIVE_MARKER);
            // Stores the drive letter as a single byte.
            bytes.add((byte) path.charAt(0));
            i = 2;
        } else {
            i = 0;
            if (path.charAt(0) == '\\' || path.charAt(0) == '/') {
                //if we are dealing with a absolute path like /stuff (linux absolutes)
                bytes.add(ROOT_MARKER);
            }
        }

        // Skip any '/' or '\' at the start of the path
        while (i < path.length() && (path.charAt(i) == '\\' || path.charAt(i) == '/')) {
            i++;
        }

        // Now go through the remaining path separators in turn
        while (i < path.length()) {
            int slash1 = path.indexOf('/', i);
            int slash2 = path.indexOf('\\', i);

            String str = null;

            int sep;
            if (slash1 != -1 && slash2 == -1) {
                sep = slash1;
            } else if (slash1 == -1 && slash2 != -1) {
                sep = slash2;
            } else if (slash1 != -1 && slash2 != -1) {
                sep = Math.min(slash1, slash2);
            } else {
                // No separator left
                sep = Math.max(slash1, slash2);
            }

            if (sep == -1) {
                // The rest of the path must be the end
                str = path.substring(i);
                i = path.length();
            } else {
                //get the next string
                str = path.substring(i, sep);
                i = sep + 1;
            }

            // A "." segment adds nothing, but the SEPARATOR after it is still written.
            if (!str.equals(".")) {
                if (str.equals("..")) {
                    bytes.add(PARENT_MARKER);
                } else {
                    bytes.addAll(ByteStringEncoder.toBytes(str, workbookSettings));
                }
            }

            // A SEPARATOR is written only when more path follows, so a trailing separator adds no
            // byte.
            if (i < path.length()) {
                bytes.add(SEPARATOR);
            }

        }
        return bytes.toByteArray();
    }

    public static byte[] encodeUrl(String path, WorkbookSettings workbookSettings) {
        ByteArrayBuilder bytes = new ByteArrayBuilder();

        bytes.add(URL_MARKER);

        // The length takes one byte, so only the low 8 bits of path.length() are kept.
        bytes.add((byte) path.length());

        bytes.addAll(ByteStringEncoder.toBytes(path, workbookSettings));

        return bytes.toByteArray();
    }

}
