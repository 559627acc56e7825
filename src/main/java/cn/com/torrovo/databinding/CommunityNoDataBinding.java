/*
 * Binds the community_no_data layout, exposing its root twice, as getRoot() and as clAddOrForgot,
 * plus an ImageFilterView and a text view. bind looks up only the two child ids, icon first and
 * then title, and throws naming the first one missing.
 */
package cn.com.torrovo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.torrovo.R;

public final class CommunityNoDataBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Refers to the same object as the root; no separate child view stands behind this field.
   */
  @NonNull
  public final ConstraintLayout clAddOrForgot;

  @NonNull
  public final ImageFilterView ifvNoDataIcon;

  @NonNull
  public final TextView tvNoDataTitle;

  private CommunityNoDataBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clAddOrForgot, @NonNull ImageFilterView ifvNoDataIcon,
      @NonNull TextView tvNoDataTitle) {
    this.rootView = rootView;
    this.clAddOrForgot = clAddOrForgot;
    this.ifvNoDataIcon = ifvNoDataIcon;
    this.tvNoDataTitle = tvNoDataTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommunityNoDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommunityNoDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root of the layout decides the root type of the binding. It must be a ConstraintLayout,
    // or the casts in bind fail.
    View root = inflater.inflate(R.layout.community_no_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommunityNoDataBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id below.
    int id;
    missingId: {
      // Taken from the root by cast because findChildViewById searches only the root's
      // descendants. If the root is not a ConstraintLayout, this throws a ClassCastException
      // before any lookup.
      ConstraintLayout clAddOrForgot = (ConstraintLayout) rootView;

      id = R.id.ifvNoDataIcon;
      ImageFilterView ifvNoDataIcon = ViewBindings.findChildViewById(rootView, id);
      if (ifvNoDataIcon == null) {
        break missingId;
      }

      id = R.id.tvNoDataTitle;
      // Reached only after the icon was found, so a layout missing both ids reports ifvNoDataIcon,
      // not tvNoDataTitle.
      TextView tvNoDataTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvNoDataTitle == null) {
        break missingId;
      }

      return new CommunityNoDataBinding((ConstraintLayout) rootView, clAddOrForgot, ifvNoDataIcon,
          tvNoDataTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
