/*
 * Binds the view_au2_leverage_tip layout, two image views and a text view, onto a caller-supplied
 * parent that becomes the binding's root. There is no standalone inflate: the layout is always
 * added into parent and then parent is searched for the three children, so the binding's root is
 * whatever ViewGroup was passed in.
 */
package com.quavalor.vau.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.quavalor.vau.trade.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ViewAu2LeverageTipBinding implements ViewBinding {
  /**
   * Typed as View rather than a layout class, since it is the parent passed in or any view given
   * to bind, not a fixed root type.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatImageView au2LeverageTipClose;

  @NonNull
  public final AppCompatImageView au2LeverageTipIv;

  @NonNull
  public final AppCompatTextView au2LeverageTipTv;

  private ViewAu2LeverageTipBinding(@NonNull View rootView,
      @NonNull AppCompatImageView au2LeverageTipClose,
      @NonNull AppCompatImageView au2LeverageTipIv, @NonNull AppCompatTextView au2LeverageTipTv) {
    this.rootView = rootView;
    this.au2LeverageTipClose = au2LeverageTipClose;
    this.au2LeverageTipIv = au2LeverageTipIv;
    this.au2LeverageTipTv = au2LeverageTipTv;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAu2LeverageTipBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Rejects null before inflating; @NonNull alone does not stop a null at run time.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.view_au2_leverage_tip, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewAu2LeverageTipBinding bind(@NonNull View rootView) {
    // Breaks out to the error below as soon as a required child view is missing.
    int id;
    missingId: {
      id = R.id.au2LeverageTipClose;
      AppCompatImageView au2LeverageTipClose = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (au2LeverageTipClose == null) {
        break missingId;
      }

      id = R.id.au2LeverageTipIv;
      AppCompatImageView au2LeverageTipIv = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (au2LeverageTipIv == null) {
        break missingId;
      }

      id = R.id.au2LeverageTipTv;
      AppCompatTextView au2LeverageTipTv = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (au2LeverageTipTv == null) {
        break missingId;
      }

      // No cast on rootView, unlike bindings whose root is a fixed layout class, so bind works on
      // any view that contains the three ids.
      return new ViewAu2LeverageTipBinding(rootView, au2LeverageTipClose, au2LeverageTipIv,
          au2LeverageTipTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
