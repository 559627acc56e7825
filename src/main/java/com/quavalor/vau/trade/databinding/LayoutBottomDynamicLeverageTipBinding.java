/*
 * Binds the two AppCompatTextView children of the layout_bottom_dynamic_leverage_tip layout,
 * tvContentTitle and tvLink, under a ConstraintLayout root. Inflation creates the tree, and bind
 * looks up both children by id. Bind returns a holder, or throws if either child is absent.
 */
package com.quavalor.vau.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.quavalor.vau.trade.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LayoutBottomDynamicLeverageTipBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView tvContentTitle;

  @NonNull
  public final AppCompatTextView tvLink;

  private LayoutBottomDynamicLeverageTipBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView tvContentTitle, @NonNull AppCompatTextView tvLink) {
    this.rootView = rootView;
    this.tvContentTitle = tvContentTitle;
    this.tvLink = tvLink;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBottomDynamicLeverageTipBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns the root unattached; without a parent, its XML layout attributes are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBottomDynamicLeverageTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; the explicit addView does, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_bottom_dynamic_leverage_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBottomDynamicLeverageTipBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out with the id of the missing view.
    int id;
    // tvContentTitle is searched first, so if both are missing, only tvContentTitle is reported.
    missingId: {
      id = R.id.tvContentTitle;
      AppCompatTextView tvContentTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvContentTitle == null) {
        break missingId;
      }

      id = R.id.tvLink;
      AppCompatTextView tvLink = ViewBindings.findChildViewById(rootView, id);
      if (tvLink == null) {
        break missingId;
      }

      // The cast requires the root view to be a ConstraintLayout.
      return new LayoutBottomDynamicLeverageTipBinding((ConstraintLayout) rootView, tvContentTitle,
          tvLink);
    }
    // Reached only after a break. id holds the missing view's id, which is turned into its
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
