/*
 * Draws an ImageView clipped to a rounded rectangle that covers its full bounds.
 */
package com.talridex.restorePhoto2;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

public class RoundedImageView extends ImageView {
     /**
      * This radius is static, so changing it affects every instance. It is measured in canvas
      * pixels.
      */
     public static float cornerRadius =6;
    public RoundedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    @Override
    protected void onDraw(Canvas canvas) {
        Path clippingPath = new Path();
        RectF rect = new RectF(0, 0, this.getWidth(), this.getHeight());
        clippingPath.addRoundRect(rect, cornerRadius, cornerRadius, Path.Direction.CW);
        // The clip is set before super.onDraw, so the image is cut at the rounded corners.
        canvas.clipPath(clippingPath);
        super.onDraw(canvas);
    }
}
