/*
 * Binds the four child views of the order input layout to typed fields: an editable field, two
 * image views and a title text. inflate places the layout's views inside a required parent and
 * binds against that parent, so getRoot returns the parent. bind either finds all four views or
 * throws with the first missing id.
 */
package com.quavalor.vau.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.quavalor.vau.trade.R;
import com.quavalor.vau.trade.widget.PasteCheckerEditText;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class OrderInputViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final PasteCheckerEditText etInput;

  @NonNull
  public final AppCompatImageView ivAdd;

  @NonNull
  public final AppCompatImageView ivSub;

  @NonNull
  public final AppCompatTextView tvInputTitle;

  private OrderInputViewBinding(@NonNull View rootView, @NonNull PasteCheckerEditText etInput,
      @NonNull AppCompatImageView ivAdd, @NonNull AppCompatImageView ivSub,
      @NonNull AppCompatTextView tvInputTitle) {
    this.rootView = rootView;
    this.etInput = etInput;
    this.ivAdd = ivAdd;
    this.ivSub = ivSub;
    this.tvInputTitle = tvInputTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderInputViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null parent and no attach flag, the inflater attaches the views to parent. The
    // result is therefore ignored, and parent is searched instead.
    inflater.inflate(R.layout.order_input_view, parent);
    return bind(parent);
  }

  @NonNull
  public static OrderInputViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // Each lookup sets id first so that, after a break, id still names the view that was not
      // found. Lookups run in field order, starting with etInput.
      id = R.id.etInput;
      PasteCheckerEditText etInput = ViewBindings.findChildViewById(rootView, id);
      if (etInput == null) {
        break missingId;
      }

      id = R.id.ivAdd;
      AppCompatImageView ivAdd = ViewBindings.findChildViewById(rootView, id);
      if (ivAdd == null) {
        break missingId;
      }

      id = R.id.ivSub;
      AppCompatImageView ivSub = ViewBindings.findChildViewById(rootView, id);
      if (ivSub == null) {
        break missingId;
      }

      id = R.id.tvInputTitle;
      AppCompatTextView tvInputTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvInputTitle == null) {
        break missingId;
      }

      return new OrderInputViewBinding(rootView, etInput, ivAdd, ivSub, tvInputTitle);
    }
    // getResourceName gives the full name in the form package:id/entry, so a missing ivSub yields
    // a message ending in id/ivSub.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
