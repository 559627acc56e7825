/*
 * Binds the fragment_edd_result layout to typed fields: a ConstraintLayout root with four
 * AppCompatTextView children and one LottieAnimationView. The inflate overloads inflate that
 * layout, optionally attach it to a parent, and hand the root to bind. bind finds and casts each
 * required child and returns the holder, or throws with the resource name of the first missing id.
 */
package com.quavalor.vau.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.quavalor.vau.user.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentEddResultBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView btnEddPrimary;

  @NonNull
  public final AppCompatTextView btnEddSecondary;

  @NonNull
  public final LottieAnimationView ivEddResultIcon;

  @NonNull
  public final AppCompatTextView tvEddResultDesc;

  @NonNull
  public final AppCompatTextView tvEddResultTitle;

  /**
   * Arguments arrive from bind already non-null and typed; the constructor only stores them in the
   * final fields.
   */
  private FragmentEddResultBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView btnEddPrimary, @NonNull AppCompatTextView btnEddSecondary,
      @NonNull LottieAnimationView ivEddResultIcon, @NonNull AppCompatTextView tvEddResultDesc,
      @NonNull AppCompatTextView tvEddResultTitle) {
    this.rootView = rootView;
    this.btnEddPrimary = btnEddPrimary;
    this.btnEddSecondary = btnEddSecondary;
    this.ivEddResultIcon = ivEddResultIcon;
    this.tvEddResultDesc = tvEddResultDesc;
    this.tvEddResultTitle = tvEddResultTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEddResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEddResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Supplying parent while passing false lets the inflater build the root's layout params from
    // parent. addView below attaches it only when asked, and then parent must not be null.
    View root = inflater.inflate(R.layout.fragment_edd_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEddResultBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btnEddPrimary;
      // The buttons are typed as AppCompatTextView, so a view with this id that is not an
      // AppCompatTextView fails this cast.
      AppCompatTextView btnEddPrimary = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (btnEddPrimary == null) {
        break missingId;
      }

      id = R.id.btnEddSecondary;
      AppCompatTextView btnEddSecondary = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (btnEddSecondary == null) {
        break missingId;
      }

      id = R.id.ivEddResultIcon;
      // The result icon is looked up as a LottieAnimationView, so a view of another class with
      // this id throws ClassCastException here.
      LottieAnimationView ivEddResultIcon = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
      if (ivEddResultIcon == null) {
        break missingId;
      }

      id = R.id.tvEddResultDesc;
      AppCompatTextView tvEddResultDesc = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvEddResultDesc == null) {
        break missingId;
      }

      id = R.id.tvEddResultTitle;
      AppCompatTextView tvEddResultTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvEddResultTitle == null) {
        break missingId;
      }

      return new FragmentEddResultBinding((ConstraintLayout) rootView, btnEddPrimary,
          btnEddSecondary, ivEddResultIcon, tvEddResultDesc, tvEddResultTitle);
    }
    // For example, if only btnEddSecondary is absent, the btnEddPrimary lookup succeeds, the break
    // leaves id at R.id.btnEddSecondary, and the message ends with id/btnEddSecondary.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
