package com.jieli.jl_filebrowse.bean;

/**
 * Stand-in for JieLi's file-browse SDK (not served): a storage card of the device, by index and name.
 */
public class SDCardBean {
    private final int index;
    private final String name;

    public SDCardBean(int index, String name) {
        this.index = index;
        this.name = name;
    }

    public int getIndex() {
        return index;
    }

    public String getName() {
        return name;
    }
}
