package com.jieli.jl_filebrowse.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for JieLi's file-browse SDK (not served): a folder being read, its parent (null at the
 * card's root) and the entries read so far.
 */
public class Folder {
    private final FileStruct fileStruct;
    private final Folder parent;
    private final List<FileStruct> childFileStructs = new ArrayList<>();
    private boolean loadFinished;

    public Folder(FileStruct fileStruct, Folder parent) {
        this.fileStruct = fileStruct;
        this.parent = parent;
    }

    public FileStruct getFileStruct() {
        return fileStruct;
    }

    public Folder getParent() {
        return parent;
    }

    public List<FileStruct> getChildFileStructs() {
        return childFileStructs;
    }

    /** Whether every entry has been read; [checkPage] is kept for the SDK's form. */
    public boolean isLoadFinished(boolean checkPage) {
        return loadFinished;
    }

    public void setLoadFinished(boolean loadFinished) {
        this.loadFinished = loadFinished;
    }
}
