/*
 * Holds typed references to the views of the activity_edd_upload layout so callers can reach them
 * without repeated lookups. Both inflate overloads create the view tree and pass its root to bind.
 * bind finds each required child by id, casts it to its declared type and hands them all, with the
 * root, to the private constructor. If any child is absent, bind throws a NullPointerException
 * naming that id, so a returned binding always has every field set.
 */
package com.quavalor.vau.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.quavalor.vau.base.ui.widget.HeaderBar;
import com.quavalor.vau.user.R;
import com.quavalor.vau.user.widget.StepOpenAccountView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityEddUploadBinding implements ViewBinding {
  /**
   * The root given to bind, returned by getRoot so the caller can display or attach the whole
   * tree.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clEddContent;

  @NonNull
  public final AppCompatImageView ivEddTopBg;

  @NonNull
  public final HeaderBar mHeaderBar;

  @NonNull
  public final ViewPager2 mViewPager;

  @NonNull
  public final StepOpenAccountView stepView;

  private ActivityEddUploadBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clEddContent, @NonNull AppCompatImageView ivEddTopBg,
      @NonNull HeaderBar mHeaderBar, @NonNull ViewPager2 mViewPager,
      @NonNull StepOpenAccountView stepView) {
    this.rootView = rootView;
    this.clEddContent = clEddContent;
    this.ivEddTopBg = ivEddTopBg;
    this.mHeaderBar = mHeaderBar;
    this.mViewPager = mViewPager;
    this.stepView = stepView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEddUploadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEddUploadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching layout parameters; attaching is
    // done by hand, and attachToParent true needs a non-null parent because addView is called on
    // it.
    View root = inflater.inflate(R.layout.activity_edd_upload, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEddUploadBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id still set to the id just tried, so only
    // the first missing view, in field order, is named.
    missingId: {
      id = R.id.clEddContent;
      // findChildViewById searches below the root, not the root itself; a view with this id but
      // another class fails the cast with ClassCastException rather than being reported as
      // missing.
      ConstraintLayout clEddContent = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clEddContent == null) {
        break missingId;
      }

      id = R.id.ivEddTopBg;
      AppCompatImageView ivEddTopBg = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivEddTopBg == null) {
        break missingId;
      }

      id = R.id.mHeaderBar;
      HeaderBar mHeaderBar = (HeaderBar) ViewBindings.findChildViewById(rootView, id);
      if (mHeaderBar == null) {
        break missingId;
      }

      id = R.id.mViewPager;
      ViewPager2 mViewPager = (ViewPager2) ViewBindings.findChildViewById(rootView, id);
      if (mViewPager == null) {
        break missingId;
      }

      id = R.id.stepView;
      StepOpenAccountView stepView = (StepOpenAccountView) ViewBindings.findChildViewById(rootView, id);
      if (stepView == null) {
        break missingId;
      }

      // Reached only when all five lookups succeed; the root itself must be a ConstraintLayout for
      // this cast.
      return new ActivityEddUploadBinding((ConstraintLayout) rootView, clEddContent, ivEddTopBg,
          mHeaderBar, mViewPager, stepView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
