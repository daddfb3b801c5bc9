// Stand-in for the Baidu map SDK: builds a Text.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public final class TextOptions extends OverlayOptions {
    private String text;
    private LatLng position;
    private int bgColor;
    private int fontColor = 0xff000000;
    private int fontSize = 12;
    private int zIndex;

    public TextOptions text(String text) { this.text = text; return this; }
    public TextOptions position(LatLng position) { this.position = position; return this; }
    public TextOptions bgColor(int color) { bgColor = color; return this; }
    public TextOptions fontColor(int color) { fontColor = color; return this; }
    public TextOptions fontSize(int size) { fontSize = size; return this; }
    public TextOptions zIndex(int zIndex) { this.zIndex = zIndex; return this; }

    @Override
    Overlay create() {
        if (text == null || position == null) throw new IllegalArgumentException("when you add a text overlay, you must provide text and the position info.");
        Text t = new Text();
        t.text = text;
        t.position = position;
        t.bgColor = bgColor;
        t.fontColor = fontColor;
        t.fontSize = fontSize;
        t.zIndex = zIndex;
        return t;
    }
}
