/*
 * Binds the card pay result layout: a ConstraintLayout root with a LottieAnimationView and three
 * AppCompatTextView children. bind looks them up in the order lavState, tvContent, tvNext,
 * tvTitle. It stops at the first child that is absent and throws with that child's resource name;
 * only when all four are found does it call the private constructor. Each inflate overload ends in
 * bind, so a binding never exists with a view missing.
 */
package com.quavalor.vau.wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.quavalor.vau.wallet.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityCardPayResultBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Lottie animation view; this class only stores it, and it neither loads nor starts any
   * animation.
   */
  @NonNull
  public final LottieAnimationView lavState;

  @NonNull
  public final AppCompatTextView tvContent;

  /**
   * Stored like the other text views; this class sets no listener or text on it.
   */
  @NonNull
  public final AppCompatTextView tvNext;

  @NonNull
  public final AppCompatTextView tvTitle;

  private ActivityCardPayResultBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView lavState, @NonNull AppCompatTextView tvContent,
      @NonNull AppCompatTextView tvNext, @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.lavState = lavState;
    this.tvContent = tvContent;
    this.tvNext = tvNext;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCardPayResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCardPayResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching happens through addView after inflation, so parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_card_pay_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCardPayResultBinding bind(@NonNull View rootView) {
    // Looks up each required child; leaves the block with the id of the first one missing.
    int id;
    missingId: {
      // Order matters for the message: if both tvNext and tvTitle are absent, the break after
      // tvNext leaves id as R.id.tvNext, so only that one is reported.
      id = R.id.lavState;
      LottieAnimationView lavState = ViewBindings.findChildViewById(rootView, id);
      if (lavState == null) {
        break missingId;
      }

      id = R.id.tvContent;
      AppCompatTextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tvNext;
      AppCompatTextView tvNext = ViewBindings.findChildViewById(rootView, id);
      if (tvNext == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so a layout with another root type throws
      // ClassCastException here.
      return new ActivityCardPayResultBinding((ConstraintLayout) rootView, lavState, tvContent,
          tvNext, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
