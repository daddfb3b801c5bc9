// Stand-in for the Baidu map SDK: a marker image, a bitmap or a drawable resource resolved when drawn.
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

public final class BitmapDescriptor {
    private Bitmap bitmap;
    final int resId;

    BitmapDescriptor(Bitmap bitmap, int resId) {
        this.bitmap = bitmap;
        this.resId = resId;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    Bitmap resolve(Context context) {
        if (bitmap == null && resId != 0 && context != null) {
            Drawable d = context.getDrawable(resId);
            if (d == null) return null;
            int w = Math.max(1, d.getIntrinsicWidth() > 0 ? d.getIntrinsicWidth() : 24);
            int h = Math.max(1, d.getIntrinsicHeight() > 0 ? d.getIntrinsicHeight() : 24);
            bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            d.setBounds(0, 0, w, h);
            d.draw(new Canvas(bitmap));
        }
        return bitmap;
    }

    /**
     * Drops the reference without Bitmap.recycle(), unlike the Baidu SDK; a resource descriptor
     * decodes again when next drawn.
     */
    public void recycle() {
        bitmap = null;
    }
}
