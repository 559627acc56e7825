/*
 * Binds the item from R.layout.item_switch_computemode: two androidx.legacy Space views, a
 * background View, and title and content AuFontTextViews under a ConstraintLayout root. bind finds
 * the five children by id in declaration order and throws a NullPointerException naming the first
 * one it cannot find, so only a full set reaches the constructor. inflate can attach the result to
 * a parent, but the binding holds no state beyond the view references.
 */
package com.quavalor.vau.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.legacy.widget.Space;

import com.quavalor.vau.trade.R;
import com.torrovo.ui.component.AuFontTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemSwitchComputemodeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Space bottomSpace;

  @NonNull
  public final Space contentSpace;

  /**
   * mBg is kept as a plain View because it is looked up without any cast, so any view type with
   * that id is accepted.
   */
  @NonNull
  public final View mBg;

  @NonNull
  public final AuFontTextView tvContent;

  @NonNull
  public final AuFontTextView tvTitle;

  private ItemSwitchComputemodeBinding(@NonNull ConstraintLayout rootView,
      @NonNull Space bottomSpace, @NonNull Space contentSpace, @NonNull View mBg,
      @NonNull AuFontTextView tvContent, @NonNull AuFontTextView tvTitle) {
    this.rootView = rootView;
    this.bottomSpace = bottomSpace;
    this.contentSpace = contentSpace;
    this.mBg = mBg;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSwitchComputemodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSwitchComputemodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is passed to the inflater as false. parent still supplies layout params, and
    // addView below attaches the root only when the flag is true.
    View root = inflater.inflate(R.layout.item_switch_computemode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSwitchComputemodeBinding bind(@NonNull View rootView) {
    // A missing required child view leaves the block with its id for the error below.
    int id;
    missingId: {
      id = R.id.bottomSpace;
      Space bottomSpace = (Space) ViewBindings.findChildViewById(rootView, id);
      if (bottomSpace == null) {
        break missingId;
      }

      id = R.id.contentSpace;
      Space contentSpace = (Space) ViewBindings.findChildViewById(rootView, id);
      if (contentSpace == null) {
        break missingId;
      }

      id = R.id.mBg;
      View mBg = ViewBindings.findChildViewById(rootView, id);
      if (mBg == null) {
        break missingId;
      }

      id = R.id.tvContent;
      AuFontTextView tvContent = (AuFontTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AuFontTextView tvTitle = (AuFontTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ItemSwitchComputemodeBinding((ConstraintLayout) rootView, bottomSpace, contentSpace,
          mBg, tvContent, tvTitle);
    }
    // For example, a layout without the contentSpace id passes the bottomSpace check, exits at the
    // second check, and reports R.id.contentSpace by name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
