/*
 * Wraps the activity_main layout in typed final fields: a FrameLayout container, a
 * BottomNavigationView, guidelines, image views, a plain View and several hint TextViews. inflate
 * builds the tree and hands its root to bind. bind casts the root, checks twelve ids in a fixed
 * order, and either constructs the binding or throws naming the first absent id. The root is
 * exposed both through getRoot and as consParent, which are the same object.
 */
package cn.com.torrovo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.torrovo.R;

import com.google.android.material.bottomnavigation.BottomNavigationView;

public final class ActivityMainBinding implements ViewBinding {
  /**
   * Root of the tree, returned by getRoot and aliased by consParent.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout consParent;

  @NonNull
  public final FrameLayout containerFrameLayout;

  /**
   * Guidelines must be present like any other view, or bind throws.
   */
  @NonNull
  public final Guideline guidelineV50;

  @NonNull
  public final Guideline guidelineV80;

  @NonNull
  public final ImageView ivGuide;

  @NonNull
  public final ImageView ivNewcomerEvent;

  @NonNull
  public final BottomNavigationView mBottomNavigationView;

  /**
   * Declared as plain View, so a view of any class with this id is accepted. Only its absence can
   * stop bind here.
   */
  @NonNull
  public final View popView;

  /**
   * Hint text views are each required. Removing any of them from the layout makes bind throw at
   * that lookup.
   */
  @NonNull
  public final TextView tvHeartbeatErrorHint;

  @NonNull
  public final TextView tvInitHint;

  @NonNull
  public final TextView tvInitOrderHint;

  @NonNull
  public final TextView tvInitSuccess;

  @NonNull
  public final TextView tvOtherOrderHint;

  private ActivityMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout consParent, @NonNull FrameLayout containerFrameLayout,
      @NonNull Guideline guidelineV50, @NonNull Guideline guidelineV80, @NonNull ImageView ivGuide,
      @NonNull ImageView ivNewcomerEvent,
      @NonNull BottomNavigationView mBottomNavigationView, @NonNull View popView,
      @NonNull TextView tvHeartbeatErrorHint, @NonNull TextView tvInitHint,
      @NonNull TextView tvInitOrderHint, @NonNull TextView tvInitSuccess,
      @NonNull TextView tvOtherOrderHint) {
    this.rootView = rootView;
    this.consParent = consParent;
    this.containerFrameLayout = containerFrameLayout;
    this.guidelineV50 = guidelineV50;
    this.guidelineV80 = guidelineV80;
    this.ivGuide = ivGuide;
    this.ivNewcomerEvent = ivNewcomerEvent;
    this.mBottomNavigationView = mBottomNavigationView;
    this.popView = popView;
    this.tvHeartbeatErrorHint = tvHeartbeatErrorHint;
    this.tvInitHint = tvInitHint;
    this.tvInitOrderHint = tvInitOrderHint;
    this.tvInitSuccess = tvInitSuccess;
    this.tvOtherOrderHint = tvOtherOrderHint;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root receives layout params from parent but is attached only by the explicit addView
    // below.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, because addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id, which is then reported.
    int id;
    missingId: {
      // The cast comes first, so a root that is not a ConstraintLayout throws ClassCastException
      // before any lookup runs.
      ConstraintLayout consParent = (ConstraintLayout) rootView;

      id = R.id.containerFrameLayout;
      // The order of the lookups decides which id is reported. If containerFrameLayout and popView
      // are both absent, only containerFrameLayout is named.
      FrameLayout containerFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (containerFrameLayout == null) {
        break missingId;
      }

      id = R.id.guideline_v50;
      Guideline guidelineV50 = ViewBindings.findChildViewById(rootView, id);
      if (guidelineV50 == null) {
        break missingId;
      }

      id = R.id.guideline_v80;
      Guideline guidelineV80 = ViewBindings.findChildViewById(rootView, id);
      if (guidelineV80 == null) {
        break missingId;
      }

      id = R.id.ivGuide;
      ImageView ivGuide = ViewBindings.findChildViewById(rootView, id);
      if (ivGuide == null) {
        break missingId;
      }

      id = R.id.iv_newcomer_event;
      ImageView ivNewcomerEvent = ViewBindings.findChildViewById(rootView, id);
      if (ivNewcomerEvent == null) {
        break missingId;
      }

      id = R.id.mBottomNavigationView;
      // Needs a BottomNavigationView or subclass. Another class with this id fails with
      // ClassCastException at this assignment.
      BottomNavigationView mBottomNavigationView = ViewBindings.findChildViewById(rootView, id);
      if (mBottomNavigationView == null) {
        break missingId;
      }

      id = R.id.popView;
      // Because the target type is View, no cast can fail on this lookup. null is the only
      // failure.
      View popView = ViewBindings.findChildViewById(rootView, id);
      if (popView == null) {
        break missingId;
      }

      id = R.id.tvHeartbeatErrorHint;
      TextView tvHeartbeatErrorHint = ViewBindings.findChildViewById(rootView, id);
      if (tvHeartbeatErrorHint == null) {
        break missingId;
      }

      id = R.id.tvInitHint;
      TextView tvInitHint = ViewBindings.findChildViewById(rootView, id);
      if (tvInitHint == null) {
        break missingId;
      }

      id = R.id.tvInitOrderHint;
      TextView tvInitOrderHint = ViewBindings.findChildViewById(rootView, id);
      if (tvInitOrderHint == null) {
        break missingId;
      }

      id = R.id.tvInitSuccess;
      TextView tvInitSuccess = ViewBindings.findChildViewById(rootView, id);
      if (tvInitSuccess == null) {
        break missingId;
      }

      id = R.id.tvOtherOrderHint;
      TextView tvOtherOrderHint = ViewBindings.findChildViewById(rootView, id);
      if (tvOtherOrderHint == null) {
        break missingId;
      }

      // rootView is passed both as the root and as consParent, so those two fields alias one view.
      return new ActivityMainBinding((ConstraintLayout) rootView, consParent, containerFrameLayout,
          guidelineV50, guidelineV80, ivGuide, ivNewcomerEvent, mBottomNavigationView, popView,
          tvHeartbeatErrorHint, tvInitHint, tvInitOrderHint, tvInitSuccess, tvOtherOrderHint);
    }
    // id holds the id that failed. If only tvOtherOrderHint is absent, the eleven earlier lookups
    // pass, id equals R.id.tvOtherOrderHint, and its resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
