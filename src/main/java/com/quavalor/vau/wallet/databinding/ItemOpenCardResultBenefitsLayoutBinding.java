/*
 * Binds one inflated layout's icon and two text views to typed fields, so callers use them without
 * their own lookups. A binding comes from inflate, which inflates the layout and passes its root
 * to bind, or from bind alone on a root inflated elsewhere. bind looks up each child id in turn.
 * It either builds the instance or throws an exception naming the first id it could not find.
 * Every field is final and set once, so a binding stays tied to the views it was built from.
 */
package com.quavalor.vau.wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavalor.vau.wallet.R;

public final class ItemOpenCardResultBenefitsLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivResultPermissionIcon;

  @NonNull
  public final TextView tvResultPermissionDesc;

  @NonNull
  public final TextView tvResultPermissionTitle;

  private ItemOpenCardResultBenefitsLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivResultPermissionIcon, @NonNull TextView tvResultPermissionDesc,
      @NonNull TextView tvResultPermissionTitle) {
    this.rootView = rootView;
    this.ivResultPermissionIcon = ivResultPermissionIcon;
    this.tvResultPermissionDesc = tvResultPermissionDesc;
    this.tvResultPermissionTitle = tvResultPermissionTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOpenCardResultBenefitsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOpenCardResultBenefitsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root gets its layout parameters, but attaching is left false
    // here and done by hand below. With attachToParent true, the parent must not be null.
    View root = inflater.inflate(R.layout.item_open_card_result_benefits_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOpenCardResultBenefitsLayoutBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so after a break it still holds the id that failed and the
    // message below can name it.
    missingId: {
      id = R.id.ivResultPermissionIcon;
      ImageView ivResultPermissionIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivResultPermissionIcon == null) {
        break missingId;
      }

      id = R.id.tvResultPermissionDesc;
      TextView tvResultPermissionDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvResultPermissionDesc == null) {
        break missingId;
      }

      id = R.id.tvResultPermissionTitle;
      TextView tvResultPermissionTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvResultPermissionTitle == null) {
        break missingId;
      }

      return new ItemOpenCardResultBenefitsLayoutBinding((ConstraintLayout) rootView,
          ivResultPermissionIcon, tvResultPermissionDesc, tvResultPermissionTitle);
    }
    // getResourceName gives the full resource name, e.g. a missing description view yields
    // "Missing required view with ID: <package>:id/tvResultPermissionDesc".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
