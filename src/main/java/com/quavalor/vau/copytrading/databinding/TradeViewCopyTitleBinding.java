/*
 * Binds the account title layout: a container, an arrow image and three text views for the account
 * id, account status and nickname. inflate puts the layout's views directly into the given parent
 * and hands that parent to bind, so getRoot returns the caller's parent. bind looks up the five
 * views in a fixed order and builds the binding only when all of them are present. Otherwise it
 * throws a NullPointerException naming the first id it could not find.
 */
package com.quavalor.vau.copytrading.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.quavalor.vau.copytrading.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class TradeViewCopyTitleBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ConstraintLayout accountContainer;

  @NonNull
  public final AppCompatImageView ivArrow;

  @NonNull
  public final AppCompatTextView tvAccountId;

  @NonNull
  public final AppCompatTextView tvAccountStatus;

  @NonNull
  public final AppCompatTextView tvNickName;

  private TradeViewCopyTitleBinding(@NonNull View rootView,
      @NonNull ConstraintLayout accountContainer, @NonNull AppCompatImageView ivArrow,
      @NonNull AppCompatTextView tvAccountId, @NonNull AppCompatTextView tvAccountStatus,
      @NonNull AppCompatTextView tvNickName) {
    this.rootView = rootView;
    this.accountContainer = accountContainer;
    this.ivArrow = ivArrow;
    this.tvAccountId = tvAccountId;
    this.tvAccountStatus = tvAccountStatus;
    this.tvNickName = tvNickName;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static TradeViewCopyTitleBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The views are attached to parent itself rather than returned as a separate view. A caller
    // that also calls addView on getRoot would therefore be adding the parent a second time.
    inflater.inflate(R.layout.trade_view_copy_title, parent);
    return bind(parent);
  }

  @NonNull
  public static TradeViewCopyTitleBinding bind(@NonNull View rootView) {
    int id;
    // Before each lookup, id is set to that view's id. When a lookup returns null, the break
    // leaves id holding that view's id. For example, if accountContainer and ivArrow are found but
    // tvAccountId is not, the error names tvAccountId's resource.
    missingId: {
      id = R.id.accountContainer;
      ConstraintLayout accountContainer =
          (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (accountContainer == null) {
        break missingId;
      }

      id = R.id.ivArrow;
      AppCompatImageView ivArrow = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.tvAccountId;
      AppCompatTextView tvAccountId =
          (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAccountId == null) {
        break missingId;
      }

      id = R.id.tvAccountStatus;
      AppCompatTextView tvAccountStatus =
          (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAccountStatus == null) {
        break missingId;
      }

      // Each cast assumes the layout declares that view with the matching widget class. A view
      // with the right id but a different class would fail with a ClassCastException, not with the
      // missing-view error.
      id = R.id.tvNickName;
      AppCompatTextView tvNickName =
          (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvNickName == null) {
        break missingId;
      }

      return new TradeViewCopyTitleBinding(rootView, accountContainer, ivArrow, tvAccountId,
          tvAccountStatus, tvNickName);
    }
    // Only reached through a break, so id is always the id of a view that was not found.
    // getResourceName turns it into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
