// Stand-in for the Baidu map SDK: an image at a point.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public final class Marker extends Overlay {
    LatLng position;
    BitmapDescriptor icon;
    float anchorX = 0.5f, anchorY = 1f;
    float rotate;
    boolean flat;
    String title;

    public LatLng getPosition() {
        return position;
    }

    /**
     * Stores a null position, where the Baidu SDK throws.
     */
    public void setPosition(LatLng position) {
        this.position = position;
        invalidate();
    }

    public BitmapDescriptor getIcon() {
        return icon;
    }

    /**
     * Likewise stores a null icon.
     */
    public void setIcon(BitmapDescriptor icon) {
        this.icon = icon;
        invalidate();
    }

    public void setAnchor(float x, float y) {
        anchorX = x;
        anchorY = y;
        invalidate();
    }

    public float getRotate() {
        return rotate;
    }

    public void setRotate(float rotate) {
        this.rotate = rotate;
        invalidate();
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
