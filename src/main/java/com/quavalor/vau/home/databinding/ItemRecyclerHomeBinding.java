/*
 * Gives typed access to the views of the item_recycler_home layout. Either inflate overload builds
 * the layout and passes its root to bind. bind finds five child views by ID, casts each to its
 * field type and wraps them with the ConstraintLayout root. When a child is missing, bind throws
 * instead of returning, so any binding it returns has all fields non-null.
 */
package com.quavalor.vau.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;
import com.quavalor.vau.home.R;
import com.torrovo.ui.component.AuBadge;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemRecyclerHomeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AuBadge abEventState;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final ShapeableImageView mImageView;

  @NonNull
  public final AppCompatTextView tvEventTime;

  @NonNull
  public final AppCompatTextView tvEventTitle;

  private ItemRecyclerHomeBinding(@NonNull ConstraintLayout rootView,
      @NonNull AuBadge abEventState, @NonNull CardView cardView,
      @NonNull ShapeableImageView mImageView, @NonNull AppCompatTextView tvEventTime,
      @NonNull AppCompatTextView tvEventTitle) {
    this.rootView = rootView;
    this.abEventState = abEventState;
    this.cardView = cardView;
    this.mImageView = mImageView;
    this.tvEventTime = tvEventTime;
    this.tvEventTitle = tvEventTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecyclerHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing no parent and false, so the root carries no layout params taken from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecyclerHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while not attaching lets the inflater size the root with parent's layout
    // params. Attaching is done separately, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_recycler_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecyclerHomeBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the last ID tried, so a break leaves it naming the first absent view. If cardView
    // is missing, the message names cardView and the later lookups never run.
    missingId: {
      id = R.id.abEventState;
      AuBadge abEventState = (AuBadge) ViewBindings.findChildViewById(rootView, id);
      if (abEventState == null) {
        break missingId;
      }

      id = R.id.cardView;
      CardView cardView = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.mImageView;
      ShapeableImageView mImageView = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
      if (mImageView == null) {
        break missingId;
      }

      id = R.id.tvEventTime;
      AppCompatTextView tvEventTime = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvEventTime == null) {
        break missingId;
      }

      id = R.id.tvEventTitle;
      AppCompatTextView tvEventTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvEventTitle == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a ConstraintLayout; another type throws
      // ClassCastException.
      return new ItemRecyclerHomeBinding((ConstraintLayout) rootView, abEventState, cardView,
          mImageView, tvEventTime, tvEventTitle);
    }
    // getResourceName turns the numeric ID into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
