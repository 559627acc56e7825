/*
 * Binds the draw-tools tips layout. inflate loads it and passes the root to bind, which finds the
 * two TextViews by id and wraps them together with the root LinearLayout. The root is exposed
 * twice, through getRoot and through the vtKlineTipsRoot field.
 */
package com.torrovo.kline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torrovo.kline.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class VtKlineLayoutTipsDrawToolsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView topSecondTips;

  @NonNull
  public final TextView topTips;

  /**
   * This field points to the same LinearLayout as rootView, not to a child, because bind fills it
   * from the root itself.
   */
  @NonNull
  public final LinearLayout vtKlineTipsRoot;

  private VtKlineLayoutTipsDrawToolsBinding(@NonNull LinearLayout rootView,
      @NonNull TextView topSecondTips, @NonNull TextView topTips,
      @NonNull LinearLayout vtKlineTipsRoot) {
    this.rootView = rootView;
    this.topSecondTips = topSecondTips;
    this.topTips = topTips;
    this.vtKlineTipsRoot = vtKlineTipsRoot;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VtKlineLayoutTipsDrawToolsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VtKlineLayoutTipsDrawToolsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout params; when attachToParent is true it must be
    // non-null, because addView is then called on it.
    View root = inflater.inflate(R.layout.vt_kline_layout_tips_draw_tools, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VtKlineLayoutTipsDrawToolsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // top_second_tips is checked before top_tips, so if both are missing the exception names
      // top_second_tips.
      id = R.id.top_second_tips;
      TextView topSecondTips = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (topSecondTips == null) {
        break missingId;
      }

      id = R.id.top_tips;
      TextView topTips = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (topTips == null) {
        break missingId;
      }

      // No lookup is made here because this id belongs to the root itself. The cast throws
      // ClassCastException if the root is not a LinearLayout.
      LinearLayout vtKlineTipsRoot = (LinearLayout) rootView;

      return new VtKlineLayoutTipsDrawToolsBinding((LinearLayout) rootView, topSecondTips, topTips,
          vtKlineTipsRoot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
