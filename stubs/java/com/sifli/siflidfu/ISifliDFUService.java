// Stand-in for SiFli's DFU SDK (not served): what the DFU service offers to a bound caller.
package com.sifli.siflidfu;

import android.content.Context;

import java.util.List;

public interface ISifliDFUService {
    void startActionDFUNorExt(Context context, String address, List<DFUImagePath> images, int mode, int triggerMode);
}
