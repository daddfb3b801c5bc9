package com.jieli.jl_filebrowse.interfaces;

import com.jieli.jl_filebrowse.bean.SDCardBean;

import java.util.List;

/**
 * Stand-in for JieLi's file-browse SDK (not served): hears the end of a page read, a failed read
 * and a change of the cards online; each does nothing unless overridden.
 */
public class SimpleFileObserver {
    public void onFileReadStop(boolean isLoadFinish) {
    }

    public void onFileReadFailed(int errorNo) {
    }

    public void onSdCardStatusChange(List<SDCardBean> onLineCards) {
    }
}
