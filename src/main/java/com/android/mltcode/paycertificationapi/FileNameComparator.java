/*
 * Orders files by the long value FileUtil.getFileName returns, largest first, because the two
 * arguments are compared in swapped order.
 */
package com.android.mltcode.paycertificationapi;

import com.alimm.tanx.core.utils.FileUtil;

import java.io.File;
import java.util.Comparator;

public final class FileNameComparator implements Comparator {
    @Override
    public final int compare(Object first, Object second) {
        return Long.compare(FileUtil.getFileName((File) second), FileUtil.getFileName((File) first));
    }
}
