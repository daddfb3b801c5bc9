// Stand-in for the Baidu map SDK: a label at a point.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public final class Text extends Overlay {
    String text;
    LatLng position;
    int bgColor;
    int fontColor = 0xff000000;
    int fontSize = 12;

    public String getText() {
        return text;
    }

    public LatLng getPosition() {
        return position;
    }
}
