/*
 * Binds a selectable row from R.layout.item_selectable_view with two AppCompatImageViews, a
 * ShapeableImageView and two AppCompatTextViews under a ConstraintLayout root. bind looks up
 * ivArrow, ivContent, ivRedDot, tvContent and tvSubContent in that order. It leaves the labeled
 * block at the first null, so the shared id variable names the missing view. Only after all five
 * lookups succeed does it call the private constructor, so every public field is non-null for the
 * life of the binding. The views belong to the root, and the binding only keeps references to
 * them.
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

import com.google.android.material.imageview.ShapeableImageView;
import com.quavalor.vau.trade.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemSelectableViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivArrow;

  @NonNull
  public final AppCompatImageView ivContent;

  @NonNull
  public final ShapeableImageView ivRedDot;

  @NonNull
  public final AppCompatTextView tvContent;

  @NonNull
  public final AppCompatTextView tvSubContent;

  private ItemSelectableViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivArrow, @NonNull AppCompatImageView ivContent,
      @NonNull ShapeableImageView ivRedDot, @NonNull AppCompatTextView tvContent,
      @NonNull AppCompatTextView tvSubContent) {
    this.rootView = rootView;
    this.ivArrow = ivArrow;
    this.ivContent = ivContent;
    this.ivRedDot = ivRedDot;
    this.tvContent = tvContent;
    this.tvSubContent = tvSubContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSelectableViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSelectableViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent argument lets the inflater compute layout params without adding the view. The
    // addView below then attaches it only when asked, and needs a non-null parent in that case.
    View root = inflater.inflate(R.layout.item_selectable_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSelectableViewBinding bind(@NonNull View rootView) {
    // A missing required child view leaves the block with its id for the error below.
    int id;
    missingId: {
      id = R.id.ivArrow;
      AppCompatImageView ivArrow = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.ivContent;
      AppCompatImageView ivContent = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivContent == null) {
        break missingId;
      }

      id = R.id.ivRedDot;
      // ivRedDot must be a ShapeableImageView or subclass in the layout; a plain image view there
      // makes this cast throw ClassCastException instead of the missing-view error.
      ShapeableImageView ivRedDot = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivRedDot == null) {
        break missingId;
      }

      id = R.id.tvContent;
      AppCompatTextView tvContent = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tvSubContent;
      AppCompatTextView tvSubContent = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSubContent == null) {
        break missingId;
      }

      return new ItemSelectableViewBinding((ConstraintLayout) rootView, ivArrow, ivContent, ivRedDot,
          tvContent, tvSubContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
