package com.jieli.jl_filebrowse.bean;

/**
 * Stand-in for JieLi's file-browse SDK (not served): an entry of a folder on the device's card.
 */
public class FileStruct {
    private final String name;
    private final boolean file;

    public FileStruct(String name, boolean file) {
        this.name = name;
        this.file = file;
    }

    public String getName() {
        return name;
    }

    public boolean isFile() {
        return file;
    }
}
