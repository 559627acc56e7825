/*
 * Gives typed access to five required views of the item_st_strategy_details_copiers layout.
 * inflate builds the tree and delegates to bind, which finds each child by id in field order and
 * fails on the first one absent. getRoot returns the root bind was given.
 */
package com.quavalor.vau.copytrading.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.quavalor.vau.copytrading.R;
import com.torrovo.ui.component.AuAvatar;
import com.torrovo.ui.component.AuFontTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Only bind creates instances, so all five view fields are non-null once one exists.
 */
public final class ItemStStrategyDetailsCopiersBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AuAvatar ivAvatar;

  /**
   * Typed as a plain ImageView, so any ImageView subclass at that id satisfies the lookup.
   */
  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final AuFontTextView tvEquity;

  @NonNull
  public final AuFontTextView tvId;

  @NonNull
  public final AuFontTextView tvNick;

  private ItemStStrategyDetailsCopiersBinding(@NonNull ConstraintLayout rootView,
      @NonNull AuAvatar ivAvatar, @NonNull ImageView ivMore, @NonNull AuFontTextView tvEquity,
      @NonNull AuFontTextView tvId, @NonNull AuFontTextView tvNick) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.ivMore = ivMore;
    this.tvEquity = tvEquity;
    this.tvId = tvId;
    this.tvNick = tvNick;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_* attributes are not applied until the caller
   * attaches it.
   */
  @NonNull
  public static ItemStStrategyDetailsCopiersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true, parent must not be null.
   */
  @NonNull
  public static ItemStStrategyDetailsCopiersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never allowed to attach, so the result is always this layout's root, not the
    // parent.
    View root = inflater.inflate(R.layout.item_st_strategy_details_copiers, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws a NullPointerException naming the first missing id. A root that is not a
   * ConstraintLayout throws ClassCastException only after every lookup succeeds.
   */
  @NonNull
  public static ItemStStrategyDetailsCopiersBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then names that view.
    int id;
    missingId: {
      id = R.id.ivAvatar;
      AuAvatar ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.ivMore;
      ImageView ivMore = ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.tvEquity;
      AuFontTextView tvEquity = ViewBindings.findChildViewById(rootView, id);
      if (tvEquity == null) {
        break missingId;
      }

      id = R.id.tvId;
      AuFontTextView tvId = ViewBindings.findChildViewById(rootView, id);
      if (tvId == null) {
        break missingId;
      }

      id = R.id.tvNick;
      AuFontTextView tvNick = ViewBindings.findChildViewById(rootView, id);
      if (tvNick == null) {
        break missingId;
      }

      return new ItemStStrategyDetailsCopiersBinding((ConstraintLayout) rootView, ivAvatar, ivMore,
          tvEquity, tvId, tvNick);
    }
    // Looks up the resource name of the id kept from the failed step, so the message names the
    // view rather than an int.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
