/*
 * Binds a LinearLayout row holding an icon, a description and a title to typed fields. inflate
 * builds the row from its layout resource and passes it to bind, which finds the three children by
 * id and throws a NullPointerException naming the first missing one.
 */
package com.quavalor.vau.wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quavalor.vau.wallet.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemOpenCardPermissionLayoutBinding implements ViewBinding {
  /**
   * Declared as LinearLayout, so getRoot returns that type and bind casts the inflated root to it,
   * throwing ClassCastException for any other root type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivPermissionIcon;

  @NonNull
  public final TextView tvPermissionDesc;

  @NonNull
  public final TextView tvPermissionTitle;

  private ItemOpenCardPermissionLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivPermissionIcon, @NonNull TextView tvPermissionDesc,
      @NonNull TextView tvPermissionTitle) {
    this.rootView = rootView;
    this.ivPermissionIcon = ivPermissionIcon;
    this.tvPermissionDesc = tvPermissionDesc;
    this.tvPermissionTitle = tvPermissionTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOpenCardPermissionLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOpenCardPermissionLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only provides layout params to the inflater. The row is added by hand next, which
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_open_card_permission_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOpenCardPermissionLayoutBinding bind(@NonNull View rootView) {
    // id holds the id of the first required child view that is missing.
    int id;
    missingId: {
      id = R.id.ivPermissionIcon;
      ImageView ivPermissionIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivPermissionIcon == null) {
        break missingId;
      }

      // Reached only if ivPermissionIcon was found; a null here sends id R.id.tvPermissionDesc to
      // the error path, skipping the title lookup.
      id = R.id.tvPermissionDesc;
      TextView tvPermissionDesc = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPermissionDesc == null) {
        break missingId;
      }

      id = R.id.tvPermissionTitle;
      TextView tvPermissionTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPermissionTitle == null) {
        break missingId;
      }

      return new ItemOpenCardPermissionLayoutBinding((LinearLayout) rootView, ivPermissionIcon,
          tvPermissionDesc, tvPermissionTitle);
    }
    // getResourceName turns the numeric id into the full resource name, so the message identifies
    // which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
