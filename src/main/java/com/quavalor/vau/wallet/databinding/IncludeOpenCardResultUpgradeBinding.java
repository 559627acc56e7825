/*
 * Binds a ConstraintLayout root that holds a card cover image and three text views for level,
 * upgrade title and upgrade description. Both inflate overloads build the tree and pass it to
 * bind. bind takes the root itself as clUpgradeContainer, then looks up the four children in a
 * fixed order and throws on the first one that is missing.
 */
package com.quavalor.vau.wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;
import com.quavalor.vau.wallet.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class IncludeOpenCardResultUpgradeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The same object as rootView; no separate container view exists in the tree for this field.
   */
  @NonNull
  public final ConstraintLayout clUpgradeContainer;

  /**
   * A Material ShapeableImageView; the cast in bind requires the view under ivCardCover to be that
   * class or a subclass.
   */
  @NonNull
  public final ShapeableImageView ivCardCover;

  @NonNull
  public final TextView tvCardLevel;

  @NonNull
  public final TextView tvUpgradeDesc;

  @NonNull
  public final TextView tvUpgradeTitle;

  private IncludeOpenCardResultUpgradeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clUpgradeContainer, @NonNull ShapeableImageView ivCardCover,
      @NonNull TextView tvCardLevel, @NonNull TextView tvUpgradeDesc,
      @NonNull TextView tvUpgradeTitle) {
    this.rootView = rootView;
    this.clUpgradeContainer = clUpgradeContainer;
    this.ivCardCover = ivCardCover;
    this.tvCardLevel = tvCardLevel;
    this.tvUpgradeDesc = tvUpgradeDesc;
    this.tvUpgradeTitle = tvUpgradeTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeOpenCardResultUpgradeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeOpenCardResultUpgradeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false, so the parent supplies only layout parameters. Attaching
    // happens below and needs a non-null parent.
    View root = inflater.inflate(R.layout.include_open_card_result_upgrade, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeOpenCardResultUpgradeBinding bind(@NonNull View rootView) {
    // The root view itself is the upgrade container.
    ConstraintLayout clUpgradeContainer = (ConstraintLayout) rootView;

    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      // Lookups run as ivCardCover, tvCardLevel, tvUpgradeDesc, tvUpgradeTitle. If both
      // tvCardLevel and tvUpgradeTitle are absent, id stops at tvCardLevel and only that name is
      // reported.
      id = R.id.ivCardCover;
      ShapeableImageView ivCardCover = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivCardCover == null) {
        break missingId;
      }

      id = R.id.tvCardLevel;
      TextView tvCardLevel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCardLevel == null) {
        break missingId;
      }

      id = R.id.tvUpgradeDesc;
      TextView tvUpgradeDesc = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvUpgradeDesc == null) {
        break missingId;
      }

      id = R.id.tvUpgradeTitle;
      TextView tvUpgradeTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvUpgradeTitle == null) {
        break missingId;
      }

      // The root was already cast when clUpgradeContainer was set, so a root that is not a
      // ConstraintLayout fails before any child lookup runs.
      return new IncludeOpenCardResultUpgradeBinding((ConstraintLayout) rootView,
          clUpgradeContainer, ivCardCover, tvCardLevel, tvUpgradeDesc, tvUpgradeTitle);
    }
    // Builds the error from the id left by the break; a missing tvUpgradeDesc, for example, gives
    // a name ending in id/tvUpgradeDesc.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
