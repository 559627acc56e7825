/*
 * Binds the views of include_login_input_mobile, which are inflated directly into a required
 * parent that then serves as the binding's root. bind resolves four ids in a fixed order and
 * either builds the holder from them or reports the first missing one by resource name, so a
 * finished instance carries no null field.
 */
package com.quavalor.vau.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;

import com.quavalor.vau.user.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class IncludeLoginInputMobileBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final View bgView;

  @NonNull
  public final EditText etInput;

  @NonNull
  public final AppCompatImageView ivClear;

  @NonNull
  public final TextView tvAreaCode;

  private IncludeLoginInputMobileBinding(@NonNull View rootView, @NonNull View bgView,
      @NonNull EditText etInput, @NonNull AppCompatImageView ivClear,
      @NonNull TextView tvAreaCode) {
    this.rootView = rootView;
    this.bgView = bgView;
    this.etInput = etInput;
    this.ivClear = ivClear;
    this.tvAreaCode = tvAreaCode;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeLoginInputMobileBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaches the layout's views to parent, so parent, not a new root, is what bind inspects and
    // what getRoot later returns.
    inflater.inflate(R.layout.include_login_input_mobile, parent);
    return bind(parent);
  }

  @NonNull
  public static IncludeLoginInputMobileBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in declaration order; when several ids are missing, the exception names only
      // the first, bgView before etInput and so on.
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

      id = R.id.tvAreaCode;
      // Cast to TextView, so any subclass placed under this id is accepted.
      TextView tvAreaCode = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAreaCode == null) {
        break missingId;
      }

      return new IncludeLoginInputMobileBinding(rootView, bgView, etInput, ivClear, tvAreaCode);
    }
    // Reached only through a break, with id still holding the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
