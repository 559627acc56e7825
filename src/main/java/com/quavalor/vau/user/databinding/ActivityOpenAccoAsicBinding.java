/*
 * Binds an account-opening layout, made of a header bar, a ViewPager2 and a StepOpenAccountView
 * step indicator, to typed fields. inflate produces the layout and delegates to bind, which finds
 * the three children by ID. bind stops at the first missing child; otherwise it wraps the children
 * and the root in a new instance. The pager and the step view are only exposed side by side:
 * nothing here links the pager's position to the step shown.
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

public final class ActivityOpenAccoAsicBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final HeaderBar mHeaderBar;

  @NonNull
  public final ViewPager2 mViewPager;

  @NonNull
  public final StepOpenAccountView stepView;

  private ActivityOpenAccoAsicBinding(@NonNull ConstraintLayout rootView,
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
  public static ActivityOpenAccoAsicBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with attachToParent false yields a detached root with no container-derived
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOpenAccoAsicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout root. The optional addView below
    // then attaches it when asked.
    View root = inflater.inflate(R.layout.activity_open_acco_asic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOpenAccoAsicBinding bind(@NonNull View rootView) {
    // Returns once every view is found; otherwise reports the first missing ID.
    int id;
    // Each failed lookup breaks here with id set to the view being sought. For example, a missing
    // pager reports R.id.mViewPager even if stepView is also absent.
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
      StepOpenAccountView stepView =
          (StepOpenAccountView) ViewBindings.findChildViewById(rootView, id);
      if (stepView == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; any other type fails this cast.
      return new ActivityOpenAccoAsicBinding((ConstraintLayout) rootView, mHeaderBar, mViewPager,
          stepView);
    }
    // getResourceName converts the failing numeric ID into its resource name for the exception
    // text.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources()
        .getResourceName(id)));
  }
}
