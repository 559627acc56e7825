package com.quavalor.vau.base.ui.widget;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;

/**
 * Grid layout manager whose vertical scrolling can be switched off at runtime through
 * scrollEnabled.
 */
public class ScrollGridLayoutManager extends GridLayoutManager {

   public boolean scrollEnabled = true;

   public ScrollGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
      super(context, spanCount, orientation, reverseLayout);
   }

   /**
    * When scrollEnabled is false, vertical scrolling is reported as impossible. When it is true,
    * the parent's answer is kept, so a horizontal grid still reports no vertical scrolling.
    */
   @Override
   public boolean canScrollVertically() {
      //将方法直接封锁掉即可
      return scrollEnabled && super.canScrollVertically();
   }

}
