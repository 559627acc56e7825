/*
 * Binds the fragment_deal layout, exposing eleven required views below a ConstraintLayout root as
 * final typed fields. inflate creates the tree, optionally adds it to a parent, then passes the
 * root to bind. bind checks the IDs in field order and stops at the first one it cannot find,
 * turning that ID into a readable name for the thrown exception. A successful bind yields an
 * instance whose fields are all non-null.
 */
package cn.com.torrovo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.torrovo.R;
import cn.com.torrovo.common.view.system.CustomGestureViewPager;
import cn.com.torrovo.common.view.tablayout.TabLayout;

public final class FragmentDealBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View blackSpaceView;

  @NonNull
  public final ConstraintLayout ctlNoMarket;

  @NonNull
  public final CustomGestureViewPager foldContentLayout;

  @NonNull
  public final ImageView ivNoMarket;

  @NonNull
  public final LinearLayout llPattern;

  /**
   * A FrameLayout here, while the same R.id.mFrameLayout is a ConstraintLayout in
   * FragmentCopyTradingStBinding; each binding takes its field types from its own layout.
   */
  @NonNull
  public final FrameLayout mFrameLayout;

  @NonNull
  public final LinearLayout mLinearLayout;

  @NonNull
  public final TabLayout mTabLayout;

  @NonNull
  public final ConstraintLayout tabTypeConstraintLayout;

  @NonNull
  public final TextView tvPattern;

  @NonNull
  public final TextView tvRose;

  private FragmentDealBinding(@NonNull ConstraintLayout rootView, @NonNull View blackSpaceView,
      @NonNull ConstraintLayout ctlNoMarket, @NonNull CustomGestureViewPager foldContentLayout,
      @NonNull ImageView ivNoMarket, @NonNull LinearLayout llPattern,
      @NonNull FrameLayout mFrameLayout, @NonNull LinearLayout mLinearLayout,
      @NonNull TabLayout mTabLayout, @NonNull ConstraintLayout tabTypeConstraintLayout,
      @NonNull TextView tvPattern, @NonNull TextView tvRose) {
    this.rootView = rootView;
    this.blackSpaceView = blackSpaceView;
    this.ctlNoMarket = ctlNoMarket;
    this.foldContentLayout = foldContentLayout;
    this.ivNoMarket = ivNoMarket;
    this.llPattern = llPattern;
    this.mFrameLayout = mFrameLayout;
    this.mLinearLayout = mLinearLayout;
    this.mTabLayout = mTabLayout;
    this.tabTypeConstraintLayout = tabTypeConstraintLayout;
    this.tvPattern = tvPattern;
    this.tvRose = tvRose;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDealBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from its XML attributes until it is added
    // somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDealBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false; the parent only supplies layout params, and attaching happens
    // below when attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_deal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDealBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the ID of the first missing view.
    int id;
    missingId: {
      id = R.id.blackSpaceView;
      // Eleven lookups run in field order. Example: if llPattern is missing, the four views before
      // it are found, id holds R.id.llPattern, and mFrameLayout through tvRose are never checked.
      View blackSpaceView = ViewBindings.findChildViewById(rootView, id);
      if (blackSpaceView == null) {
        break missingId;
      }

      id = R.id.ctlNoMarket;
      ConstraintLayout ctlNoMarket = ViewBindings.findChildViewById(rootView, id);
      if (ctlNoMarket == null) {
        break missingId;
      }

      id = R.id.foldContentLayout;
      // The declared type CustomGestureViewPager decides the cast, so a different kind of view
      // under this ID throws ClassCastException here.
      CustomGestureViewPager foldContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (foldContentLayout == null) {
        break missingId;
      }

      id = R.id.ivNoMarket;
      ImageView ivNoMarket = ViewBindings.findChildViewById(rootView, id);
      if (ivNoMarket == null) {
        break missingId;
      }

      id = R.id.llPattern;
      LinearLayout llPattern = ViewBindings.findChildViewById(rootView, id);
      if (llPattern == null) {
        break missingId;
      }

      id = R.id.mFrameLayout;
      FrameLayout mFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (mFrameLayout == null) {
        break missingId;
      }

      id = R.id.mLinearLayout;
      LinearLayout mLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (mLinearLayout == null) {
        break missingId;
      }

      id = R.id.mTabLayout;
      TabLayout mTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (mTabLayout == null) {
        break missingId;
      }

      id = R.id.tabTypeConstraintLayout;
      ConstraintLayout tabTypeConstraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabTypeConstraintLayout == null) {
        break missingId;
      }

      id = R.id.tvPattern;
      TextView tvPattern = ViewBindings.findChildViewById(rootView, id);
      if (tvPattern == null) {
        break missingId;
      }

      id = R.id.tvRose;
      TextView tvRose = ViewBindings.findChildViewById(rootView, id);
      if (tvRose == null) {
        break missingId;
      }

      // Reached only after all eleven lookups succeed; the root must be a ConstraintLayout for
      // this cast to hold.
      return new FragmentDealBinding((ConstraintLayout) rootView, blackSpaceView, ctlNoMarket,
          foldContentLayout, ivNoMarket, llPattern, mFrameLayout, mLinearLayout, mTabLayout,
          tabTypeConstraintLayout, tvPattern, tvRose);
    }
    // id holds the ID of the first lookup that returned null, so the message names only that one
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
