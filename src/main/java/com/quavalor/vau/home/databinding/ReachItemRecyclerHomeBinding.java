/*
 * Binds the home recycler item layout to typed view references: inflate loads the layout and
 * passes its root to bind, which finds the badge, card, image and two text views by id and stores
 * them with the root in one immutable holder. If any of the five ids is absent, bind throws a
 * NullPointerException naming it, so id changes in the layout must be matched here.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.quavalor.vau.home.R;
import com.torrovo.ui.component.AuBadge;

public final class ReachItemRecyclerHomeBinding implements ViewBinding {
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

  private ReachItemRecyclerHomeBinding(@NonNull ConstraintLayout rootView,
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
  public static ReachItemRecyclerHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReachItemRecyclerHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is forced to false so LayoutInflater returns the layout root itself, which bind
    // needs; the parent still supplies layout params, and attaching happens by hand below.
    View root = inflater.inflate(R.layout.reach_item_recycler_home, parent, false);
    // attachToParent true needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReachItemRecyclerHomeBinding bind(@NonNull View rootView) {
    // Breaks out to the error below with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.abEventState;
      AuBadge abEventState = ViewBindings.findChildViewById(rootView, id);
      if (abEventState == null) {
        break missingId;
      }

      id = R.id.cardView;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.mImageView;
      ShapeableImageView mImageView = ViewBindings.findChildViewById(rootView, id);
      if (mImageView == null) {
        break missingId;
      }

      id = R.id.tvEventTime;
      AppCompatTextView tvEventTime = ViewBindings.findChildViewById(rootView, id);
      if (tvEventTime == null) {
        break missingId;
      }

      id = R.id.tvEventTitle;
      AppCompatTextView tvEventTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvEventTitle == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; any other root type fails this cast with a
      // ClassCastException even after all five lookups succeed.
      return new ReachItemRecyclerHomeBinding((ConstraintLayout) rootView, abEventState, cardView,
          mImageView, tvEventTime, tvEventTitle);
    }
    // getResourceName turns the int id into its full package:type/entry name, so a missing title
    // view yields a message ending in id/tvEventTitle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
