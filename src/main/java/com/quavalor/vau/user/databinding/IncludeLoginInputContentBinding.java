/*
 * Binds the views of include_login_input_content, which are inflated straight into a
 * caller-supplied parent rather than under a root of their own. The binding's root is therefore
 * that parent, or whatever view is passed to bind, and the three children are located beneath it
 * by id.
 */
package com.quavalor.vau.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;

import com.quavalor.vau.user.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class IncludeLoginInputContentBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final View bgView;

  @NonNull
  public final EditText etInput;

  @NonNull
  public final AppCompatImageView ivClear;

  private IncludeLoginInputContentBinding(@NonNull View rootView, @NonNull View bgView,
      @NonNull EditText etInput, @NonNull AppCompatImageView ivClear) {
    this.rootView = rootView;
    this.bgView = bgView;
    this.etInput = etInput;
    this.ivClear = ivClear;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeLoginInputContentBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checked explicitly because @NonNull is not enforced at runtime; without a parent there is
    // nowhere to put the inflated views.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to a non-null parent, which is why bind
    // then receives parent rather than the return value.
    inflater.inflate(R.layout.include_login_input_content, parent);
    return bind(parent);
  }

  @NonNull
  public static IncludeLoginInputContentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.bgView;
      View bgView = ViewBindings.findChildViewById(rootView, id);
      if (bgView == null) {
        break missingId;
      }

      id = R.id.etInput;
      EditText etInput = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (etInput == null) {
        break missingId;
      }

      id = R.id.ivClear;
      AppCompatImageView ivClear = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivClear == null) {
        break missingId;
      }

      // rootView is stored uncast as a View, so bind accepts any view type that contains the three
      // ids.
      return new IncludeLoginInputContentBinding(rootView, bgView, etInput, ivClear);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
