/*
 * Binds the card payment result layout, which has a Lottie animation view and three text views
 * under a ConstraintLayout root. inflate builds the layout and passes its root to bind. bind looks
 * up lavState, tvContent, tvNext and tvTitle in that order and either returns a binding holding
 * all four or throws, naming the first missing id.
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

public final class FragmentCardPayResultBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as LottieAnimationView, so callers can set and play animations on it without a cast.
   */
  @NonNull
  public final LottieAnimationView lavState;

  @NonNull
  public final AppCompatTextView tvContent;

  /**
   * Declared as AppCompatTextView, so only TextView and View methods are available on it,
   * including the plain click listener.
   */
  @NonNull
  public final AppCompatTextView tvNext;

  @NonNull
  public final AppCompatTextView tvTitle;

  private FragmentCardPayResultBinding(@NonNull ConstraintLayout rootView,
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
  public static FragmentCardPayResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCardPayResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; the addView below attaches, and it needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_card_pay_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCardPayResultBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Example: if lavState is found but tvContent is missing, id is left as R.id.tvContent when
      // the block is exited, and that name appears in the exception.
      id = R.id.lavState;
      LottieAnimationView lavState = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
      if (lavState == null) {
        break missingId;
      }

      id = R.id.tvContent;
      AppCompatTextView tvContent = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tvNext;
      AppCompatTextView tvNext = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvNext == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only after all four lookups succeed; the cast throws ClassCastException if the
      // layout root is not a ConstraintLayout.
      return new FragmentCardPayResultBinding((ConstraintLayout) rootView, lavState, tvContent,
          tvNext, tvTitle);
    }
    // The integer id is turned into its resource name for the message, and the exception
    // propagates to whoever called bind or inflate.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
