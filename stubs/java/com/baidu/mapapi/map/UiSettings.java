// Stand-in for the Baidu map SDK: which gestures the map takes.
package com.baidu.mapapi.map;

public final class UiSettings {
    boolean overlooking = true, rotate = true, zoom = true, scroll = true, compass = true;

    public void setOverlookingGesturesEnabled(boolean enabled) { overlooking = enabled; }
    public boolean isOverlookingGesturesEnabled() { return overlooking; }
    public void setRotateGesturesEnabled(boolean enabled) { rotate = enabled; }
    public void setZoomGesturesEnabled(boolean enabled) { zoom = enabled; }
    public void setScrollGesturesEnabled(boolean enabled) { scroll = enabled; }
    public void setCompassEnabled(boolean enabled) { compass = enabled; }
    public void setAllGesturesEnabled(boolean enabled) { overlooking = rotate = zoom = scroll = enabled; }
}
