/*
 * Binds the six child views of the price-input layout to final fields. inflate attaches the layout
 * to a parent given by the caller and binds against that parent. bind looks up the views by id in
 * declaration order and throws a NullPointerException naming the first id it cannot find.
 */
package com.quavalor.vau.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.quavalor.vau.trade.R;
import com.quavalor.vau.trade.widget.PasteCheckerEditText;
import com.torrovo.ui.component.AuFontTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ViewPriceInputBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ConstraintLayout clPrice;

  @NonNull
  public final PasteCheckerEditText etPrice;

  @NonNull
  public final AppCompatImageView ivAdd;

  @NonNull
  public final AppCompatImageView ivSub;

  @NonNull
  public final AuFontTextView tvPriceTitle;

  @NonNull
  public final AuFontTextView tvTips;

  private ViewPriceInputBinding(@NonNull View rootView, @NonNull ConstraintLayout clPrice,
      @NonNull PasteCheckerEditText etPrice, @NonNull AppCompatImageView ivAdd,
      @NonNull AppCompatImageView ivSub, @NonNull AuFontTextView tvPriceTitle,
      @NonNull AuFontTextView tvTips) {
    this.rootView = rootView;
    this.clPrice = clPrice;
    this.etPrice = etPrice;
    this.ivAdd = ivAdd;
    this.ivSub = ivSub;
    this.tvPriceTitle = tvPriceTitle;
    this.tvTips = tvTips;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPriceInputBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Rejects a null parent before inflating anything, since bind searches that parent for the
    // views.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaches the inflated views to parent, which then becomes the binding's root.
    inflater.inflate(R.layout.view_price_input, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewPriceInputBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // On a break, control skips the return, and id holds the id whose lookup came back null.
    missingId: {
      id = R.id.clPrice;
      ConstraintLayout clPrice = ViewBindings.findChildViewById(rootView, id);
      if (clPrice == null) {
        break missingId;
      }

      id = R.id.etPrice;
      // The result is cast to PasteCheckerEditText at this assignment, so a different view class
      // under this id throws ClassCastException.
      PasteCheckerEditText etPrice = ViewBindings.findChildViewById(rootView, id);
      if (etPrice == null) {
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

      id = R.id.tvPriceTitle;
      AuFontTextView tvPriceTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceTitle == null) {
        break missingId;
      }

      id = R.id.tvTips;
      AuFontTextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      // Reached only after all six lookups succeed.
      return new ViewPriceInputBinding(rootView, clPrice, etPrice, ivAdd, ivSub, tvPriceTitle,
          tvTips);
    }
    // For example, if clPrice is found but etPrice is not, the message ends with the full resource
    // name of etPrice.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
