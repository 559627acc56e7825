/*
 * Binds the include_select_open_account_layout view tree, whose root is a LinearLayout, to typed
 * references for its eleven required child views. Either inflate overload creates the tree and
 * passes its root to bind; bind can also be called directly on a view that is already inflated.
 * bind looks up every child by id and builds the binding only if all of them are present,
 * otherwise it throws a NullPointerException naming the first id it could not find. All fields are
 * final and are set once in the private constructor.
 */
package com.quavalor.vau.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;
import com.quavalor.vau.user.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class IncludeSelectOpenAccountLayoutBinding implements ViewBinding {
  /**
   * Root returned by getRoot. It is the view passed to bind, cast to LinearLayout, so that view
   * must be a LinearLayout or bind throws ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public field below is a descendant of rootView found by the id of the same name. bind
   * creates a binding only after finding all of them, so none of these fields is null.
   */
  @NonNull
  public final ConstraintLayout clAccountType;

  @NonNull
  public final ConstraintLayout clCurrencyType;

  @NonNull
  public final ConstraintLayout clMetaTrader;

  @NonNull
  public final ShapeableImageView ivCurrencyImg;

  @NonNull
  public final AppCompatTextView tvAccountType;

  @NonNull
  public final AppCompatTextView tvAccountTypeDesc;

  @NonNull
  public final AppCompatTextView tvCurrencyDesc;

  @NonNull
  public final AppCompatTextView tvCurrencyType;

  @NonNull
  public final AppCompatTextView tvMetaTraderDes;

  @NonNull
  public final AppCompatTextView tvMetaTraderType;

  @NonNull
  public final AppCompatTextView tvMt4CentAccountTips;

  /**
   * Private, so bind is the only way to build an instance; it passes the views in the same order
   * as the fields.
   */
  private IncludeSelectOpenAccountLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clAccountType, @NonNull ConstraintLayout clCurrencyType,
      @NonNull ConstraintLayout clMetaTrader, @NonNull ShapeableImageView ivCurrencyImg,
      @NonNull AppCompatTextView tvAccountType, @NonNull AppCompatTextView tvAccountTypeDesc,
      @NonNull AppCompatTextView tvCurrencyDesc, @NonNull AppCompatTextView tvCurrencyType,
      @NonNull AppCompatTextView tvMetaTraderDes, @NonNull AppCompatTextView tvMetaTraderType,
      @NonNull AppCompatTextView tvMt4CentAccountTips) {
    this.rootView = rootView;
    this.clAccountType = clAccountType;
    this.clCurrencyType = clCurrencyType;
    this.clMetaTrader = clMetaTrader;
    this.ivCurrencyImg = ivCurrencyImg;
    this.tvAccountType = tvAccountType;
    this.tvAccountTypeDesc = tvAccountTypeDesc;
    this.tvCurrencyDesc = tvCurrencyDesc;
    this.tvCurrencyType = tvCurrencyType;
    this.tvMetaTraderDes = tvMetaTraderDes;
    this.tvMetaTraderType = tvMetaTraderType;
    this.tvMt4CentAccountTips = tvMt4CentAccountTips;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeSelectOpenAccountLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a parent and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeSelectOpenAccountLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build the root's layout params from
    // parent and still return the inflated root itself, which bind needs. Attaching is done by
    // hand below.
    View root = inflater.inflate(R.layout.include_select_open_account_layout, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeSelectOpenAccountLayoutBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block
    // and is reported by its resource name.
    int id;
    // id is reassigned before each lookup, so after a break it still holds the id that failed.
    // Control can't fall off the end of the block, because the block's last statement returns.
    missingId: {
      id = R.id.clAccountType;
      // The generic result is cast to the declared type on assignment, so a view with this id but
      // of another type throws ClassCastException instead of returning null.
      ConstraintLayout clAccountType = ViewBindings.findChildViewById(rootView, id);
      if (clAccountType == null) {
        break missingId;
      }

      id = R.id.clCurrencyType;
      ConstraintLayout clCurrencyType = ViewBindings.findChildViewById(rootView, id);
      if (clCurrencyType == null) {
        break missingId;
      }

      id = R.id.clMetaTrader;
      ConstraintLayout clMetaTrader = ViewBindings.findChildViewById(rootView, id);
      if (clMetaTrader == null) {
        break missingId;
      }

      id = R.id.ivCurrencyImg;
      ShapeableImageView ivCurrencyImg = ViewBindings.findChildViewById(rootView, id);
      if (ivCurrencyImg == null) {
        break missingId;
      }

      id = R.id.tvAccountType;
      AppCompatTextView tvAccountType = ViewBindings.findChildViewById(rootView, id);
      if (tvAccountType == null) {
        break missingId;
      }

      id = R.id.tvAccountTypeDesc;
      AppCompatTextView tvAccountTypeDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvAccountTypeDesc == null) {
        break missingId;
      }

      id = R.id.tvCurrencyDesc;
      AppCompatTextView tvCurrencyDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrencyDesc == null) {
        break missingId;
      }

      id = R.id.tvCurrencyType;
      AppCompatTextView tvCurrencyType = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrencyType == null) {
        break missingId;
      }

      id = R.id.tvMetaTraderDes;
      AppCompatTextView tvMetaTraderDes = ViewBindings.findChildViewById(rootView, id);
      if (tvMetaTraderDes == null) {
        break missingId;
      }

      id = R.id.tvMetaTraderType;
      AppCompatTextView tvMetaTraderType = ViewBindings.findChildViewById(rootView, id);
      if (tvMetaTraderType == null) {
        break missingId;
      }

      id = R.id.tvMt4CentAccountTips;
      AppCompatTextView tvMt4CentAccountTips = ViewBindings.findChildViewById(rootView, id);
      if (tvMt4CentAccountTips == null) {
        break missingId;
      }

      return new IncludeSelectOpenAccountLayoutBinding((LinearLayout) rootView, clAccountType,
          clCurrencyType, clMetaTrader, ivCurrencyImg, tvAccountType, tvAccountTypeDesc,
          tvCurrencyDesc, tvCurrencyType, tvMetaTraderDes, tvMetaTraderType, tvMt4CentAccountTips);
    }
    // For example, if clAccountType is found but clCurrencyType is not, id is R.id.clCurrencyType
    // and the message ends with a name of the form package:id/clCurrencyType.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
