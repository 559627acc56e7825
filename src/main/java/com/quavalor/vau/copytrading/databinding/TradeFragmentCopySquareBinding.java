/*
 * Collects typed references to the views of trade_fragment_copy_square. inflate produces the
 * layout root and passes it to bind. bind finds each child by id in field order and stops at the
 * first id it cannot find, throwing a NullPointerException with that id's resource name. Unlike
 * the other entries, the skeleton entry goes through a second bind call before it is stored. The
 * root must be a ConstraintLayout, because bind casts it to one.
 */
package com.quavalor.vau.copytrading.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import com.quavalor.vau.copytrading.R;
import com.torrovo.ui.component.AuTag;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Typed views of trade_fragment_copy_square. skeletonView holds a nested binding of an included
 * layout, not a View. It is built from the view found under R.id.skeletonView.
 */
public final class TradeFragmentCopySquareBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flHeaderFavorite;

  @NonNull
  public final FrameLayout flRatingType;

  /**
   * Group is a ConstraintLayout helper that is itself a View, so it is found by id like any other
   * child.
   */
  @NonNull
  public final Group groupFilter;

  @NonNull
  public final AppCompatImageView ivFilter;

  @NonNull
  public final RecyclerView rvSquare;

  @NonNull
  public final SkeletonListC15Binding skeletonView;

  @NonNull
  public final AuTag tagDay;

  @NonNull
  public final AuTag tagRatingType;

  /**
   * Typed as a plain View, so any view with this id is accepted without a cast.
   */
  @NonNull
  public final View viewBottom;

  private TradeFragmentCopySquareBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flHeaderFavorite, @NonNull FrameLayout flRatingType,
      @NonNull Group groupFilter, @NonNull AppCompatImageView ivFilter,
      @NonNull RecyclerView rvSquare, @NonNull SkeletonListC15Binding skeletonView,
      @NonNull AuTag tagDay, @NonNull AuTag tagRatingType, @NonNull View viewBottom) {
    this.rootView = rootView;
    this.flHeaderFavorite = flHeaderFavorite;
    this.flRatingType = flRatingType;
    this.groupFilter = groupFilter;
    this.ivFilter = ivFilter;
    this.rvSquare = rvSquare;
    this.skeletonView = skeletonView;
    this.tagDay = tagDay;
    this.tagRatingType = tagRatingType;
    this.viewBottom = viewBottom;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TradeFragmentCopySquareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TradeFragmentCopySquareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here so that bind receives the layout root; with true, LayoutInflater would
    // return the parent.
    View root = inflater.inflate(R.layout.trade_fragment_copy_square, parent, false);
    // Passing attachToParent as true with a null parent makes addView throw a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TradeFragmentCopySquareBinding bind(@NonNull View rootView) {
    // id keeps the last id tried; the throw after the labelled block reads it to name the missing
    // view.
    int id;
    missingId: {
      id = R.id.flHeaderFavorite;
      FrameLayout flHeaderFavorite = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (flHeaderFavorite == null) {
        break missingId;
      }

      id = R.id.flRatingType;
      FrameLayout flRatingType = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (flRatingType == null) {
        break missingId;
      }

      id = R.id.groupFilter;
      // The cast throws ClassCastException if a view with this id is not a Group.
      Group groupFilter = (Group) ViewBindings.findChildViewById(rootView, id);
      if (groupFilter == null) {
        break missingId;
      }

      id = R.id.ivFilter;
      AppCompatImageView ivFilter = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivFilter == null) {
        break missingId;
      }

      id = R.id.rvSquare;
      RecyclerView rvSquare = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvSquare == null) {
        break missingId;
      }

      id = R.id.skeletonView;
      // Not cast: the whole view goes to the nested bind below.
      View skeletonView = ViewBindings.findChildViewById(rootView, id);
      if (skeletonView == null) {
        break missingId;
      }
      // The nested bind runs as soon as the skeleton view is found, before tagDay, tagRatingType
      // and viewBottom are checked. Nothing here catches an exception it throws, so such an
      // exception also ends this bind.
      SkeletonListC15Binding binding_skeletonView = SkeletonListC15Binding.bind(skeletonView);

      id = R.id.tagDay;
      AuTag tagDay = (AuTag) ViewBindings.findChildViewById(rootView, id);
      if (tagDay == null) {
        break missingId;
      }

      id = R.id.tagRatingType;
      AuTag tagRatingType = (AuTag) ViewBindings.findChildViewById(rootView, id);
      if (tagRatingType == null) {
        break missingId;
      }

      id = R.id.viewBottom;
      // No cast, so the only requirement is that a view with this id exists.
      View viewBottom = ViewBindings.findChildViewById(rootView, id);
      if (viewBottom == null) {
        break missingId;
      }

      // Reached only after all nine lookups succeed; binding_skeletonView goes in where the raw
      // skeleton view would otherwise be.
      return new TradeFragmentCopySquareBinding((ConstraintLayout) rootView, flHeaderFavorite,
          flRatingType, groupFilter, ivFilter, rvSquare, binding_skeletonView, tagDay, tagRatingType,
          viewBottom);
    }
    // Reports the full resource name of the first id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
