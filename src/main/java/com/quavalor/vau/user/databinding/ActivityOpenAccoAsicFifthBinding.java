/*
 * Binds an account-opening step layout whose header bar, ViewPager2 and step indicator are exposed
 * as typed fields. The step indicator here is an AuSteps. inflate builds the layout and passes its
 * root to bind, which resolves the three IDs in order. bind then either returns a new instance or
 * throws naming the first ID not found. No behaviour connects the pager to the step indicator in
 * this class.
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
import com.torrovo.ui.component.AuSteps;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityOpenAccoAsicFifthBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final HeaderBar mHeaderBar;

  @NonNull
  public final ViewPager2 mViewPager;

  @NonNull
  public final AuSteps stepView;

  private ActivityOpenAccoAsicFifthBinding(@NonNull ConstraintLayout rootView,
      @NonNull HeaderBar mHeaderBar, @NonNull ViewPager2 mViewPager, @NonNull AuSteps stepView) {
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
  public static ActivityOpenAccoAsicFifthBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a standalone root: no parent to derive layout params from, and nothing
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOpenAccoAsicFifthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is only used for layout params; attaching is left to the addView step so the
    // returned view is always the layout root.
    View root = inflater.inflate(R.layout.activity_open_acco_asic_fifth, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOpenAccoAsicFifthBinding bind(@NonNull View rootView) {
    // Returns once every view is found; otherwise reports the first missing ID.
    int id;
    // Lookup order is header bar, pager, step view. id is assigned before each search, so a break
    // reports exactly the ID that came back null.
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
      AuSteps stepView = (AuSteps) ViewBindings.findChildViewById(rootView, id);
      if (stepView == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails this cast with ClassCastException.
      return new ActivityOpenAccoAsicFifthBinding((ConstraintLayout) rootView, mHeaderBar,
          mViewPager, stepView);
    }
    // Reached only after a break; the exception text includes the readable resource name of the
    // missing view.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources()
        .getResourceName(id)));
  }
}
