/*
 * Holds seven child views of the activity_calendar layout as final fields alongside the root
 * ConstraintLayout: two AppCompatImageViews, a HeaderBar, a ViewStub, a SkeletonView, a
 * HorizontalScrollCalendarView and a plain View. The inflate overloads load the layout and
 * delegate to bind. bind finds each child by id in order and throws NullPointerException naming
 * the first id not found, so construction succeeds only with every child present.
 */
package com.quavalor.vau.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import cn.com.torrovo.skeleton.SkeletonView;

import com.quavalor.vau.base.ui.widget.HeaderBar;
import com.quavalor.vau.trade.R;
import com.quavalor.vau.trade.widget.HorizontalScrollCalendarView;

import unnamed.BindingRoot;
import androidx.viewbinding.ViewBindings;

public final class ActivityCalendarBinding implements BindingRoot {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivCalendar;

  @NonNull
  public final AppCompatImageView ivFilter;

  @NonNull
  public final HeaderBar mHeaderBar;

  /**
   * Found as a ViewStub, so bind must see the stub before it is inflated; after inflation the stub
   * is no longer in the hierarchy.
   */
  @NonNull
  public final ViewStub mRefreshLayoutVs;

  @NonNull
  public final SkeletonView mSkeletonView;

  @NonNull
  public final HorizontalScrollCalendarView scrollCalendar;

  @NonNull
  public final View viewDivider;

  /**
   * Private; the single caller is bind, which passes only non-null views.
   */
  private ActivityCalendarBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivCalendar, @NonNull AppCompatImageView ivFilter,
      @NonNull HeaderBar mHeaderBar, @NonNull ViewStub mRefreshLayoutVs,
      @NonNull SkeletonView mSkeletonView, @NonNull HorizontalScrollCalendarView scrollCalendar,
      @NonNull View viewDivider) {
    this.rootView = rootView;
    this.ivCalendar = ivCalendar;
    this.ivFilter = ivFilter;
    this.mHeaderBar = mHeaderBar;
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
  public static ActivityCalendarBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false); the caller gets a detached root whose XML layout
    // params have no parent to resolve against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCalendarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; attaching happens here only when asked, and then parent must be
    // non-null.
    View root = inflater.inflate(R.layout.activity_calendar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCalendarBinding bind(@NonNull View rootView) {
    // Stops at the first missing child; id then holds the one reported.
    int id;
    missingId: {
      id = R.id.ivCalendar;
      AppCompatImageView ivCalendar = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivCalendar == null) {
        break missingId;
      }

      id = R.id.ivFilter;
      AppCompatImageView ivFilter = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivFilter == null) {
        break missingId;
      }

      id = R.id.mHeaderBar;
      HeaderBar mHeaderBar = (HeaderBar) ViewBindings.findChildViewById(rootView, id);
      if (mHeaderBar == null) {
        break missingId;
      }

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
      // As with the other lookups, a view of the wrong class under this id fails the cast with
      // ClassCastException rather than taking the missing-view path.
      HorizontalScrollCalendarView scrollCalendar =
          (HorizontalScrollCalendarView) ViewBindings.findChildViewById(rootView, id);
      if (scrollCalendar == null) {
        break missingId;
      }

      id = R.id.viewDivider;
      // Kept as a plain View with no cast, so any view class under R.id.viewDivider is accepted.
      View viewDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider == null) {
        break missingId;
      }

      // Casting the root means bind also throws ClassCastException when rootView is not a
      // ConstraintLayout, even if all seven children were found.
      return new ActivityCalendarBinding((ConstraintLayout) rootView, ivCalendar, ivFilter,
          mHeaderBar, mRefreshLayoutVs, mSkeletonView, scrollCalendar, viewDivider);
    }
    // Example: if ivCalendar, ivFilter and mHeaderBar resolve but mRefreshLayoutVs does not, the
    // block is left with id equal to R.id.mRefreshLayoutVs, and the message names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
