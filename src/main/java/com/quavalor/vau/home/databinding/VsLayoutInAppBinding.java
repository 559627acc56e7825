/*
 * Exposes the four child views of the in-app card layout, rooted in a MaterialCardView, as typed
 * final fields. The inflate overloads inflate vs_layout_in_app and hand its root to bind. bind
 * resolves icon, ivClose, tvIntro and tvTitle by id in that order and returns a binding only when
 * all four are found. A failed lookup ends the search early and throws a NullPointerException
 * carrying that view's resource name.
 */
package com.quavalor.vau.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.google.android.material.card.MaterialCardView;
import com.quavalor.vau.home.R;
import com.torrovo.ui.component.AuFontTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class VsLayoutInAppBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final AuFontTextView tvIntro;

  @NonNull
  public final AuFontTextView tvTitle;

  private VsLayoutInAppBinding(@NonNull MaterialCardView rootView, @NonNull AppCompatImageView icon,
      @NonNull AppCompatImageView ivClose, @NonNull AuFontTextView tvIntro,
      @NonNull AuFontTextView tvTitle) {
    this.rootView = rootView;
    this.icon = icon;
    this.ivClose = ivClose;
    this.tvIntro = tvIntro;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static VsLayoutInAppBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Layout params come from parent when one is given, but the root is added to it only when
   * attachToParent is true, which then requires parent to be non-null.
   */
  @NonNull
  public static VsLayoutInAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.vs_layout_in_app, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VsLayoutInAppBinding bind(@NonNull View rootView) {
    int id;
    // id is overwritten before every lookup, so after a break it names the view that was not
    // found, and the lookups after it are skipped.
    missingId: {
      id = R.id.icon;
      AppCompatImageView icon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.ivClose;
      AppCompatImageView ivClose = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tvIntro;
      AuFontTextView tvIntro = (AuFontTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvIntro == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AuFontTextView tvTitle = (AuFontTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast assumes the layout root is a MaterialCardView; any other root type throws
      // ClassCastException here.
      return new VsLayoutInAppBinding((MaterialCardView) rootView, icon, ivClose, tvIntro, tvTitle);
    }
    // For example, if icon and ivClose resolve but tvIntro does not, id is R.id.tvIntro and the
    // message ends with that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
