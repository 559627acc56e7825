/*
 * Binds the password input layout, whose views are inflated straight into a caller-supplied parent
 * instead of under a root of their own. inflate adds the layout's views to parent and then binds
 * against parent, so getRoot returns that parent. bind looks up the text field, the two icons and
 * the error text by ID, and stops at the first one that is absent.
 */
package com.quavalor.vau.wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;

import com.quavalor.vau.wallet.R;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class ViewPasswordInputBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final EditText etPwd;

  @NonNull
  public final AppCompatImageView ivClearPwd;

  @NonNull
  public final AppCompatImageView ivShowPwd;

  @NonNull
  public final TextView tvError;

  private ViewPasswordInputBinding(@NonNull View rootView, @NonNull EditText etPwd,
      @NonNull AppCompatImageView ivClearPwd, @NonNull AppCompatImageView ivShowPwd,
      @NonNull TextView tvError) {
    this.rootView = rootView;
    this.etPwd = etPwd;
    this.ivClearPwd = ivClearPwd;
    this.ivShowPwd = ivShowPwd;
    this.tvError = tvError;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPasswordInputBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // parent is required because the layout's views go directly into it and it then serves as the
    // binding root.
    if (parent == null) throw new NullPointerException("parent");
    // With a root given and no attach flag, LayoutInflater attaches the inflated views to parent,
    // so they are already in place when bind searches it.
    inflater.inflate(R.layout.view_password_input, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewPasswordInputBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block gives an early exit: each failed lookup records its ID and breaks out to
    // the shared error path below, so only the first missing view is reported, in the order etPwd,
    // ivClearPwd, ivShowPwd, tvError.
    missingId: {
    
      EditText etPwd = (EditText) ViewBindings.findChildViewById(rootView, R.id.etPwd);
      if (etPwd == null) {
        id = R.id.etPwd;
        break missingId;
      }
      AppCompatImageView ivClearPwd = (AppCompatImageView) ViewBindings.findChildViewById(rootView, R.id.ivClearPwd);
      if (ivClearPwd == null) {
        id = R.id.ivClearPwd;
        break missingId;
      }
      AppCompatImageView ivShowPwd = (AppCompatImageView) ViewBindings.findChildViewById(rootView, R.id.ivShowPwd);
      if (ivShowPwd == null) {
        id = R.id.ivShowPwd;
        break missingId;
      }
      TextView tvError = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvError);
      if (tvError == null) {
        id = R.id.tvError;
        break missingId;
      }
      return new ViewPasswordInputBinding(rootView, etPwd, ivClearPwd, ivShowPwd, tvError);
    }
    // Turns the numeric ID into its resource name so the exception names the view; a missing
    // tvError is reported by its full resource name, not an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
