/*
 * Binds a settings row that holds three colour image views, an arrow image and a title, and gives
 * typed references to each. The inflate overloads build the layout and delegate to bind. bind
 * looks up each child by id in a fixed order and either builds the binding or throws, naming the
 * first id it did not find.
 */
package com.quavalor.vau.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.quavalor.vau.trade.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * A view binding class for the view include_setting_color.xml
 *
 * @see IncludeSettingColorBinding#inflate(LayoutInflater, ViewGroup, boolean)
 * @see IncludeSettingColorBinding#inflate(LayoutInflater)
 * @see IncludeSettingColorBinding#bind(View)
 */
public final class IncludeSettingColorBinding implements ViewBinding {
  /**
   * Root passed to the constructor after a cast in bind; getRoot returns it unchanged.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * colorBlue, colorGreen and colorRed are separate views with separate ids; bind checks them in
   * that order, before ivArrow and tvTitle.
   */
  @NonNull
  public final AppCompatImageView colorBlue;

  @NonNull
  public final AppCompatImageView colorGreen;

  @NonNull
  public final AppCompatImageView colorRed;

  @NonNull
  public final AppCompatImageView ivArrow;

  @NonNull
  public final AppCompatTextView tvTitle;

  private IncludeSettingColorBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView colorBlue, @NonNull AppCompatImageView colorGreen,
      @NonNull AppCompatImageView colorRed, @NonNull AppCompatImageView ivArrow,
      @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.colorBlue = colorBlue;
    this.colorGreen = colorGreen;
    this.colorRed = colorRed;
    this.ivArrow = ivArrow;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeSettingColorBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means attachToParent must stay false, and this overload guarantees it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeSettingColorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the new root; a parent, when given, only
    // supplies layout params.
    View root = inflater.inflate(R.layout.include_setting_color, parent, false);
    // parent must be non-null here, because addView is called on it without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeSettingColorBinding bind(@NonNull View rootView) {
    int id;
    // Any null lookup breaks out to the throw below, and id still holds the failing id at that
    // point.
    missingId: {
      id = R.id.colorBlue;
      AppCompatImageView colorBlue = ViewBindings.findChildViewById(rootView, id);
      if (colorBlue == null) {
        break missingId;
      }

      id = R.id.colorGreen;
      AppCompatImageView colorGreen = ViewBindings.findChildViewById(rootView, id);
      if (colorGreen == null) {
        break missingId;
      }

      id = R.id.colorRed;
      AppCompatImageView colorRed = ViewBindings.findChildViewById(rootView, id);
      if (colorRed == null) {
        break missingId;
      }

      id = R.id.ivArrow;
      AppCompatImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast assumes the root of include_setting_color is a ConstraintLayout. It runs only
      // after all five lookups have passed, so a wrong root type shows up as ClassCastException at
      // this point.
      return new IncludeSettingColorBinding((ConstraintLayout) rootView, colorBlue, colorGreen,
          colorRed, ivArrow, tvTitle);
    }
    // Converts the last attempted id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
