// Stand-in for FixedFlingAndDragAppBarLayout, an AppBarLayout from a small third-party library that
// no registry serves. The stand-in is the served material AppBarLayout as it is.
package com.google.android.material.appbar;

import android.content.Context;
import android.util.AttributeSet;

public class FixedFlingAndDragAppBarLayout extends AppBarLayout {

    public FixedFlingAndDragAppBarLayout(Context context) {
        super(context);
    }

    public FixedFlingAndDragAppBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FixedFlingAndDragAppBarLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
