/*
 * Wraps the view tree of R.layout.layout_main_trade_tab_guide: a LinearLayout root whose
 * descendants include two AURoundConstraintLayouts, two TextViews, an AuButton, an ImageView and a
 * LottieAnimationView. Callers get an instance from an inflate overload, or from bind on a view
 * tree they already have. Either way bind resolves all seven children up front, so every public
 * field is non-null once an instance exists. A missing child aborts binding with a
 * NullPointerException carrying that id's resource name.
 */
package com.quavalor.vau.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieAnimationView;
import com.quavalor.vau.home.R;
import com.quavalor.vau.trade.widget.AURoundConstraintLayout;
import com.torrovo.ui.component.AuButton;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LayoutMainTradeTabGuideBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AURoundConstraintLayout guideClParent;

  @NonNull
  public final TextView guideContent;

  @NonNull
  public final AuButton guideSkip;

  @NonNull
  public final TextView guideTitle;

  @NonNull
  public final ImageView ivArrowDown;

  @NonNull
  public final LottieAnimationView mLottie;

  @NonNull
  public final AURoundConstraintLayout mLottieWrapper;

  private LayoutMainTradeTabGuideBinding(@NonNull LinearLayout rootView,
      @NonNull AURoundConstraintLayout guideClParent, @NonNull TextView guideContent,
      @NonNull AuButton guideSkip, @NonNull TextView guideTitle, @NonNull ImageView ivArrowDown,
      @NonNull LottieAnimationView mLottie, @NonNull AURoundConstraintLayout mLottieWrapper) {
    this.rootView = rootView;
    this.guideClParent = guideClParent;
    this.guideContent = guideContent;
    this.guideSkip = guideSkip;
    this.guideTitle = guideTitle;
    this.ivArrowDown = ivArrowDown;
    this.mLottie = mLottie;
    this.mLottieWrapper = mLottieWrapper;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMainTradeTabGuideBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere. The caller must add getRoot() to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMainTradeTabGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when a parent is given, so the parent only shapes layout params.
    // addView below does the attaching, and it throws if attachToParent is true but parent is
    // null.
    View root = inflater.inflate(R.layout.layout_main_trade_tab_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMainTradeTabGuideBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order, and id is updated before each one. A break jumps past the
    // return, so the throw reports the first missing id. For example, if guideContent is found but
    // guideSkip is not, the message names the guideSkip resource.
    missingId: {
      id = R.id.guideClParent;
      AURoundConstraintLayout guideClParent =
          (AURoundConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (guideClParent == null) {
        break missingId;
      }

      id = R.id.guideContent;
      TextView guideContent = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (guideContent == null) {
        break missingId;
      }

      id = R.id.guideSkip;
      AuButton guideSkip = (AuButton) ViewBindings.findChildViewById(rootView, id);
      if (guideSkip == null) {
        break missingId;
      }

      id = R.id.guideTitle;
      TextView guideTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (guideTitle == null) {
        break missingId;
      }

      id = R.id.ivArrowDown;
      ImageView ivArrowDown = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivArrowDown == null) {
        break missingId;
      }

      id = R.id.mLottie;
      LottieAnimationView mLottie = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
      if (mLottie == null) {
        break missingId;
      }

      id = R.id.mLottieWrapper;
      AURoundConstraintLayout mLottieWrapper =
          (AURoundConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (mLottieWrapper == null) {
        break missingId;
      }

      // The root cast requires a LinearLayout at the top of the layout. Any other type ends in
      // ClassCastException rather than the missing-id exception.
      return new LayoutMainTradeTabGuideBinding((LinearLayout) rootView, guideClParent, guideContent,
          guideSkip, guideTitle, ivArrowDown, mLottie, mLottieWrapper);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
