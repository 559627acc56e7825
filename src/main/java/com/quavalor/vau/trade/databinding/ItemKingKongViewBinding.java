/*
 * Binds the item_king_kong_view layout: a ConstraintLayout root with two image views, an AuBadge
 * and a name text. inflate creates the layout, adds it to a parent only on request, and hands the
 * root to bind. bind collects the four children in a fixed order and throws naming the first one
 * that is missing.
 */
package com.quavalor.vau.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.quavalor.vau.trade.R;
import com.torrovo.ui.component.AuBadge;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemKingKongViewBinding implements ViewBinding {
  /**
   * bind casts the root to ConstraintLayout, so binding a view of another class throws a
   * ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView cardView;

  @NonNull
  public final AppCompatImageView ivIcon;

  @NonNull
  public final AuBadge ivNewScript;

  @NonNull
  public final AppCompatTextView tvName;

  private ItemKingKongViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView cardView, @NonNull AppCompatImageView ivIcon,
      @NonNull AuBadge ivNewScript, @NonNull AppCompatTextView tvName) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.ivIcon = ivIcon;
    this.ivNewScript = ivNewScript;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemKingKongViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the new root gets no layout parameters from a container and is
    // left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemKingKongViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, if present, only generates layout parameters here; the root is added to it only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_king_kong_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemKingKongViewBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup, so when cardView is found but ivIcon is not, the break
    // leaves id at R.id.ivIcon and the remaining two views are never searched.
    missingId: {
      id = R.id.cardView;
      AppCompatImageView cardView = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.ivIcon;
      AppCompatImageView ivIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.ivNewScript;
      AuBadge ivNewScript = (AuBadge) ViewBindings.findChildViewById(rootView, id);
      if (ivNewScript == null) {
        break missingId;
      }

      id = R.id.tvName;
      AppCompatTextView tvName = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      return new ItemKingKongViewBinding((ConstraintLayout) rootView, cardView, ivIcon, ivNewScript,
          tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
