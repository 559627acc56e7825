/*
 * Inflates or wraps a LinearLayout-rooted text-entry layout with a container, an edit field and
 * count, prompt and title text views, exposing each as a public final field. Both inflate
 * overloads end in bind, which checks the five required children in declaration order. It throws
 * NullPointerException with the resource name of the first one absent. None of the fields is the
 * root itself, so getRoot is the only way to reach the LinearLayout.
 */
package com.quavalor.vau.wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.quavalor.vau.wallet.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LayoutLengthEditTextOpenAccountBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout clEtContainer;

  @NonNull
  public final AppCompatEditText mEditText;

  @NonNull
  public final AppCompatTextView tvCount;

  @NonNull
  public final AppCompatTextView tvPrompt;

  @NonNull
  public final TextView tvTitle;

  private LayoutLengthEditTextOpenAccountBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clEtContainer, @NonNull AppCompatEditText mEditText,
      @NonNull AppCompatTextView tvCount, @NonNull AppCompatTextView tvPrompt,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.clEtContainer = clEtContainer;
    this.mEditText = mEditText;
    this.tvCount = tvCount;
    this.tvPrompt = tvPrompt;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLengthEditTextOpenAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLengthEditTextOpenAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the new root layout params for that parent;
    // the optional addView then attaches it, which requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_length_edit_text_open_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLengthEditTextOpenAccountBinding bind(@NonNull View rootView) {
    // The first missing required child breaks out with its id for the error below.
    int id;
    missingId: {
      // Lookups run in the order clEtContainer, mEditText, tvCount, tvPrompt, tvTitle; only the
      // first failure is reported, so a layout missing both tvCount and tvTitle names tvCount.
      id = R.id.clEtContainer;
      ConstraintLayout clEtContainer =
          (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clEtContainer == null) {
        break missingId;
      }

      id = R.id.mEditText;
      AppCompatEditText mEditText =
          (AppCompatEditText) ViewBindings.findChildViewById(rootView, id);
      if (mEditText == null) {
        break missingId;
      }

      id = R.id.tvCount;
      AppCompatTextView tvCount = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tvPrompt;
      AppCompatTextView tvPrompt =
          (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPrompt == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      // tvTitle is typed as a plain TextView, so any TextView subclass under this id passes the
      // cast.
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast only here, after all lookups succeed, so a root that is not a
      // LinearLayout throws ClassCastException only when every child was found.
      return new LayoutLengthEditTextOpenAccountBinding((LinearLayout) rootView, clEtContainer,
          mEditText, tvCount, tvPrompt, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
