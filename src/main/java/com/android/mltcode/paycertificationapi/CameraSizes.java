/*
 * Picks a camera output size for a given output class that fits the screen, capped at 1920x1080
 * when the screen is HD. getMaxOutputSize measures the display through getDisplaySmartSize, sorts
 * the camera's supported sizes for that class by area, and walks them from largest down, returning
 * the first whose long and short sides both fit the cap. SmartSize lets sizes be compared
 * regardless of orientation by reducing each to its long and short side.
 */
package com.android.mltcode.paycertificationapi;

import android.graphics.Point;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.params.StreamConfigurationMap;
import android.os.Build;
import android.util.Size;
import android.view.Display;

import androidx.annotation.RequiresApi;

import java.util.Arrays;
import java.util.Comparator;

@RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
public class CameraSizes {
    public static final SmartSize DEFAULT_SIZE = new SmartSize(1920, 1080);

    public static class SmartSize {

        public int width;
        public int height;
        /**
         * Set only by the Size constructor; stays null for a SmartSize built from width and
         * height.
         */
        public Size size;

        public SmartSize(int width, int height) {
            this.width = width;
            this.height = height;
        }

        public SmartSize(Size size) {
            this.size = size;
            this.width = size.getWidth();
            this.height = size.getHeight();
        }

        public int getLongSide() {
            return Math.max(width, height);
        }

        public int getShortSide() {
            return Math.min(width, height);
        }

        @Override
        public String toString() {
            return "SmartSize{" +
                    "width=" + width +
                    ", height=" + height +
                    '}';
        }
    }

    public static SmartSize getDisplaySmartSize(Display display) {
        Point outPoint = new Point();
        display.getRealSize(outPoint);
        return new SmartSize(outPoint.x, outPoint.y);
    }

    /**
     * CameraInfo 获取 预览尺寸
     */
    public static <T> Size getMaxOutputSize(final Display display, final CameraCharacteristics cameraCharacteristics,Class<T>tclass) {
        SmartSize screenSize = getDisplaySmartSize(display);
        // Either side reaching the default makes the screen HD, so a 2340x1080 screen is capped at
        // 1920x1080, while a 1280x720 screen is capped at its own size.
        boolean hdScreen = screenSize.getLongSide() >= DEFAULT_SIZE.getLongSide() || screenSize.getShortSide() >= DEFAULT_SIZE.getShortSide();
        SmartSize maxPreviewSize = hdScreen ? DEFAULT_SIZE : screenSize;
        // 获取相机支持的的最佳预览尺寸
        StreamConfigurationMap streamConfigurationMap = cameraCharacteristics.get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP);
        StreamConfigurationMap.isOutputSupportedFor(tclass);
        Size[] outputSizes = streamConfigurationMap.getOutputSizes(tclass);
        Arrays.sort(outputSizes, new Comparator<Size>() {
            @Override
            public int compare(Size oLho, Size rHso) {
                // Sorts ascending by width times height, so the descending loop below tries the
                // largest area first.
                return (oLho.getHeight() * oLho.getWidth()) - (rHso.getHeight() * rHso.getWidth());
            }
        });
        for (int number = outputSizes.length - 1; number >= 0; number--) {
            SmartSize smartSize = new SmartSize(outputSizes[number]);
            // Matching long side to long side and short to short lets a portrait 1080x1920 size
            // fit the landscape 1920x1080 cap.
            if (smartSize.getLongSide() <= maxPreviewSize.getLongSide() && smartSize.getShortSide() <= maxPreviewSize.getShortSide()) {
                return smartSize.size;
            }
        }
        // DEFAULT_SIZE was built from width and height, so this returns null when no supported
        // size fits.
        return DEFAULT_SIZE.size;
    }

}
