// Stand-in for MPAndroidChart 3.1 (com.github.mikephil.charting), which no registry serves: the area of the chart view the
// data is drawn in.
package com.github.mikephil.charting.utils;

import android.graphics.RectF;

public class ViewPortHandler {
    private final RectF contentRect = new RectF();

    public void restrainViewPort(float offsetLeft, float offsetTop, float right, float bottom) {
        contentRect.set(offsetLeft, offsetTop, right, bottom);
    }

    public RectF getContentRect() {
        return contentRect;
    }

    public float contentLeft() {
        return contentRect.left;
    }

    public float contentRight() {
        return contentRect.right;
    }

    public float contentTop() {
        return contentRect.top;
    }

    public float contentBottom() {
        return contentRect.bottom;
    }

    public float contentWidth() {
        return contentRect.width();
    }

    public float contentHeight() {
        return contentRect.height();
    }
}
