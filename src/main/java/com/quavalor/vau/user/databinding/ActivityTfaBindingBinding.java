/*
 * Wraps a layout that holds a HeaderBar, a ViewPager2 and a StepOpenAccountView under a
 * ConstraintLayout root. inflate builds the view tree and hands it to bind. bind resolves the
 * three children by id and either returns a filled instance or throws NullPointerException naming
 * the missing id. The fields are set once in the private constructor and never reassigned.
 */
package com.quavalor.vau.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.quavalor.vau.base.ui.widget.HeaderBar;
import com.quavalor.vau.user.R;
import com.quavalor.vau.user.widget.StepOpenAccountView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityTfaBindingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final HeaderBar mHeaderBar;

  @NonNull
  public final ViewPager2 mViewPager;

  @NonNull
  public final StepOpenAccountView stepView;

  private ActivityTfaBindingBinding(@NonNull ConstraintLayout rootView,
      @NonNull HeaderBar mHeaderBar, @NonNull ViewPager2 mViewPager,
      @NonNull StepOpenAccountView stepView) {
    this.rootView = rootView;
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
  public static ActivityTfaBindingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating with no parent leaves the root's layout attributes unresolved against any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTfaBindingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets parent provide layout parameters, while the
    // single addView below decides whether the root actually joins it.
    View root = inflater.inflate(R.layout.activity_tfa_binding, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTfaBindingBinding bind(@NonNull View rootView) {
    int id;
    // Lookups break in order: if mHeaderBar is found but mViewPager is absent, id still equals
    // R.id.mViewPager when control leaves the block, so the message names that view and stepView
    // is never searched.
    missingId: {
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
      // Each cast assumes the layout declares exactly this class at that id; a different view type
      // there fails with ClassCastException rather than the missing-id exception.
      StepOpenAccountView stepView = (StepOpenAccountView) ViewBindings.findChildViewById(rootView, id);
      if (stepView == null) {
        break missingId;
      }

      return new ActivityTfaBindingBinding((ConstraintLayout) rootView, mHeaderBar, mViewPager,
          stepView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
