/*
 * Binds the row from R.layout.item_select_perp_time_in_force, holding the root ConstraintLayout
 * twice, as the private root and as clItemRoot, plus the content and title AuFontTextViews. bind
 * assigns clItemRoot by casting the root, then checks content and title in order, reporting the
 * first missing one by resource name. When both are found, it builds the binding in one
 * constructor call.
 */
package com.quavalor.vau.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.quavalor.vau.trade.R;
import com.torrovo.ui.component.AuFontTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemSelectPerpTimeInForceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clItemRoot;

  @NonNull
  public final AuFontTextView content;

  @NonNull
  public final AuFontTextView title;

  private ItemSelectPerpTimeInForceBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clItemRoot, @NonNull AuFontTextView content,
      @NonNull AuFontTextView title) {
    this.rootView = rootView;
    this.clItemRoot = clItemRoot;
    this.content = content;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSelectPerpTimeInForceBinding inflate(@NonNull LayoutInflater inflater) {
    // The single-argument form inflates with no parent and no attachment, leaving the caller to
    // add the returned root somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSelectPerpTimeInForceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_select_perp_time_in_force, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSelectPerpTimeInForceBinding bind(@NonNull View rootView) {
    // A missing required child view leaves the block with its id for the error below.
    int id;
    missingId: {
      // Unlike the two text views, clItemRoot is never null-checked: it is rootView cast, and a
      // root that is not a ConstraintLayout throws ClassCastException here.
      ConstraintLayout clItemRoot = (ConstraintLayout) rootView;

      id = R.id.content;
      AuFontTextView content = (AuFontTextView) ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.title;
      AuFontTextView title = (AuFontTextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new ItemSelectPerpTimeInForceBinding((ConstraintLayout) rootView, clItemRoot, content,
          title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // For a layout lacking content, the message reads Missing required view with ID: followed by
    // the resource name of R.id.content.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
