/*
 * Inflates or wraps the item_card_main layout and exposes its root and seven child views as typed
 * final fields. Both inflate overloads end in bind, which looks up each required child by id and
 * throws if any is absent. When all are found, bind builds an instance through the private
 * constructor, and nothing here changes the fields after that. Callers read the public fields and
 * getRoot.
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

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemCardMainBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which ViewBinding requires.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView, because bind casts the root itself rather than searching for it.
   */
  @NonNull
  public final ConstraintLayout clCardItemParent;

  @NonNull
  public final AppCompatImageView ivIcon;

  @NonNull
  public final AppCompatTextView tvCostCurrency;

  @NonNull
  public final AppCompatTextView tvCostStr;

  @NonNull
  public final AppCompatTextView tvDetail;

  @NonNull
  public final AppCompatTextView tvTime;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final AppCompatTextView tvType;

  /**
   * Private, so bind is the only path to an instance, and bind passes only non-null views.
   */
  private ItemCardMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clCardItemParent, @NonNull AppCompatImageView ivIcon,
      @NonNull AppCompatTextView tvCostCurrency, @NonNull AppCompatTextView tvCostStr,
      @NonNull AppCompatTextView tvDetail, @NonNull AppCompatTextView tvTime,
      @NonNull AppCompatTextView tvTitle, @NonNull AppCompatTextView tvType) {
    this.rootView = rootView;
    this.clCardItemParent = clCardItemParent;
    this.ivIcon = ivIcon;
    this.tvCostCurrency = tvCostCurrency;
    this.tvCostStr = tvCostStr;
    this.tvDetail = tvDetail;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
    this.tvType = tvType;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCardMainBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, LayoutInflater cannot build layout params for the root, so its layout_
    // attributes are dropped until it is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCardMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params from the parent while still
    // returning the layout root, not the parent, which is what bind needs.
    View root = inflater.inflate(R.layout.item_card_main, parent, false);
    // attachToParent true needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCardMainBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so the error can name the missing view.
    int id;
    missingId: {
      // ViewBindings.findChildViewById searches only below rootView, so the root is taken by
      // casting; a ClassCastException follows if the layout root is not a ConstraintLayout.
      ConstraintLayout clCardItemParent = (ConstraintLayout) rootView;

      // Lookups run in a fixed order and the first missing one ends the block; with ivIcon present
      // but tvCostCurrency absent, id stays R.id.tvCostCurrency and only that name reaches the
      // message.
      id = R.id.ivIcon;
      AppCompatImageView ivIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tvCostCurrency;
      AppCompatTextView tvCostCurrency = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCostCurrency == null) {
        break missingId;
      }

      id = R.id.tvCostStr;
      AppCompatTextView tvCostStr = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCostStr == null) {
        break missingId;
      }

      id = R.id.tvDetail;
      AppCompatTextView tvDetail = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDetail == null) {
        break missingId;
      }

      id = R.id.tvTime;
      AppCompatTextView tvTime = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvType;
      AppCompatTextView tvType = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded, so every field is non-null as annotated.
      return new ItemCardMainBinding((ConstraintLayout) rootView, clCardItemParent, ivIcon,
          tvCostCurrency, tvCostStr, tvDetail, tvTime, tvTitle, tvType);
    }
    // getResourceName turns the id into its full package:id/name form, for example ending in
    // id/tvTitle when tvTitle was the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
