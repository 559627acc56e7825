/*
 * Binds the trade_item_edit_watch_list layout to a ConstraintLayout root plus five required views:
 * a badge, two image views and two text views. inflate creates the view tree and hands its root to
 * bind. bind resolves each id in a fixed order and builds the instance only when all five are
 * present; otherwise it throws, naming the first missing id.
 */
package com.quavalor.vau.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.quavalor.vau.trade.R;
import com.torrovo.ui.component.AuBadge;
import com.torrovo.ui.component.AuFontTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class TradeItemEditWatchListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AuBadge auBadgePerp;

  @NonNull
  public final AppCompatImageView ivDel;

  @NonNull
  public final AppCompatImageView ivEdit;

  @NonNull
  public final AuFontTextView tvName;

  @NonNull
  public final AuFontTextView tvTitle;

  private TradeItemEditWatchListBinding(@NonNull ConstraintLayout rootView,
      @NonNull AuBadge auBadgePerp, @NonNull AppCompatImageView ivDel,
      @NonNull AppCompatImageView ivEdit, @NonNull AuFontTextView tvName,
      @NonNull AuFontTextView tvTitle) {
    this.rootView = rootView;
    this.auBadgePerp = auBadgePerp;
    this.ivDel = ivDel;
    this.ivEdit = ivEdit;
    this.tvName = tvName;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TradeItemEditWatchListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TradeItemEditWatchListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps inflate returning the layout root rather than parent, while parent is still used
    // for layout params. With attachToParent true, parent must not be null.
    View root = inflater.inflate(R.layout.trade_item_edit_watch_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TradeItemEditWatchListBinding bind(@NonNull View rootView) {
    // Holds the id being looked up so a missing view can be reported by name.
    int id;
    // The labelled block gives an early exit: a lookup that returns null breaks out with id still
    // holding that lookup's id. For example, if auBadgePerp and ivDel are found but ivEdit is not,
    // the block ends at ivEdit's check. The two found views are discarded, tvName and tvTitle are
    // never searched, and the exception names ivEdit.
    missingId: {
      id = R.id.auBadgePerp;
      AuBadge auBadgePerp = ViewBindings.findChildViewById(rootView, id);
      if (auBadgePerp == null) {
        break missingId;
      }

      id = R.id.ivDel;
      AppCompatImageView ivDel = ViewBindings.findChildViewById(rootView, id);
      if (ivDel == null) {
        break missingId;
      }

      id = R.id.ivEdit;
      AppCompatImageView ivEdit = ViewBindings.findChildViewById(rootView, id);
      if (ivEdit == null) {
        break missingId;
      }

      id = R.id.tvName;
      AuFontTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AuFontTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast assumes the root is a ConstraintLayout. Any other root type throws a
      // ClassCastException here, even after every lookup has succeeded.
      return new TradeItemEditWatchListBinding((ConstraintLayout) rootView, auBadgePerp, ivDel,
          ivEdit, tvName, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
