package com.talridex.restorePhoto2;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * Lays itself out as a square and keeps its last measured width minus 10 in a static field.
 */
public class ImagesHeightAdjuster extends LinearLayout {
    public static int adjustedWidth;
    public ImagesHeightAdjuster(Context context, AttributeSet attributeSet) {

        super(context,attributeSet);
    }

    // Measures the layout as a square and stores its width minus a small margin.
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Passing the width spec for both axes measures children against a square; a width of 300
        // gives adjustedWidth 290.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
        setMeasuredDimension(getMeasuredWidth(), getMeasuredWidth());
        adjustedWidth=getMeasuredWidth()-10;
    }
}
