/*
 * Binds the item_perp_order_type_intro_page layout: a FrameLayout root holding an ImageView
 * illustration and an AuFontTextView description. The two inflate overloads inflate the layout and
 * pass its root to bind. bind fetches both children by id and wraps them, together with the root,
 * in a binding whose fields are fixed from then on. If either child is absent, bind throws a
 * NullPointerException naming the first absent id.
 */
package com.quavalor.vau.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quavalor.vau.trade.R;
import com.torrovo.ui.component.AuFontTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemPerpOrderTypeIntroPageBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivIllustration;

  @NonNull
  public final AuFontTextView tvDescription;

  private ItemPerpOrderTypeIntroPageBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView ivIllustration, @NonNull AuFontTextView tvDescription) {
    this.rootView = rootView;
    this.ivIllustration = ivIllustration;
    this.tvDescription = tvDescription;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPerpOrderTypeIntroPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPerpOrderTypeIntroPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent only shapes the layout params during inflation. Attaching is left to addView
    // below, which throws if attachToParent is true but the parent is null.
    View root = inflater.inflate(R.layout.item_perp_order_type_intro_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPerpOrderTypeIntroPageBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by resource name.
    int id;
    // ivIllustration is checked before tvDescription, so when both are absent the message names
    // ivIllustration.
    missingId: {
      id = R.id.ivIllustration;
      ImageView ivIllustration = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivIllustration == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      AuFontTextView tvDescription = (AuFontTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      // Casting the root to FrameLayout fails with ClassCastException for any other root type,
      // after both children were already found.
      return new ItemPerpOrderTypeIntroPageBinding((FrameLayout) rootView, ivIllustration,
          tvDescription);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
