/*
 * Gives typed access to the seven child views of the item_open_lv1_acco_plat layout. Callers
 * either inflate the layout through one of the inflate overloads or pass an already inflated root
 * to bind. Both paths end in bind, which checks that each view exists before creating the holder.
 * A returned instance therefore has every field non-null, and a layout missing any of the ids
 * fails with an exception instead.
 */
package com.quavalor.vau.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.quavalor.vau.user.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemOpenLv1AccoPlatBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Field names are camelCase even where the layout id is snake_case, such as iv_plat_icon.
   * Renaming an id means changing the matching lookup in bind.
   */
  @NonNull
  public final ImageView ivPlatIcon;

  @NonNull
  public final TextView tvAssetsTip;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvLabel;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvSupportTip;

  @NonNull
  public final View viewSplit;

  private ItemOpenLv1AccoPlatBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivPlatIcon, @NonNull TextView tvAssetsTip, @NonNull TextView tvDesc,
      @NonNull TextView tvLabel, @NonNull TextView tvName, @NonNull TextView tvSupportTip,
      @NonNull View viewSplit) {
    this.rootView = rootView;
    this.ivPlatIcon = ivPlatIcon;
    this.tvAssetsTip = tvAssetsTip;
    this.tvDesc = tvDesc;
    this.tvLabel = tvLabel;
    this.tvName = tvName;
    this.tvSupportTip = tvSupportTip;
    this.viewSplit = viewSplit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOpenLv1AccoPlatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOpenLv1AccoPlatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, so the returned view is the layout root. Attachment happens only
    // through addView when attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.item_open_lv1_acco_plat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOpenLv1AccoPlatBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order and id is reassigned before each one, so the exception below
    // reports the first missing view. For example, tv_assets_tip is reported when both it and
    // tvDesc are absent.
    missingId: {
      id = R.id.iv_plat_icon;
      ImageView ivPlatIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivPlatIcon == null) {
        break missingId;
      }

      id = R.id.tv_assets_tip;
      TextView tvAssetsTip = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAssetsTip == null) {
        break missingId;
      }

      id = R.id.tvDesc;
      TextView tvDesc = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tvLabel;
      TextView tvLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLabel == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_support_tip;
      TextView tvSupportTip = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSupportTip == null) {
        break missingId;
      }

      id = R.id.view_split;
      // There is no cast here because the field is typed as plain View, so any view type under
      // view_split is accepted.
      View viewSplit = ViewBindings.findChildViewById(rootView, id);
      if (viewSplit == null) {
        break missingId;
      }

      // The missing-view logic does not check the root cast; a root that is not a ConstraintLayout
      // throws ClassCastException instead.
      return new ItemOpenLv1AccoPlatBinding((ConstraintLayout) rootView, ivPlatIcon, tvAssetsTip,
          tvDesc, tvLabel, tvName, tvSupportTip, viewSplit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
