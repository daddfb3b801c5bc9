// Stand-in for the tanx ad SDK (not served; ads show nothing here): its cache files are named by the time they were written.
package com.alimm.tanx.core.utils;

import java.io.File;

public final class FileUtil {
    /** The number a file is named by (its name up to the first dot); 0 when the name is not a number. */
    public static long getFileName(File file) {
        String name = file.getName();
        int dot = name.indexOf('.');
        try {
            return Long.parseLong(dot < 0 ? name : name.substring(0, dot));
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
