package com.jieli.jl_filebrowse;

import com.jieli.jl_filebrowse.bean.FileStruct;
import com.jieli.jl_filebrowse.bean.Folder;
import com.jieli.jl_filebrowse.bean.SDCardBean;
import com.jieli.jl_filebrowse.interfaces.SimpleFileObserver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for JieLi's file-browse SDK (not served): browses the folders of a JieLi device's card.
 * No JieLi link is made here (the watch is reached over the BLE SDK), so a page read fails with
 * ERR_NO_DEVICE and its observers hear that; folders entered and left are kept per card.
 */
public class FileBrowseManager {
    public static final int ERR_NO_DEVICE = 1;
    private static final FileBrowseManager INSTANCE = new FileBrowseManager();

    private final List<SimpleFileObserver> observers = new ArrayList<>();
    private final Map<Integer, Folder> current = new HashMap<>();
    private int pageSize = 10;

    public static FileBrowseManager getInstance() {
        return INSTANCE;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void addFileObserver(SimpleFileObserver observer) {
        if (!observers.contains(observer)) observers.add(observer);
    }

    public void removeFileObserver(SimpleFileObserver observer) {
        observers.remove(observer);
    }

    /** The folder being read on [card], or null before any browse. */
    public Folder getCurrentReadFile(SDCardBean card) {
        return current.get(card.getIndex());
    }

    /** Reads the next page of [card]'s current folder: 0 once asked, ERR_NO_DEVICE without a device. */
    public int loadMore(SDCardBean card) {
        for (SimpleFileObserver observer : new ArrayList<>(observers)) observer.onFileReadFailed(ERR_NO_DEVICE);
        return ERR_NO_DEVICE;
    }

    /** Enters the folder [file] of [card]'s current folder. */
    public int appenBrowse(FileStruct file, SDCardBean card) {
        if (file.isFile()) return -1;
        current.put(card.getIndex(), new Folder(file, current.get(card.getIndex())));
        return 0;
    }

    /** Goes up to the parent of [card]'s current folder. */
    public void backBrowse(SDCardBean card, boolean reload) {
        Folder folder = current.get(card.getIndex());
        if (folder != null && folder.getParent() != null) current.put(card.getIndex(), folder.getParent());
    }
}
