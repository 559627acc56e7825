/*
 * Binds a FrameLayout wrapper layout to its single DrawView child, which is found by the draw_view
 * id. inflate loads the layout and, if asked, attaches it to the parent before calling bind.
 * getRoot returns the FrameLayout, and drawView gives the child.
 */
package com.torrovo.kline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torrovo.kline.R;
import com.torrovo.kline.biz.common.DrawView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class VtKlineViewDrawViewWrapperBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Filled only by bind, after the lookup for draw_view succeeds, so it is never null in a
   * constructed binding.
   */
  @NonNull
  public final DrawView drawView;

  private VtKlineViewDrawViewWrapperBinding(@NonNull FrameLayout rootView,
      @NonNull DrawView drawView) {
    this.rootView = rootView;
    this.drawView = drawView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VtKlineViewDrawViewWrapperBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VtKlineViewDrawViewWrapperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A true attachToParent requires a non-null parent, because addView is then called on it
    // directly.
    View root = inflater.inflate(R.layout.vt_kline_view_draw_view_wrapper, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VtKlineViewDrawViewWrapperBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.draw_view;
      // If a view with draw_view exists but is not a DrawView, the cast throws ClassCastException.
      // If no such view exists, id still holds draw_view when the break jumps to the message
      // below.
      DrawView drawView = (DrawView) ViewBindings.findChildViewById(rootView, id);
      if (drawView == null) {
        break missingId;
      }

      // The root must be a FrameLayout; any other root type makes this cast throw even though the
      // child was found.
      return new VtKlineViewDrawViewWrapperBinding((FrameLayout) rootView, drawView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
