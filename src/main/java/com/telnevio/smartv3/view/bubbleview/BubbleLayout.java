/*
 * Paints a white rounded box and a triangle reaching from the box out to the view's edge, as one
 * path. updatePadding gives only the arrow side a padding equal to the arrow's height, so the
 * children sit inside the box and the triangle fills the strip left free. setArrowDirection
 * changes both the padding and the drawing; setArrowPosition changes only the drawing.
 */
package com.telnevio.smartv3.view.bubbleview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.FrameLayout;

/** A rounded box with an arrow on one side, at a given distance from its start, holding a popup's content. */
public class BubbleLayout extends FrameLayout {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private final float arrowWidth;
    private final float arrowHeight;
    private final float cornerRadius;
    private ArrowDirection arrowDirection = ArrowDirection.TOP;
    private float arrowPosition;

    public BubbleLayout(Context context) {
        this(context, null);
    }

    public BubbleLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        arrowWidth = dp(16);
        arrowHeight = dp(8);
        cornerRadius = dp(8);
        // The arrow is 16 dp wide and 8 dp tall, starting 16 dp in from the edge, with 8 dp
        // corners; these are all stored in pixels.
        arrowPosition = dp(16);
        paint.setColor(Color.WHITE);
        setWillNotDraw(false);
        updatePadding();
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    public float getArrowWidth() { return arrowWidth; }

    public void setArrowDirection(ArrowDirection direction) {
        arrowDirection = direction;
        updatePadding();
        invalidate();
    }

    public void setArrowPosition(float position) {
        arrowPosition = position;
        invalidate();
    }

    private void updatePadding() {
        int a = (int) arrowHeight;
        // setPadding replaces all four sides, so padding from layout attributes does not survive
        // construction or a change of direction.
        setPadding(arrowDirection == ArrowDirection.LEFT ? a : 0, arrowDirection == ArrowDirection.TOP ? a : 0,
                arrowDirection == ArrowDirection.RIGHT ? a : 0, arrowDirection == ArrowDirection.BOTTOM ? a : 0);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth();
        float h = getHeight();
        // The box is the view minus its padding, which means minus the arrow strip.
        RectF box = new RectF(getPaddingLeft(), getPaddingTop(), w - getPaddingRight(), h - getPaddingBottom());
        path.reset();
        path.addRoundRect(box, cornerRadius, cornerRadius, Path.Direction.CW);
        switch (arrowDirection) {
            case TOP:
                // arrowPosition is the pixel distance to the arrow's base, from the left edge for
                // TOP and BOTTOM and from the top edge for LEFT and RIGHT. The tip sits at the
                // middle of the base, on the view's edge. With the defaults at density 2, the base
                // spans 32 to 64 px and the tip is at (48, 0).
                path.moveTo(arrowPosition, box.top);
                path.lineTo(arrowPosition + arrowWidth / 2, 0);
                path.lineTo(arrowPosition + arrowWidth, box.top);
                break;
            case BOTTOM:
                path.moveTo(arrowPosition, box.bottom);
                path.lineTo(arrowPosition + arrowWidth / 2, h);
                path.lineTo(arrowPosition + arrowWidth, box.bottom);
                break;
            case LEFT:
                path.moveTo(box.left, arrowPosition);
                path.lineTo(0, arrowPosition + arrowWidth / 2);
                path.lineTo(box.left, arrowPosition + arrowWidth);
                break;
            case RIGHT:
                path.moveTo(box.right, arrowPosition);
                path.lineTo(w, arrowPosition + arrowWidth / 2);
                path.lineTo(box.right, arrowPosition + arrowWidth);
                break;
        }
        // Closes the triangle, so the same paint fills it along with the box.
        path.close();
        canvas.drawPath(path, paint);
        // Children are drawn after onDraw, so the bubble lies under them.
        super.onDraw(canvas);
    }
}
