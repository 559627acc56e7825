/*
 * Binds the reach_fragment_calendar layout. Its ConstraintLayout root holds two image views, an
 * empty-state view, a ViewStub, a SkeletonView, a HorizontalScrollCalendarView and a divider view.
 * inflate builds the tree and hands its root to bind. bind resolves the seven children by id in
 * field order and creates the binding only when all seven are found; otherwise it throws a
 * NullPointerException naming the first one missing.
 */
package com.quavalor.vau.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import cn.com.torrovo.skeleton.SkeletonView;

import com.quavalor.vau.home.R;
import com.quavalor.vau.home.reach.widget.HorizontalScrollCalendarView;
import com.torrovo.ui.component.AuXmlEmptyView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Reach calendar fragment layout binding.
 */
public final class ReachFragmentCalendarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivCalendar;

  @NonNull
  public final AppCompatImageView ivFilter;

  @NonNull
  public final AuXmlEmptyView mEmptyView;

  /**
   * Holds the ViewStub itself, not the view it inflates. After ViewStub.inflate the stub removes
   * itself from its parent, and this field keeps pointing at the detached stub.
   */
  @NonNull
  public final ViewStub mRefreshLayoutVs;

  @NonNull
  public final SkeletonView mSkeletonView;

  @NonNull
  public final HorizontalScrollCalendarView scrollCalendar;

  /**
   * Typed as plain View, so bind stores the lookup result without a cast and accepts a view of any
   * type under this id.
   */
  @NonNull
  public final View viewDivider;

  /**
   * Private and called only by bind after all seven lookups have returned views, so every public
   * field is non-null.
   */
  private ReachFragmentCalendarBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivCalendar, @NonNull AppCompatImageView ivFilter,
      @NonNull AuXmlEmptyView mEmptyView, @NonNull ViewStub mRefreshLayoutVs,
      @NonNull SkeletonView mSkeletonView, @NonNull HorizontalScrollCalendarView scrollCalendar,
      @NonNull View viewDivider) {
    this.rootView = rootView;
    this.ivCalendar = ivCalendar;
    this.ivFilter = ivFilter;
    this.mEmptyView = mEmptyView;
    this.mRefreshLayoutVs = mRefreshLayoutVs;
    this.mSkeletonView = mSkeletonView;
    this.scrollCalendar = scrollCalendar;
    this.viewDivider = viewDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReachFragmentCalendarBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root gets no layout params from a parent and is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReachFragmentCalendarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left to addView below, so the layout root is returned instead of the parent. A
    // non-null parent still provides the layout params.
    View root = inflater.inflate(R.layout.reach_fragment_calendar, parent, false);
    // parent must be non-null whenever attachToParent is true, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReachFragmentCalendarBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below with its id.
    int id;
    missingId: {
      // Lookups follow field order. For example, if ivFilter and scrollCalendar are both absent,
      // the error names ivFilter and the later lookups never run.
      id = R.id.ivCalendar;
      AppCompatImageView ivCalendar =
          (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivCalendar == null) {
        break missingId;
      }

      id = R.id.ivFilter;
      AppCompatImageView ivFilter =
          (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivFilter == null) {
        break missingId;
      }

      id = R.id.mEmptyView;
      AuXmlEmptyView mEmptyView = (AuXmlEmptyView) ViewBindings.findChildViewById(rootView, id);
      if (mEmptyView == null) {
        break missingId;
      }

      // The stub must still be in the hierarchy when bind runs. Binding a root after the stub has
      // been inflated leaves id at R.id.mRefreshLayoutVs and throws, unless another view in the
      // inflated content carries that same id.
      id = R.id.mRefreshLayoutVs;
      ViewStub mRefreshLayoutVs = (ViewStub) ViewBindings.findChildViewById(rootView, id);
      if (mRefreshLayoutVs == null) {
        break missingId;
      }

      id = R.id.mSkeletonView;
      SkeletonView mSkeletonView = (SkeletonView) ViewBindings.findChildViewById(rootView, id);
      if (mSkeletonView == null) {
        break missingId;
      }

      id = R.id.scrollCalendar;
      HorizontalScrollCalendarView scrollCalendar =
          (HorizontalScrollCalendarView) ViewBindings.findChildViewById(rootView, id);
      if (scrollCalendar == null) {
        break missingId;
      }

      id = R.id.viewDivider;
      View viewDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout and throws ClassCastException
      // for any other root type.
      return new ReachFragmentCalendarBinding((ConstraintLayout) rootView, ivCalendar, ivFilter,
          mEmptyView, mRefreshLayoutVs, mSkeletonView, scrollCalendar, viewDivider);
    }
    // getResourceName turns the id of the first missing view into its full resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
