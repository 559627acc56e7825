/*
 * Wraps a layout whose root is a ConstraintLayout holding a close image and a tooltip, and exposes
 * both children as final fields. Callers either inflate the layout through one of the two inflate
 * methods or pass an existing view to bind. Every path ends in bind, which looks up each child
 * once and stops with an error if one is absent.
 */
package com.quavalor.vau.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.quavalor.vau.trade.R;
import com.torrovo.ui.component.AuToolTip;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LayoutHomeViewStubTopGuideViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView mGuideClose;

  @NonNull
  public final AuToolTip toolTip;

  private LayoutHomeViewStubTopGuideViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView mGuideClose, @NonNull AuToolTip toolTip) {
    this.rootView = rootView;
    this.mGuideClose = mGuideClose;
    this.toolTip = toolTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHomeViewStubTopGuideViewBinding inflate(@NonNull LayoutInflater inflater) {
    // The parent is null, so the root comes back detached, and the layout attributes set on it in
    // XML are not resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHomeViewStubTopGuideViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent without attaching lets the inflater build layout params suited to parent from
    // the XML. The root is then added in a separate step, and only when attachToParent is true,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_home_view_stub_top_guide_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHomeViewStubTopGuideViewBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that a missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.mGuideClose;
      AppCompatImageView mGuideClose = ViewBindings.findChildViewById(rootView, id);
      if (mGuideClose == null) {
        break missingId;
      }

      id = R.id.toolTip;
      AuToolTip toolTip = ViewBindings.findChildViewById(rootView, id);
      if (toolTip == null) {
        break missingId;
      }

      // The root cast runs only after both children are found. A root that is not a
      // ConstraintLayout fails here with a ClassCastException.
      return new LayoutHomeViewStubTopGuideViewBinding((ConstraintLayout) rootView, mGuideClose,
          toolTip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
