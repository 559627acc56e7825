/*
 * Wraps the activity_order_display layout in one object that holds typed references to its header,
 * view pager and three text views, so callers never look them up by id. Both inflate overloads
 * create the layout and pass the new root to bind. bind resolves each child and builds the
 * immutable holder through the private constructor. The root must be a ConstraintLayout, because
 * bind casts it, and every listed child must exist or binding fails with a NullPointerException.
 */
package com.quavalor.vau.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.quavalor.vau.trade.R;
import com.torrovo.ui.component.AuTitle;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityOrderDisplayBinding implements ViewBinding {
  /**
   * The root is kept private and reached only through getRoot, which the ViewBinding interface
   * requires.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AuTitle mHeaderBar;

  @NonNull
  public final ViewPager2 mViewPager;

  @NonNull
  public final TextView tvDetails;

  @NonNull
  public final TextView tvLayoutManage;

  @NonNull
  public final TextView tvSimple;

  private ActivityOrderDisplayBinding(@NonNull ConstraintLayout rootView,
      @NonNull AuTitle mHeaderBar, @NonNull ViewPager2 mViewPager, @NonNull TextView tvDetails,
      @NonNull TextView tvLayoutManage, @NonNull TextView tvSimple) {
    this.rootView = rootView;
    this.mHeaderBar = mHeaderBar;
    this.mViewPager = mViewPager;
    this.tvDetails = tvDetails;
    this.tvLayoutManage = tvLayoutManage;
    this.tvSimple = tvSimple;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOrderDisplayBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and false, the root gets no parent layout params and stays detached until
    // the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOrderDisplayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attaching is
    // always left false here and done by addView below, so the returned root is the same view
    // either way.
    View root = inflater.inflate(R.layout.activity_order_display, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOrderDisplayBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its resource name.
    int id;
    // A break from any check skips the constructor and falls through to the throw, with id still
    // holding the id that failed. For example, if mHeaderBar and mViewPager are found but
    // tvDetails is not, id is R.id.tvDetails when the block exits.
    missingId: {
      id = R.id.mHeaderBar;
      AuTitle mHeaderBar = (AuTitle) ViewBindings.findChildViewById(rootView, id);
      if (mHeaderBar == null) {
        break missingId;
      }

      id = R.id.mViewPager;
      ViewPager2 mViewPager = (ViewPager2) ViewBindings.findChildViewById(rootView, id);
      if (mViewPager == null) {
        break missingId;
      }

      id = R.id.tvDetails;
      TextView tvDetails = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDetails == null) {
        break missingId;
      }

      id = R.id.tvLayoutManage;
      TextView tvLayoutManage = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLayoutManage == null) {
        break missingId;
      }

      id = R.id.tvSimple;
      TextView tvSimple = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSimple == null) {
        break missingId;
      }

      // If the root is not a ConstraintLayout, this cast throws ClassCastException instead.
      return new ActivityOrderDisplayBinding((ConstraintLayout) rootView, mHeaderBar, mViewPager,
          tvDetails, tvLayoutManage, tvSimple);
    }
    // getResourceName turns the integer id into its qualified resource name, so the message shows
    // a readable name such as the tvDetails entry instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
