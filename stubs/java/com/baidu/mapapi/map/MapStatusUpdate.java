// Stand-in for the Baidu map SDK: a camera change, applied to the current MapStatus of a map of a given size.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;

public final class MapStatusUpdate {
    final LatLng target;
    final Float zoom;
    final LatLngBounds bounds;
    final int width, height;

    MapStatusUpdate(LatLng target, Float zoom, LatLngBounds bounds, int width, int height) {
        this.target = target;
        this.zoom = zoom;
        this.bounds = bounds;
        this.width = width;
        this.height = height;
    }

    MapStatus apply(MapStatus current, int viewWidth, int viewHeight) {
        if (bounds != null) {
            int w = width > 0 ? width : viewWidth;
            int h = height > 0 ? height : viewHeight;
            return new MapStatus(bounds.getCenter(), fitZoom(bounds, w, h));
        }
        return new MapStatus(target != null ? target : current.target, zoom != null ? clamp(zoom) : current.zoom);
    }

    static float clamp(float z) {
        return Math.max(BaiduMap.MIN_ZOOM, Math.min(BaiduMap.MAX_ZOOM, z));
    }

    /** The largest zoom at which the box fits in w x h pixels (web Mercator, 256 px tiles). */
    static float fitZoom(LatLngBounds b, int w, int h) {
        if (w <= 0 || h <= 0) return BaiduMap.DEFAULT_ZOOM;
        double dx = Math.abs(b.northeast.longitude - b.southwest.longitude) / 360.0;
        double dy = Math.abs(BaiduMap.mercatorY(b.northeast.latitude) - BaiduMap.mercatorY(b.southwest.latitude));
        if (dx == 0 && dy == 0) return BaiduMap.MAX_ZOOM;
        double zx = dx == 0 ? BaiduMap.MAX_ZOOM : Math.log(w / (256.0 * dx)) / Math.log(2);
        double zy = dy == 0 ? BaiduMap.MAX_ZOOM : Math.log(h / (256.0 * dy)) / Math.log(2);
        return clamp((float) Math.min(zx, zy));
    }
}
