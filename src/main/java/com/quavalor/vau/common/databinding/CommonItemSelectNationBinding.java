/*
 * Binds the common_item_select_nation layout: a ConstraintLayout holding a country image, a name
 * text and a plain view. inflate creates the layout and defers to bind. bind looks up the three
 * children in turn and builds an instance only when all are present; otherwise it throws with the
 * resource name of the first one missing.
 */
package com.quavalor.vau.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;
import com.quavalor.vau.common.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CommonItemSelectNationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView ivCountryImg;

  @NonNull
  public final TextView tvNationName;

  /**
   * Typed as a plain View, so any view class carrying this id satisfies bind.
   */
  @NonNull
  public final View viewNationName;

  private CommonItemSelectNationBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView ivCountryImg, @NonNull TextView tvNationName,
      @NonNull View viewNationName) {
    this.rootView = rootView;
    this.ivCountryImg = ivCountryImg;
    this.tvNationName = tvNationName;
    this.viewNationName = viewNationName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonItemSelectNationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonItemSelectNationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; with attachToParent true, addView does it, and parent must
    // then be non-null.
    View root = inflater.inflate(R.layout.common_item_select_nation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonItemSelectNationBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.ivCountryImg;
      ShapeableImageView ivCountryImg = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivCountryImg == null) {
        break missingId;
      }

      id = R.id.tvNationName;
      TextView tvNationName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvNationName == null) {
        break missingId;
      }

      id = R.id.viewNationName;
      // No cast is needed because the field is declared as View, so only the absence of the id can
      // fail here.
      View viewNationName = ViewBindings.findChildViewById(rootView, id);
      if (viewNationName == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the bound root is not a ConstraintLayout.
      return new CommonItemSelectNationBinding((ConstraintLayout) rootView, ivCountryImg,
          tvNationName, viewNationName);
    }
    // id still holds the id of the failed lookup. getResourceName turns it into a
    // package:type/entry name, such as the entry tvNationName, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
