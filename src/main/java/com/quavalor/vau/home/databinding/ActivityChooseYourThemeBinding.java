/*
 * Binds the theme choice layout: a ConstraintLayout root with a HeaderBar, light and dark image
 * and text views, follow-system images and texts, a Group groupFollowSystem and a plain View
 * viewFollowSystem. inflate builds the tree from R.layout.activity_choose_your_theme and hands it
 * to bind. bind fetches all eleven children by ID in a fixed order and only then constructs the
 * binding. The fields are public and final, so callers work with the views directly, and each
 * binding stays tied to the one view tree it was created from.
 */
package com.quavalor.vau.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.quavalor.vau.base.ui.widget.HeaderBar;
import com.quavalor.vau.home.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityChooseYourThemeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Group is a ConstraintLayout helper that refers to other views by ID rather than containing
   * them. It is still a view of its own and is looked up like the others.
   */
  @NonNull
  public final Group groupFollowSystem;

  @NonNull
  public final AppCompatImageView ivDark;

  @NonNull
  public final AppCompatImageView ivFollowSystemDark;

  @NonNull
  public final AppCompatImageView ivFollowSystemLight;

  @NonNull
  public final AppCompatImageView ivLight;

  @NonNull
  public final HeaderBar mHeaderBar;

  @NonNull
  public final AppCompatTextView tvDark;

  @NonNull
  public final AppCompatTextView tvFollowSystem;

  @NonNull
  public final AppCompatTextView tvFollowSystemPrompt;

  @NonNull
  public final AppCompatTextView tvLight;

  /**
   * Declared as a plain View, so any view type with ID viewFollowSystem passes the lookup without
   * a narrower cast.
   */
  @NonNull
  public final View viewFollowSystem;

  private ActivityChooseYourThemeBinding(@NonNull ConstraintLayout rootView,
      @NonNull Group groupFollowSystem, @NonNull AppCompatImageView ivDark,
      @NonNull AppCompatImageView ivFollowSystemDark,
      @NonNull AppCompatImageView ivFollowSystemLight, @NonNull AppCompatImageView ivLight,
      @NonNull HeaderBar mHeaderBar, @NonNull AppCompatTextView tvDark,
      @NonNull AppCompatTextView tvFollowSystem,
      @NonNull AppCompatTextView tvFollowSystemPrompt, @NonNull AppCompatTextView tvLight,
      @NonNull View viewFollowSystem) {
    this.rootView = rootView;
    this.groupFollowSystem = groupFollowSystem;
    this.ivDark = ivDark;
    this.ivFollowSystemDark = ivFollowSystemDark;
    this.ivFollowSystemLight = ivFollowSystemLight;
    this.ivLight = ivLight;
    this.mHeaderBar = mHeaderBar;
    this.tvDark = tvDark;
    this.tvFollowSystem = tvFollowSystem;
    this.tvFollowSystemPrompt = tvFollowSystemPrompt;
    this.tvLight = tvLight;
    this.viewFollowSystem = viewFollowSystem;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChooseYourThemeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChooseYourThemeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. Passing attachToParent as true with a null parent
    // fails at addView with NullPointerException.
    View root = inflater.inflate(R.layout.activity_choose_your_theme, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChooseYourThemeBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.groupFollowSystem;
      // Lookups go in field order, so when several IDs are absent, the first in this sequence is
      // the one named. For example, groupFollowSystem is named before ivDark.
      Group groupFollowSystem = ViewBindings.findChildViewById(rootView, id);
      if (groupFollowSystem == null) {
        break missingId;
      }

      id = R.id.ivDark;
      // A view found under this ID but of another class fails with ClassCastException on
      // assignment, not with the missing-view message.
      AppCompatImageView ivDark = ViewBindings.findChildViewById(rootView, id);
      if (ivDark == null) {
        break missingId;
      }

      id = R.id.ivFollowSystemDark;
      AppCompatImageView ivFollowSystemDark = ViewBindings.findChildViewById(rootView, id);
      if (ivFollowSystemDark == null) {
        break missingId;
      }

      id = R.id.ivFollowSystemLight;
      AppCompatImageView ivFollowSystemLight = ViewBindings.findChildViewById(rootView, id);
      if (ivFollowSystemLight == null) {
        break missingId;
      }

      id = R.id.ivLight;
      AppCompatImageView ivLight = ViewBindings.findChildViewById(rootView, id);
      if (ivLight == null) {
        break missingId;
      }

      id = R.id.mHeaderBar;
      HeaderBar mHeaderBar = ViewBindings.findChildViewById(rootView, id);
      if (mHeaderBar == null) {
        break missingId;
      }

      id = R.id.tvDark;
      AppCompatTextView tvDark = ViewBindings.findChildViewById(rootView, id);
      if (tvDark == null) {
        break missingId;
      }

      id = R.id.tvFollowSystem;
      AppCompatTextView tvFollowSystem = ViewBindings.findChildViewById(rootView, id);
      if (tvFollowSystem == null) {
        break missingId;
      }

      id = R.id.tvFollowSystemPrompt;
      AppCompatTextView tvFollowSystemPrompt = ViewBindings.findChildViewById(rootView, id);
      if (tvFollowSystemPrompt == null) {
        break missingId;
      }

      id = R.id.tvLight;
      AppCompatTextView tvLight = ViewBindings.findChildViewById(rootView, id);
      if (tvLight == null) {
        break missingId;
      }

      id = R.id.viewFollowSystem;
      View viewFollowSystem = ViewBindings.findChildViewById(rootView, id);
      if (viewFollowSystem == null) {
        break missingId;
      }

      // This point is reached only when all eleven lookups returned non-null, and the root cast
      // needs a ConstraintLayout.
      return new ActivityChooseYourThemeBinding((ConstraintLayout) rootView, groupFollowSystem,
          ivDark, ivFollowSystemDark, ivFollowSystemLight, ivLight, mHeaderBar, tvDark,
          tvFollowSystem, tvFollowSystemPrompt, tvLight, viewFollowSystem);
    }
    // If only tvLight is missing, ten lookups succeed and the message ends in id/tvLight.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
