/*
 * Holds typed final references to the ConstraintLayout root of item_recycler_live_active and six
 * views beneath it. inflate builds the tree from the layout and passes it to bind. bind searches
 * for each child in a fixed order and constructs the binding only after all six lookups return a
 * view. A missing view ends in an exception that names the first absent ID, so callers can use
 * every field without null checks.
 */
package com.quavalor.vau.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.quavalor.vau.common.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemRecyclerLiveActiveBinding implements ViewBinding {
  /**
   * Private; getRoot exposes it, typed as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed only as View, so any class of view carrying this ID is accepted.
   */
  @NonNull
  public final View bottomView;

  /**
   * A ConstraintLayout below the root, distinct from rootView itself.
   */
  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final CardView liveCardView;

  @NonNull
  public final AppCompatImageView liveImageView;

  @NonNull
  public final AppCompatTextView tvInfo;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * Private constructor; bind is the only caller and passes views it has already checked.
   */
  private ItemRecyclerLiveActiveBinding(@NonNull ConstraintLayout rootView,
      @NonNull View bottomView, @NonNull ConstraintLayout constraintLayout,
      @NonNull CardView liveCardView, @NonNull AppCompatImageView liveImageView,
      @NonNull AppCompatTextView tvInfo, @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.bottomView = bottomView;
    this.constraintLayout = constraintLayout;
    this.liveCardView = liveCardView;
    this.liveImageView = liveImageView;
    this.tvInfo = tvInfo;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecyclerLiveActiveBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent, so no parent-derived LayoutParams are applied to the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecyclerLiveActiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root LayoutParams suited to that parent and
    // returns the root itself rather than the parent.
    View root = inflater.inflate(R.layout.item_recycler_live_active, parent, false);
    // The view is added here rather than by the inflater, so root still refers to the item and not
    // the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecyclerLiveActiveBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    // Before each test, id is set to the ID being looked up, so a break reports that view. If
    // liveImageView is missing, id equals R.id.liveImageView and the three views already found are
    // dropped.
    missingId: {
      id = R.id.bottomView;
      // No cast here, so this lookup can only fail by returning null.
      View bottomView = ViewBindings.findChildViewById(rootView, id);
      if (bottomView == null) {
        break missingId;
      }

      id = R.id.constraintLayout;
      ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.liveCardView;
      // The cast requires a CardView. A different class with this ID throws ClassCastException
      // rather than reaching the null check.
      CardView liveCardView = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (liveCardView == null) {
        break missingId;
      }

      id = R.id.liveImageView;
      AppCompatImageView liveImageView = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (liveImageView == null) {
        break missingId;
      }

      id = R.id.tvInfo;
      AppCompatTextView tvInfo = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvInfo == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Runs only after all six children are found. The cast requires rootView to be a
      // ConstraintLayout.
      return new ItemRecyclerLiveActiveBinding((ConstraintLayout) rootView, bottomView,
          constraintLayout, liveCardView, liveImageView, tvInfo, tvTitle);
    }
    // Resolves the numeric ID to its resource name so the message shows which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
