// Stand-in for SiFli's DFU SDK (not served): one image file of an update and the flash area it goes to.
package com.sifli.siflidfu;

public class DFUImagePath {
    private final String path;
    private final int imageId;

    public DFUImagePath(String path, int imageId) {
        this.path = path;
        this.imageId = imageId;
    }

    public String getPath() { return path; }
    public int getImageId() { return imageId; }
}
