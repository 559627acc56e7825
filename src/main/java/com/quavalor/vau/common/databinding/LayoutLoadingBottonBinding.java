/*
 * Gives typed access to a button layout's text view and its start and end icons. inflate attaches
 * the layout into the caller's parent and binds against that parent; bind finds the three children
 * in order and throws naming the first id that is absent.
 */
package com.quavalor.vau.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;

import com.quavalor.vau.common.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Immutable holder; instances come only from bind.
 */
public final class LayoutLoadingBottonBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView buttonTextView;

  /**
   * Typed as AppCompatImageView, so bind casts the found view and throws ClassCastException if the
   * id belongs to another type.
   */
  @NonNull
  public final AppCompatImageView endIconView;

  @NonNull
  public final AppCompatImageView startIconView;

  private LayoutLoadingBottonBinding(@NonNull View rootView, @NonNull TextView buttonTextView,
      @NonNull AppCompatImageView endIconView, @NonNull AppCompatImageView startIconView) {
    this.rootView = rootView;
    this.buttonTextView = buttonTextView;
    this.endIconView = endIconView;
    this.startIconView = startIconView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * parent is required because the layout is always attached to it and then becomes the binding's
   * root.
   */
  @NonNull
  public static LayoutLoadingBottonBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the views to parent; the returned view is not kept since
    // bind searches parent.
    inflater.inflate(R.layout.layout_loading_botton, parent);
    return bind(parent);
  }

  /**
   * Lookup order is buttonTextView, endIconView, startIconView; if only startIconView is absent,
   * the first two succeed and the error names startIconView.
   */
  @NonNull
  public static LayoutLoadingBottonBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id, which is then reported.
    int id;
    missingId: {
      id = R.id.buttonTextView;
      TextView buttonTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (buttonTextView == null) {
        break missingId;
      }

      id = R.id.endIconView;
      AppCompatImageView endIconView = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (endIconView == null) {
        break missingId;
      }

      id = R.id.startIconView;
      AppCompatImageView startIconView = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (startIconView == null) {
        break missingId;
      }

      return new LayoutLoadingBottonBinding(rootView, buttonTextView, endIconView, startIconView);
    }
    // id holds the last id tried, which is the missing one, and its resource name goes into the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
