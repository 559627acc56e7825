/*
 * Binds the item_recycler_xpopup_bottom_select layout. Its ConstraintLayout root is exposed twice,
 * privately through getRoot and publicly as the rootView field, alongside the content and title
 * AppCompatTextViews. inflate creates the tree and passes it to bind. bind casts the root first,
 * then looks up content and title in that order and throws on the first one it cannot find.
 */
package com.quavalor.vau.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.quavalor.vau.common.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemRecyclerXpopupBottomSelectBinding implements ViewBinding {
  /**
   * Holds the same object as the public rootView field, because bind passes the one root view into
   * both constructor slots.
   */
  @NonNull
  private final ConstraintLayout rootView_;

  /**
   * Public alias of the root. getRoot returns rootView_, which is the identical instance.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView tvInfoContent;

  @NonNull
  public final AppCompatTextView tvInfoTitle;

  private ItemRecyclerXpopupBottomSelectBinding(@NonNull ConstraintLayout rootView_,
      @NonNull ConstraintLayout rootView, @NonNull AppCompatTextView tvInfoContent,
      @NonNull AppCompatTextView tvInfoTitle) {
    this.rootView_ = rootView_;
    this.rootView = rootView;
    this.tvInfoContent = tvInfoContent;
    this.tvInfoTitle = tvInfoTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static ItemRecyclerXpopupBottomSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecyclerXpopupBottomSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_recycler_xpopup_bottom_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecyclerXpopupBottomSelectBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This cast runs before any lookup. A root that is not a ConstraintLayout therefore throws
      // ClassCastException rather than the missing-view NullPointerException below.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.tvInfoContent;
      // The view with this id must be an AppCompatTextView or a subclass, or the cast throws.
      AppCompatTextView tvInfoContent = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvInfoContent == null) {
        break missingId;
      }

      id = R.id.tvInfoTitle;
      AppCompatTextView tvInfoTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvInfoTitle == null) {
        break missingId;
      }

      return new ItemRecyclerXpopupBottomSelectBinding((ConstraintLayout) rootView, rootLayout,
          tvInfoContent, tvInfoTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
