/*
 * Binds a row layout that holds a shaped image view and a text view, and keeps them in public
 * final fields beside the root. Both inflate overloads end in bind, which resolves the children by
 * id and casts the root. The fields point at the same view instances that sit in the tree, so
 * changes made through them show in the displayed layout.
 */
package com.quavalor.vau.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;
import com.quavalor.vau.user.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemSelectOpenCurrencyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView ivCurrencyImg;

  @NonNull
  public final AppCompatTextView tvCurrencyType;

  private ItemSelectOpenCurrencyBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView ivCurrencyImg, @NonNull AppCompatTextView tvCurrencyType) {
    this.rootView = rootView;
    this.ivCurrencyImg = ivCurrencyImg;
    this.tvCurrencyType = tvCurrencyType;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSelectOpenCurrencyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSelectOpenCurrencyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is never attached by the inflater here. It is added to parent below only when
    // attachToParent is true, and that path needs a non-null parent.
    View root = inflater.inflate(R.layout.item_select_open_currency, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSelectOpenCurrencyBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ivCurrencyImg;
      // The generic result is cast on assignment, so a view with this id but a different class
      // fails here with ClassCastException.
      ShapeableImageView ivCurrencyImg = ViewBindings.findChildViewById(rootView, id);
      // If ivCurrencyImg is missing, the break skips the tvCurrencyType lookup and the error names
      // ivCurrencyImg.
      if (ivCurrencyImg == null) {
        break missingId;
      }

      id = R.id.tvCurrencyType;
      AppCompatTextView tvCurrencyType = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrencyType == null) {
        break missingId;
      }

      // This return is reached only when both lookups succeeded, so neither constructor argument
      // is null.
      return new ItemSelectOpenCurrencyBinding((ConstraintLayout) rootView, ivCurrencyImg,
          tvCurrencyType);
    }
    // id is the resource whose lookup returned null, and getResourceName renders it readable for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
