// Stand-in for the Baidu map SDK: a view that draws its BaiduMap's lines, markers and labels on a plain background (no tiles) and reports taps.
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;
import com.baidu.mapapi.model.LatLng;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class TextureMapView extends FrameLayout {
    private final BaiduMap map = new BaiduMap(this);
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean zoomControls = true, scaleControl = true;

    public TextureMapView(Context context) {
        this(context, null);
    }

    public TextureMapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
    }

    public BaiduMap getMap() {
        return map;
    }

    public void onCreate(Context context, Bundle savedInstanceState) {
    }

    public void onResume() {
        invalidate();
    }

    public void onPause() {
    }

    public void onDestroy() {
        map.clear();
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    /**
     * Only stores the flag; no zoom or scale controls are drawn, unlike the Baidu SDK.
     */
    public void showZoomControls(boolean show) {
        zoomControls = show;
    }

    public void showScaleControl(boolean show) {
        scaleControl = show;
    }

    private List<Overlay> sorted() {
        List<Overlay> list = new ArrayList<>(map.overlays);
        Collections.sort(list, (a, b) -> Integer.compare(a.zIndex, b.zIndex));
        return list;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Fills a flat colour where the Baidu SDK draws map tiles; only satellite changes it, so
        // MAP_TYPE_NONE looks like the normal map, not blank.
        canvas.drawColor(map.getMapType() == BaiduMap.MAP_TYPE_SATELLITE ? Color.rgb(60, 80, 60) : Color.rgb(236, 232, 224));
        for (Overlay o : sorted()) {
            if (!o.visible) continue;
            if (o instanceof Polyline) {
                Polyline p = (Polyline) o;
                Path path = new Path();
                for (int i = 0; i < p.points.size(); i++) {
                    float[] xy = map.toScreen(p.points.get(i));
                    if (i == 0) path.moveTo(xy[0], xy[1]); else path.lineTo(xy[0], xy[1]);
                }
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeWidth(p.width);
                paint.setColor(p.color);
                canvas.drawPath(path, paint);
            } else if (o instanceof Marker) {
                Marker m = (Marker) o;
                float[] xy = map.toScreen(m.position);
                Bitmap b = m.icon == null ? null : m.icon.resolve(getContext());
                paint.setStyle(Paint.Style.FILL);
                if (b != null) {
                    canvas.save();
                    canvas.rotate(m.rotate, xy[0], xy[1]);
                    canvas.drawBitmap(b, xy[0] - b.getWidth() * m.anchorX, xy[1] - b.getHeight() * m.anchorY, paint);
                    canvas.restore();
                } else {
                    paint.setColor(Color.RED);
                    canvas.drawCircle(xy[0], xy[1], 12, paint);
                }
            } else if (o instanceof Text) {
                Text t = (Text) o;
                float[] xy = map.toScreen(t.position);
                paint.setStyle(Paint.Style.FILL);
                paint.setTextSize(t.fontSize);
                float w = paint.measureText(t.text);
                if (t.bgColor != 0) {
                    paint.setColor(t.bgColor);
                    canvas.drawRect(xy[0] - w / 2 - 4, xy[1] - t.fontSize, xy[0] + w / 2 + 4, xy[1] + 6, paint);
                }
                paint.setColor(t.fontColor);
                canvas.drawText(t.text, xy[0] - w / 2, xy[1], paint);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Each finger lift counts as a tap, even after a drag; unlike the Baidu SDK, nothing pans
        // or pinch-zooms.
        if (event.getAction() != MotionEvent.ACTION_UP) return true;
        List<Overlay> list = sorted();
        for (int i = list.size() - 1; i >= 0; i--) {
            Overlay o = list.get(i);
            if (!(o instanceof Marker) || !o.visible) continue;
            Marker m = (Marker) o;
            float[] xy = map.toScreen(m.position);
            Bitmap b = m.icon == null ? null : m.icon.resolve(getContext());
            float w = b == null ? 24 : b.getWidth(), h = b == null ? 24 : b.getHeight();
            float left = xy[0] - w * m.anchorX, top = xy[1] - h * m.anchorY;
            if (event.getX() >= left && event.getX() <= left + w && event.getY() >= top && event.getY() <= top + h) {
                if (map.markerClickListener != null && map.markerClickListener.onMarkerClick(m)) return true;
                break;
            }
        }
        // onMapPoiClick is never called, since no places are drawn to tap, unlike the Baidu SDK.
        if (map.mapClickListener != null) {
            LatLng p = map.fromScreen(event.getX(), event.getY());
            map.mapClickListener.onMapClick(p);
        }
        return true;
    }
}
