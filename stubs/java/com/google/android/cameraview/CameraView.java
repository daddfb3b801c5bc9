// Stand-in for Google's CameraView sample library (not served): the phone's camera is not rebuilt; while started,
// the view shows a plain preview and a picture taken is a JPEG of what the view shows, handed to the callbacks.
package com.google.android.cameraview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

public class CameraView extends FrameLayout {
    public static final int FACING_BACK = 0;
    public static final int FACING_FRONT = 1;
    public static final int FLASH_OFF = 0;
    public static final int FLASH_ON = 1;
    public static final int FLASH_AUTO = 3;

    public abstract static class Callback {
        public void onCameraOpened(CameraView cameraView) {}
        public void onCameraClosed(CameraView cameraView) {}
        public void onPictureTaken(CameraView cameraView, byte[] data) {}
    }

    private final List<Callback> callbacks = new ArrayList<>();
    private boolean opened;
    private int facing = FACING_BACK;
    private int flash = FLASH_AUTO;

    public CameraView(Context context) {
        this(context, null);
    }

    public CameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.DKGRAY);
    }

    public void addCallback(Callback callback) { callbacks.add(callback); }

    /**
     * Only recolours the view and calls onCameraOpened, unlike the library, which opens the device
     * camera and shows its live preview.
     */
    public void start() {
        if (opened) return;
        opened = true;
        setBackgroundColor(facing == FACING_FRONT ? Color.rgb(70, 90, 120) : Color.rgb(60, 110, 70));
        for (Callback callback : new ArrayList<>(callbacks)) callback.onCameraOpened(this);
    }

    public void stop() {
        if (!opened) return;
        opened = false;
        setBackgroundColor(Color.DKGRAY);
        for (Callback callback : new ArrayList<>(callbacks)) callback.onCameraClosed(this);
    }

    public boolean isCameraOpened() { return opened; }

    public int getFacing() { return facing; }

    /** Switching sides restarts the camera when it is open. */
    public void setFacing(int facing) {
        if (this.facing == facing) return;
        this.facing = facing;
        if (opened) {
            stop();
            start();
        }
    }

    public int getFlash() { return flash; }

    public void setFlash(int flash) { this.flash = flash; }

    /**
     * Draws the view itself to a JPEG and ignores the flash setting, unlike the library, which
     * captures a still from the opened camera.
     */
    public void takePicture() {
        if (!opened) return;
        int width = Math.max(getWidth(), 1);
        int height = Math.max(getHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        draw(new Canvas(bitmap));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        byte[] data = out.toByteArray();
        post(() -> {
            for (Callback callback : new ArrayList<>(callbacks)) callback.onPictureTaken(this, data);
        });
    }
}
