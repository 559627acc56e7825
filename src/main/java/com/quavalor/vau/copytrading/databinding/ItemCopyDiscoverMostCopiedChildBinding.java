/*
 * Binds a list child layout with an avatar, a users icon, a name container, a signal-level view,
 * and follower, name, return-rate and win-rate text views. bind resolves these by id in
 * declaration order and wraps the signal-level view in ViewSignalLevelBinding. It exposes the root
 * twice, through getRoot and through the public root field. A missing id throws a
 * NullPointerException naming the first absent view, and a root that is not a ConstraintLayout
 * fails on the cast.
 */
package com.quavalor.vau.copytrading.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavalor.vau.copytrading.R;
import com.torrovo.ui.component.AuAvatar;

public final class ItemCopyDiscoverMostCopiedChildBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AuAvatar ivAvatar;

  @NonNull
  public final AppCompatImageView ivUsers;

  @NonNull
  public final ConstraintLayout llNameContainer;

  /**
   * Refers to the same ConstraintLayout instance that getRoot returns.
   */
  @NonNull
  public final ConstraintLayout root;

  /**
   * A nested binding built from the view with id signalLevel, not that view itself.
   */
  @NonNull
  public final ViewSignalLevelBinding signalLevel;

  @NonNull
  public final TextView tvFollowers;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvReturnRate;

  @NonNull
  public final TextView tvWinRate;

  private ItemCopyDiscoverMostCopiedChildBinding(@NonNull ConstraintLayout rootView,
      @NonNull AuAvatar ivAvatar, @NonNull AppCompatImageView ivUsers,
      @NonNull ConstraintLayout llNameContainer, @NonNull ConstraintLayout root,
      @NonNull ViewSignalLevelBinding signalLevel, @NonNull TextView tvFollowers,
      @NonNull TextView tvName, @NonNull TextView tvReturnRate, @NonNull TextView tvWinRate) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.ivUsers = ivUsers;
    this.llNameContainer = llNameContainer;
    this.root = root;
    this.signalLevel = signalLevel;
    this.tvFollowers = tvFollowers;
    this.tvName = tvName;
    this.tvReturnRate = tvReturnRate;
    this.tvWinRate = tvWinRate;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCopyDiscoverMostCopiedChildBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCopyDiscoverMostCopiedChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching keeps the binding on the child root;
    // attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.item_copy_discover_most_copied_child, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCopyDiscoverMostCopiedChildBinding bind(@NonNull View rootView) {
    int id;
    // id tracks each lookup so the failure message can name it. A layout without tvName breaks
    // with id set to R.id.tvName after the signal-level binding has already been created.
    missingId: {
      id = R.id.ivAvatar;
      AuAvatar ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.ivUsers;
      AppCompatImageView ivUsers = ViewBindings.findChildViewById(rootView, id);
      if (ivUsers == null) {
        break missingId;
      }

      id = R.id.llNameContainer;
      ConstraintLayout llNameContainer = ViewBindings.findChildViewById(rootView, id);
      if (llNameContainer == null) {
        break missingId;
      }

      // No lookup is needed for root, since it is rootView itself. It is cast before the
      // signalLevel lookup, so a root of another type throws ClassCastException here and any later
      // missing id is never reported.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.signalLevel;
      View signalLevel = ViewBindings.findChildViewById(rootView, id);
      if (signalLevel == null) {
        break missingId;
      }
      // The nested bind runs immediately, so anything it throws comes before tvFollowers and the
      // other text views are checked.
      ViewSignalLevelBinding binding_signalLevel = ViewSignalLevelBinding.bind(signalLevel);

      id = R.id.tvFollowers;
      TextView tvFollowers = ViewBindings.findChildViewById(rootView, id);
      if (tvFollowers == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvReturnRate;
      TextView tvReturnRate = ViewBindings.findChildViewById(rootView, id);
      if (tvReturnRate == null) {
        break missingId;
      }

      id = R.id.tvWinRate;
      TextView tvWinRate = ViewBindings.findChildViewById(rootView, id);
      if (tvWinRate == null) {
        break missingId;
      }

      return new ItemCopyDiscoverMostCopiedChildBinding((ConstraintLayout) rootView, ivAvatar,
          ivUsers, llNameContainer, root, binding_signalLevel, tvFollowers, tvName, tvReturnRate,
          tvWinRate);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
