// Stand-in for the Baidu map SDK: builds a Polyline.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;
import java.util.ArrayList;
import java.util.List;

public final class PolylineOptions extends OverlayOptions {
    private List<LatLng> points;
    private int width = 5;
    private int color = 0xff0000ff;
    private int zIndex;
    private boolean visible = true;
    private boolean dotted;

    public PolylineOptions points(List<LatLng> points) { this.points = new ArrayList<>(points); return this; }
    public PolylineOptions width(int width) { this.width = width; return this; }
    public PolylineOptions color(int color) { this.color = color; return this; }
    public PolylineOptions zIndex(int zIndex) { this.zIndex = zIndex; return this; }
    public PolylineOptions visible(boolean visible) { this.visible = visible; return this; }
    /**
     * TextureMapView draws this line solid anyway, unlike the Baidu SDK, which dashes a dotted
     * line.
     */
    public PolylineOptions dottedLine(boolean dotted) { this.dotted = dotted; return this; }
    public List<LatLng> getPoints() { return points; }

    @Override
    Overlay create() {
        if (points == null || points.size() < 2) throw new IllegalArgumentException("when you add polyline, you must at least supply 2 points");
        Polyline p = new Polyline();
        p.points = points;
        p.width = width;
        p.color = color;
        p.zIndex = zIndex;
        p.visible = visible;
        p.dotted = dotted;
        return p;
    }
}
