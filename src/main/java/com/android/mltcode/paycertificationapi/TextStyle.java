/*
 * Abstract set of text drawing settings held in public fields. The width and size setters take dp
 * and store pixels through ViewUtils.dpToPx, so the getters return converted values. The field
 * defaults for the two widths are not converted, while the default text size is.
 */
package com.android.mltcode.paycertificationapi;

import android.graphics.Typeface;

/**
 * 字符 样式
 */
public abstract class TextStyle {

    /**
     * 是否可见，默认是可见
     */
    public boolean visible = true;

    /**
     * 宽度
     */
    public float strokeWidth = 5;

    /**
     * 边框宽度
     */
    public float borderWidth = 5;

    /**
     * 字体
     */
    public Typeface typeface = null;

    /**
     * 文本大小
     */
    public float textSize = ViewUtils.dpToPx(10.0F);

    /**
     * 文本颜色 ； 0xff000000
     */
    public int color = 0xff000000;

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    /**
     * conversion
     * 宽度 转换
     */
    public void setStrokeWidth(float strokeWidth) {
        // getStrokeWidth later returns this converted value, not the argument passed in.
        this.strokeWidth = ViewUtils.dpToPx(strokeWidth);
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public float getBorderWidth() {
        return borderWidth;
    }

    public boolean isVisible() {
        return visible;
    }

    public float getTextSize() {
        return textSize;
    }

    /**
     * 限制在 6 到 24 之间
     */
    public void setTextSize(float textSize) {
        // Clamped before conversion: 30 stores dpToPx(24) and 2 stores dpToPx(6).
        if (textSize > 24.0f) {
            textSize = 24.0f;
        }
        if (textSize < 6) {
            textSize = 6;
        }
        this.textSize = ViewUtils.dpToPx(textSize);
    }

    public float getStrokeWidth() {
        return strokeWidth;
    }

    /**
     * conversion
     * 宽度 转换
     */
    public void setBorderWidth(float width) {
        // Stored in pixels, like the stroke width; writing the public field directly skips this
        // conversion.
        this.borderWidth = ViewUtils.dpToPx(width);
    }

    public Typeface getTypeface() {
        return typeface;
    }

    public void setTypeface(Typeface typeface) {
        this.typeface = typeface;
    }
}
