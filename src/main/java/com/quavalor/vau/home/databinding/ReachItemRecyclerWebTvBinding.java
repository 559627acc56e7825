/*
 * Binds the web TV recycler item: inflate loads the layout and hands its root to bind, which
 * resolves an image view and two AuFontTextView text fields by id and returns them with the root
 * as one holder. A missing id makes bind throw a NullPointerException with that id's resource
 * name.
 */
package com.quavalor.vau.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.quavalor.vau.home.R;
import com.torrovo.ui.component.AuFontTextView;

/**
 * Fields are public and final, so callers read the views directly but cannot swap them.
 */
public final class ReachItemRecyclerWebTvBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView mImageView;

  @NonNull
  public final AuFontTextView tvDate;

  @NonNull
  public final AuFontTextView tvName;

  private ReachItemRecyclerWebTvBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView mImageView, @NonNull AuFontTextView tvDate,
      @NonNull AuFontTextView tvName) {
    this.rootView = rootView;
    this.mImageView = mImageView;
    this.tvDate = tvDate;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReachItemRecyclerWebTvBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReachItemRecyclerWebTvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates relative to parent without attaching, so the parent only shapes layout params and
    // root is the layout's own root view.
    View root = inflater.inflate(R.layout.reach_item_recycler_web_tv, parent, false);
    // A null parent with attachToParent true throws at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReachItemRecyclerWebTvBinding bind(@NonNull View rootView) {
    // Breaks out to the error below with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.mImageView;
      ShapeableImageView mImageView = ViewBindings.findChildViewById(rootView, id);
      if (mImageView == null) {
        break missingId;
      }

      id = R.id.tvDate;
      AuFontTextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvName;
      AuFontTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; any other root type throws a ClassCastException here.
      return new ReachItemRecyclerWebTvBinding((ConstraintLayout) rootView, mImageView, tvDate,
          tvName);
    }
    // If mImageView and tvDate are found but tvName is not, id still equals R.id.tvName and the
    // message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
