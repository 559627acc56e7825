/*
 * Holds the indicator item layout, which is a single View that serves as both the root and
 * viewLine. inflate inflates it unattached and hands it to bind, which has no child ids to look
 * up.
 */
package com.quavalor.vau.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quavalor.vau.trade.R;

import androidx.viewbinding.ViewBinding;

public final class ItemRecyclerKLineNewGuideIndicatorBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * The same object as rootView, because bind passes the root for both.
   */
  @NonNull
  public final View viewLine;

  private ItemRecyclerKLineNewGuideIndicatorBinding(@NonNull View rootView,
      @NonNull View viewLine) {
    this.rootView = rootView;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecyclerKLineNewGuideIndicatorBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecyclerKLineNewGuideIndicatorBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. The view is attached below, and attaching needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_recycler_k_line_new_guide_indicator, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecyclerKLineNewGuideIndicatorBinding bind(@NonNull View rootView) {
    // This is the only check, since there are no children to find. A null root fails at once with
    // the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root view is the line itself.
    return new ItemRecyclerKLineNewGuideIndicatorBinding(rootView, rootView);
  }
}
