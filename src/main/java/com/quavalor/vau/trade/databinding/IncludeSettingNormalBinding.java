/*
 * Gives typed access to the views of a settings row with a title, a detail text and an arrow
 * image. inflate builds the tree and hands it to bind. bind finds the three children by id in the
 * order detail, ivArrow, tvTitle, and either wraps them with the root or throws for the first one
 * that is absent.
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
 * A view binding class for the view include_setting_normal.xml
 *
 * @see IncludeSettingNormalBinding#inflate(LayoutInflater, ViewGroup, boolean)
 * @see IncludeSettingNormalBinding#inflate(LayoutInflater)
 * @see IncludeSettingNormalBinding#bind(View)
 */
public final class IncludeSettingNormalBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Found by R.id.detail. Like the other fields, it is assigned once and is never null after
   * construction.
   */
  @NonNull
  public final AppCompatTextView detail;

  @NonNull
  public final AppCompatImageView ivArrow;

  @NonNull
  public final AppCompatTextView tvTitle;

  private IncludeSettingNormalBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView detail, @NonNull AppCompatImageView ivArrow,
      @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.detail = detail;
    this.ivArrow = ivArrow;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeSettingNormalBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling inflate with a null parent and no attaching, so the returned root gets no
    // layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeSettingNormalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.include_setting_normal, parent, false);
    // Adding happens in this branch rather than inside inflate, so the return value stays the new
    // root and not the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeSettingNormalBinding bind(@NonNull View rootView) {
    int id;
    // The first missing id ends the block. For example, if detail is present but ivArrow is
    // absent, id equals R.id.ivArrow when the throw runs.
    missingId: {
      id = R.id.detail;
      AppCompatTextView detail = ViewBindings.findChildViewById(rootView, id);
      if (detail == null) {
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

      // The root cast comes last, so a wrong root type only surfaces after all three children have
      // been found.
      return new IncludeSettingNormalBinding((ConstraintLayout) rootView, detail, ivArrow, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
