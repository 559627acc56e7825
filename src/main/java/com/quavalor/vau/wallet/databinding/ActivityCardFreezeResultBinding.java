/*
 * Wraps the ConstraintLayout result screen shown after a card freeze step. It has a Lottie header
 * animation, an AuButton and two text views. inflate loads R.layout.activity_card_freeze_result
 * and then calls bind. bind finds the four children by id in a fixed order and fails with a
 * NullPointerException naming the first one that is absent.
 */
package com.quavalor.vau.wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.quavalor.vau.wallet.R;
import com.torrovo.ui.component.AuButton;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityCardFreezeResultBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The header icon is a LottieAnimationView, so playing or changing its animation goes through
   * the Lottie API rather than an image setter.
   */
  @NonNull
  public final LottieAnimationView ivHeaderIcon;

  /**
   * Although named like a text view, tvNext is typed AuButton here, and the cast in bind enforces
   * that type.
   */
  @NonNull
  public final AuButton tvNext;

  @NonNull
  public final TextView tvResultDesc;

  @NonNull
  public final TextView tvResultTitle;

  private ActivityCardFreezeResultBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView ivHeaderIcon, @NonNull AuButton tvNext,
      @NonNull TextView tvResultDesc, @NonNull TextView tvResultTitle) {
    this.rootView = rootView;
    this.ivHeaderIcon = ivHeaderIcon;
    this.tvNext = tvNext;
    this.tvResultDesc = tvResultDesc;
    this.tvResultTitle = tvResultTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCardFreezeResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCardFreezeResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated against parent without attaching, and it is added to parent only when
    // attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_card_freeze_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCardFreezeResultBinding bind(@NonNull View rootView) {
    // Leaving the block means id holds the first view that was not found.
    int id;
    missingId: {
      id = R.id.ivHeaderIcon;
      // ivHeaderIcon is looked up first, so a layout lacking several of these ids reports the
      // header icon before the others.
      LottieAnimationView ivHeaderIcon = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
      if (ivHeaderIcon == null) {
        break missingId;
      }

      id = R.id.tvNext;
      AuButton tvNext = (AuButton) ViewBindings.findChildViewById(rootView, id);
      if (tvNext == null) {
        break missingId;
      }

      id = R.id.tvResultDesc;
      TextView tvResultDesc = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvResultDesc == null) {
        break missingId;
      }

      id = R.id.tvResultTitle;
      // The title is looked up last; reaching the constructor below means all four lookups
      // returned non-null views.
      TextView tvResultTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvResultTitle == null) {
        break missingId;
      }

      // The root cast assumes the inflated layout's top element is a ConstraintLayout.
      return new ActivityCardFreezeResultBinding((ConstraintLayout) rootView, ivHeaderIcon, tvNext,
          tvResultDesc, tvResultTitle);
    }
    // The id left over from the failed step is converted to its resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
