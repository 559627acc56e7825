/*
 * Binds the foot_kline_tab_interval_new layout. inflate builds the tree, and bind casts the root
 * to ConstraintLayout and looks up ivArrow and tvTab. The root is stored twice, as rootView and as
 * footKlineRoot, and bind throws naming whichever of the two children it finds missing first.
 */
package com.quavalor.vau.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.quavalor.vau.trade.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FootKlineTabIntervalNewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is the same ConstraintLayout as rootView, set from the root cast in bind.
   */
  @NonNull
  public final ConstraintLayout footKlineRoot;

  @NonNull
  public final AppCompatImageView ivArrow;

  @NonNull
  public final TextView tvTab;

  private FootKlineTabIntervalNewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout footKlineRoot, @NonNull AppCompatImageView ivArrow,
      @NonNull TextView tvTab) {
    this.rootView = rootView;
    this.footKlineRoot = footKlineRoot;
    this.ivArrow = ivArrow;
    this.tvTab = tvTab;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FootKlineTabIntervalNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FootKlineTabIntervalNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached so bind gets the layout root. attachToParent then needs a
    // non-null parent for the addView call.
    View root = inflater.inflate(R.layout.foot_kline_tab_interval_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FootKlineTabIntervalNewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Cast before any lookup, so a root of another type throws ClassCastException even when
      // ivArrow and tvTab exist.
      ConstraintLayout footKlineRoot = (ConstraintLayout) rootView;

      id = R.id.ivArrow;
      AppCompatImageView ivArrow = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.tvTab;
      TextView tvTab = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTab == null) {
        break missingId;
      }

      return new FootKlineTabIntervalNewBinding((ConstraintLayout) rootView, footKlineRoot, ivArrow,
          tvTab);
    }
    // Reached only through a break, when id holds R.id.ivArrow or R.id.tvTab, whichever was
    // checked and not found first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
