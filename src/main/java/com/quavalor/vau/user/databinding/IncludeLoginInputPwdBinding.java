/*
 * Binds the views of include_login_input_pwd, which are inflated into a caller's parent and looked
 * up beneath it. Next to a background view, an EditText and a clear icon it requires a second
 * AppCompatImageView, ivShowPwd; every field is final and is checked non-null before the private
 * constructor runs, so holders of an instance can use the views without null checks.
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

public final class IncludeLoginInputPwdBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final View bgView;

  @NonNull
  public final EditText etInput;

  @NonNull
  public final AppCompatImageView ivClear;

  @NonNull
  public final AppCompatImageView ivShowPwd;

  private IncludeLoginInputPwdBinding(@NonNull View rootView, @NonNull View bgView,
      @NonNull EditText etInput, @NonNull AppCompatImageView ivClear,
      @NonNull AppCompatImageView ivShowPwd) {
    this.rootView = rootView;
    this.bgView = bgView;
    this.etInput = etInput;
    this.ivClear = ivClear;
    this.ivShowPwd = ivShowPwd;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeLoginInputPwdBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Throws before inflating so a null parent fails here with the message parent instead of later
    // inside bind.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Adds the inflated views to parent; the returned view is ignored and parent itself is bound.
    inflater.inflate(R.layout.include_login_input_pwd, parent);
    return bind(parent);
  }

  @NonNull
  public static IncludeLoginInputPwdBinding bind(@NonNull View rootView) {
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

      id = R.id.ivShowPwd;
      // ivClear and ivShowPwd share a type, so a layout that swapped the two ids would still bind
      // without error.
      AppCompatImageView ivShowPwd = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivShowPwd == null) {
        break missingId;
      }

      return new IncludeLoginInputPwdBinding(rootView, bgView, etInput, ivClear, ivShowPwd);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
