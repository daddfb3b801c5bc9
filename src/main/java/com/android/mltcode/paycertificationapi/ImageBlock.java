/*
 * An image element holding position, size, sample dimensions and content, with origin telling
 * where content comes from. Blocks built from a segment, or copied from one, start EMPTY and
 * become MODIFIED on the first position, size or sample setter call; blocks built from bytes or a
 * file are SOURCE and stay so. readBytes sends EMPTY and MODIFIED blocks to the store through
 * getBytes and serves SOURCE blocks from the captured bytes or file. The initialized flag is only
 * ever set true, by most constructors or by the first getter that finds it false.
 */
package com.android.mltcode.paycertificationapi;

import jxl.common.Logger;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

public class ImageBlock implements ImageElement {

    public SegmentTracker tracker;
    public ImageStore store;
    /**
     * EMPTY, MODIFIED or SOURCE; only the setters move EMPTY to MODIFIED, and nothing here moves a
     * block back.
     */
    public BlockState origin;
    public PixelData pixelData;
    public int index;
    public double x;
    public double y;
    public double width;
    public double height;
    public ImageType type;
    public Segment segment;
    public int sampleWidth;
    public int sampleHeight;
    public int sampleDepth;
    /**
     * file and bytes hold SOURCE content; readBytes uses file when it is set and bytes otherwise.
     */
    public File file;
    public byte[] bytes;
    /**
     * Set only by the copy constructor, from the block it copies.
     */
    public int frameIndex;

    public boolean initialized;
    public PixelData cachedPixelData;
    /**
     * Shared by all blocks and registered under ImageSupport's class.
     */
    public static Logger LOGGER = Logger.getLogger(ImageSupport.class);

    @Override
    public final void setSamples(int sampleWidth, int sampleHeight, int sampleDepth) {
        this.sampleWidth = sampleWidth;
        this.sampleHeight = sampleHeight;
        this.sampleDepth = sampleDepth;
        if (origin == BlockState.EMPTY) {
            origin = BlockState.MODIFIED;
        }
    }

    /**
     * Returns y as is; no half of the height is added. getCenterX does the same with x.
     */
    public double getCenterY() {
        return getY();
    }

    @Override
    public int getSampleDepth() {
        if (!initialized) {
            markInitialized();
        }
        return sampleDepth;
    }

    @Override
    public boolean isStreamed() {
        return false;
    }

    @Override
    public PixelData getPixelData() {
        if (!initialized) {
            markInitialized();
        }
        Check.check(origin == BlockState.EMPTY);
        return ensureInitialized();
    }

    @Override
    public byte[] readBytes() throws IOException {
        Check.check(false);
        BlockState origin = this.origin;
        if (origin != BlockState.EMPTY && origin != BlockState.MODIFIED) {
            Check.check(origin == BlockState.SOURCE);
            File file = this.file;
            if (file == null) {
                Check.check(bytes != null);
                return bytes;
            }
            // 从源文件读取全部内容
            int length = (int) file.length();
            byte[] data = new byte[length];
            FileInputStream stream = new FileInputStream(this.file);
            stream.read(data, 0, length);
            stream.close();
            return data;
        }
        return getBytes();
    }

    @Override
    public void writeMetadata(OutputWriter out) throws IOException {

    }

    @Override
    public void setX(double x) {
        if (origin == BlockState.EMPTY) {
            if (!initialized) {
                markInitialized();
            }
            origin = BlockState.MODIFIED;
        }
        this.x = x;
    }

    @Override
    public void writeTo(OutputWriter writer) throws IOException {

    }

    /**
     * 获取存储
     */
    @Override
    public ImageStore getOriginState() {
        // Returns the store, despite the getter's name; null for blocks built from bytes or a
        // file.
        return store;
    }

    @Override
    public void setStore(ImageStore store) {
        this.store = store;
    }

    public double getCenterX() {
        return getX();
    }

    @Override
    public String getSourceLabel() {
        Check.check(false);
        return null;
    }

    /**
     * 获取所属片段
     */
    @Override
    public Segment getSourceFile() {
        return segment;
    }

    /**
     * Only lowers y, and goes through setY, so clamping an EMPTY block marks it MODIFIED. Example:
     * y 120 with maxY 100 becomes 100; y 80 stays.
     */
    public void clampToY(int maxY) {
        if (y > maxY) {
            setY(maxY);
        }
    }

    @Override
    public void setIndex(int index) {
        this.index = index;
    }

    /**
     * 获取块的状态
     */
    @Override
    public BlockState getOrigin() {
        return origin;
    }

    @Override
    public double getHeight() {
        if (!initialized) {
            markInitialized();
        }
        return height;
    }

    @Override
    public ImageType getType() {
        return type;
    }

    @Override
    public double getWidth() {
        if (!initialized) {
            markInitialized();
        }
        return width;
    }

    @Override
    public double getX() {
        if (!initialized) {
            markInitialized();
        }
        return x;
    }

    @Override
    public boolean isFirst() {
        // segment is set only by the segment and copy constructors. Blocks built from bytes or a
        // file have none, so they are never the first.
        return segment != null && segment.isFirst();
    }

    @Override
    public double getY() {
        if (!initialized) {
            markInitialized();
        }
        return y;
    }

    @Override
    public final int getSampleWidth() {
        if (!initialized) {
            markInitialized();
        }
        return sampleWidth;
    }

    @Override
    public void setWidth(double width) {
        if (origin == BlockState.EMPTY) {
            if (!initialized) {
                markInitialized();
            }
            origin = BlockState.MODIFIED;
        }
        this.width = width;
    }

    @Override
    public void setHeight(double height) {
        if (origin == BlockState.EMPTY) {
            if (!initialized) {
                markInitialized();
            }
            origin = BlockState.MODIFIED;
        }
        this.height = height;
    }

    @Override
    public int getIndex() {
        return index;
    }

    @Override
    public void setY(double y) {
        if (origin == BlockState.EMPTY) {
            if (!initialized) {
                markInitialized();
            }
            origin = BlockState.MODIFIED;
        }
        this.y = y;
    }

    @Override
    public final int getSampleHeight() {
        if (!initialized) {
            markInitialized();
        }
        return sampleHeight;
    }

    @Override
    public byte[] getBytes() {
        Check.check(false);
        Check.check(origin == BlockState.EMPTY || origin == BlockState.MODIFIED);
        if (!initialized) {
            markInitialized();
        }
        // Content for EMPTY and MODIFIED blocks comes from the store, with sampleHeight as the
        // argument.
        return store.loadBytes(sampleHeight);
    }

    /**
     * Starts EMPTY, reports the segment's id to the tracker and registers itself with the store,
     * then marks itself initialized.
     */
    public ImageBlock(Segment segment, SegmentTracker tracker, ImageStore store) {
        this.store = store;
        this.segment = segment;
        this.tracker = tracker;
        initialized = false;
        origin = BlockState.EMPTY;
        tracker.track(segment.getId());
        store.register(this);
        Check.check(segment != null);
        markInitialized();
    }

    private void markInitialized() {
        initialized = true;
    }

    private PixelData ensureInitialized() {
        if (!initialized) {
            markInitialized();
        }
        return pixelData;
    }

    /**
     * Builds a SOURCE block over the caller's byte array, which is kept rather than copied; index
     * starts at 1 and type at RASTER, with no store, segment or tracker.
     */
    public ImageBlock(double x, double y, double width, double height, byte[] bytes) {
        this.bytes = bytes;
        this.markInitialized();
        this.origin = BlockState.SOURCE;
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.index = 1;
        this.type = ImageType.RASTER;
    }

    /**
     * Same as the byte constructor, but content is read from file when readBytes runs.
     */
    public ImageBlock(double x, double y, double width, double height, File file) {
        this.file = file;
        this.markInitialized();
        this.origin = BlockState.SOURCE;
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.index = 1;
        this.type = ImageType.RASTER;
    }

    /**
     * The argument must be an EMPTY ImageBlock or the cast fails. Only segment, tracker and
     * frameIndex are taken over; position, size and samples start at zero, the tracker is not
     * called, and initialized stays false until a getter runs.
     */
    public ImageBlock(ImageElement iface, ImageStore store) {
        this.initialized = false;
        ImageBlock imageBlock = (ImageBlock) iface;
        Check.check(imageBlock.origin == BlockState.EMPTY);
        this.segment = imageBlock.segment;
        this.initialized = false;
        this.origin = BlockState.EMPTY;
        this.tracker = imageBlock.tracker;
        this.store = store;
        this.frameIndex = imageBlock.frameIndex;
        store.register(this);
    }

}
