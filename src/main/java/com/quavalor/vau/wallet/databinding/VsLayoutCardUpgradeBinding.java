/*
 * Binds the card upgrade layout, a ConstraintLayout root holding two images, ivCardFill and
 * ivClose, and two texts, tvCardPoaPrompt and tvUpgradeNow. vsCardUpgrade is the root itself
 * rather than a child. inflate creates the tree detached, attaches it on request and passes it to
 * bind. bind resolves the four children by ID in field order and returns a binding only when all
 * of them are present.
 */
package com.quavalor.vau.wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.quavalor.vau.wallet.R;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class VsLayoutCardUpgradeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivCardFill;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final AppCompatTextView tvCardPoaPrompt;

  @NonNull
  public final AppCompatTextView tvUpgradeNow;

  /**
   * Refers to the same ConstraintLayout as rootView; bind takes it from the root and never looks
   * it up by ID.
   */
  @NonNull
  public final ConstraintLayout vsCardUpgrade;

  private VsLayoutCardUpgradeBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivCardFill, @NonNull AppCompatImageView ivClose,
      @NonNull AppCompatTextView tvCardPoaPrompt, @NonNull AppCompatTextView tvUpgradeNow,
      @NonNull ConstraintLayout vsCardUpgrade) {
    this.rootView = rootView;
    this.ivCardFill = ivCardFill;
    this.ivClose = ivClose;
    this.tvCardPoaPrompt = tvCardPoaPrompt;
    this.tvUpgradeNow = tvUpgradeNow;
    this.vsCardUpgrade = vsCardUpgrade;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VsLayoutCardUpgradeBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment; the caller places getRoot into a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VsLayoutCardUpgradeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned root is the layout's own root, not parent; attaching,
    // if requested, is done separately with addView.
    View root = inflater.inflate(R.layout.vs_layout_card_upgrade, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VsLayoutCardUpgradeBinding bind(@NonNull View rootView) {
    int id;
    // Lookups follow field order, ivCardFill, ivClose, tvCardPoaPrompt, tvUpgradeNow, and the
    // first null one is the only one reported.
    missingId: {
    
      AppCompatImageView ivCardFill = (AppCompatImageView) ViewBindings.findChildViewById(rootView, R.id.ivCardFill);
      if (ivCardFill == null) {
        id = R.id.ivCardFill;
        break missingId;
      }
      AppCompatImageView ivClose = (AppCompatImageView) ViewBindings.findChildViewById(rootView, R.id.ivClose);
      if (ivClose == null) {
        id = R.id.ivClose;
        break missingId;
      }
      AppCompatTextView tvCardPoaPrompt = (AppCompatTextView) ViewBindings.findChildViewById(rootView, R.id.tvCardPoaPrompt);
      if (tvCardPoaPrompt == null) {
        id = R.id.tvCardPoaPrompt;
        break missingId;
      }
      AppCompatTextView tvUpgradeNow = (AppCompatTextView) ViewBindings.findChildViewById(rootView, R.id.tvUpgradeNow);
      if (tvUpgradeNow == null) {
        id = R.id.tvUpgradeNow;
        break missingId;
      }
      // The root is used directly because findChildViewById does not match rootView itself, only
      // views below it.
      ConstraintLayout vsCardUpgrade = (ConstraintLayout) rootView;

      // The two casts of rootView are the same object, so vsCardUpgrade and getRoot always agree.
      return new VsLayoutCardUpgradeBinding((ConstraintLayout) rootView, ivCardFill, ivClose, tvCardPoaPrompt, tvUpgradeNow, vsCardUpgrade);
    }
    // Reached only through a break, so id is the first missing child's ID, turned into its
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
