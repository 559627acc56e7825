/*
 * Binds the activity_welcome layout, whose root is a ConstraintLayout, to typed fields for three
 * required children: an AuSteps, a ViewPager2 and an AuButton. inflate builds the tree and passes
 * its root to bind, which finds the children by id in that order. bind then either returns a
 * complete binding or throws with the resource name of the first child it could not find.
 */
package com.quavalor.vau.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.quavalor.vau.home.R;
import com.torrovo.ui.component.AuButton;
import com.torrovo.ui.component.AuSteps;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityWelcomeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AuSteps mAuSteps;

  @NonNull
  public final ViewPager2 mViewPager;

  @NonNull
  public final AuButton tvNext;

  private ActivityWelcomeBinding(@NonNull ConstraintLayout rootView, @NonNull AuSteps mAuSteps,
      @NonNull ViewPager2 mViewPager, @NonNull AuButton tvNext) {
    this.rootView = rootView;
    this.mAuSteps = mAuSteps;
    this.mViewPager = mViewPager;
    this.tvNext = tvNext;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWelcomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with the parent only for layout params and adds the root manually when attachToParent
   * is true; a null parent is allowed only when that flag is false.
   */
  @NonNull
  public static ActivityWelcomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_welcome, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWelcomeBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id for the error message.
    int id;
    // Lookups run mAuSteps, then mViewPager, then tvNext. id keeps the last id tried, so a break
    // leaves it on the missing view.
    missingId: {
      id = R.id.mAuSteps;
      AuSteps mAuSteps = ViewBindings.findChildViewById(rootView, id);
      if (mAuSteps == null) {
        break missingId;
      }

      id = R.id.mViewPager;
      ViewPager2 mViewPager = ViewBindings.findChildViewById(rootView, id);
      if (mViewPager == null) {
        break missingId;
      }

      id = R.id.tvNext;
      AuButton tvNext = ViewBindings.findChildViewById(rootView, id);
      if (tvNext == null) {
        break missingId;
      }

      // Here the root is cast only after all three lookups succeed. A root of another class with
      // all children present therefore fails with ClassCastException at this point.
      return new ActivityWelcomeBinding((ConstraintLayout) rootView, mAuSteps, mViewPager, tvNext);
    }
    // Only a break reaches this. For example, if mViewPager is missing, tvNext is never searched
    // for, and the message names mViewPager.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
