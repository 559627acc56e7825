/*
 * Gives typed access to the eleven views of the dialog_bottom_k_line_onetap_guide layout. These
 * are two buttons, a CardView with a LottieAnimationView, a NestedScrollView and six text views,
 * one of them a LinkSpanTextView. inflate builds the tree and passes its root to bind, which
 * resolves each id in turn. bind then returns a holder over the ConstraintLayout root, or throws
 * naming the first id it could not find. The holder's fields are final, so a binding stays tied to
 * the tree it was built from; inflating again yields a new, independent binding.
 */
package com.quavalor.vau.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import com.airbnb.lottie.LottieAnimationView;
import com.quavalor.vau.base.ui.widget.system.LinkSpanTextView;
import com.quavalor.vau.trade.R;
import com.torrovo.ui.component.AuButton;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogBottomKLineOnetapGuideBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AuButton abCancel;

  @NonNull
  public final AuButton abNext;

  @NonNull
  public final CardView cvLottie;

  @NonNull
  public final LottieAnimationView lavOneTap;

  @NonNull
  public final NestedScrollView nslContainer;

  @NonNull
  public final AppCompatTextView tvLimitation1;

  @NonNull
  public final AppCompatTextView tvLimitation2;

  @NonNull
  public final AppCompatTextView tvLimitation3;

  @NonNull
  public final AppCompatTextView tvTips1;

  /**
   * Declared as LinkSpanTextView rather than AppCompatTextView, so bind casts to that class. A
   * plain text view under this id therefore fails with ClassCastException instead of the
   * missing-view exception.
   */
  @NonNull
  public final LinkSpanTextView tvTips3;

  @NonNull
  public final AppCompatTextView tvTitle;

  private DialogBottomKLineOnetapGuideBinding(@NonNull ConstraintLayout rootView,
      @NonNull AuButton abCancel, @NonNull AuButton abNext, @NonNull CardView cvLottie,
      @NonNull LottieAnimationView lavOneTap, @NonNull NestedScrollView nslContainer,
      @NonNull AppCompatTextView tvLimitation1, @NonNull AppCompatTextView tvLimitation2,
      @NonNull AppCompatTextView tvLimitation3, @NonNull AppCompatTextView tvTips1,
      @NonNull LinkSpanTextView tvTips3, @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.abCancel = abCancel;
    this.abNext = abNext;
    this.cvLottie = cvLottie;
    this.lavOneTap = lavOneTap;
    this.nslContainer = nslContainer;
    this.tvLimitation1 = tvLimitation1;
    this.tvLimitation2 = tvLimitation2;
    this.tvLimitation3 = tvLimitation3;
    this.tvTips1 = tvTips1;
    this.tvTips3 = tvTips3;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBottomKLineOnetapGuideBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attaching, so the returned root carries no layout params from any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBottomKLineOnetapGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater only borrows parent for layout params.
    // Attaching happens through addView below, which needs a non-null parent when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.dialog_bottom_k_line_onetap_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBottomKLineOnetapGuideBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id, then looks it up and breaks out on null, so after a break id holds the
    // first absent view. The lookups run in the same order as the constructor parameters, from
    // abCancel to tvTitle.
    missingId: {
      id = R.id.abCancel;
      AuButton abCancel = (AuButton) ViewBindings.findChildViewById(rootView, id);
      if (abCancel == null) {
        break missingId;
      }

      id = R.id.abNext;
      AuButton abNext = (AuButton) ViewBindings.findChildViewById(rootView, id);
      if (abNext == null) {
        break missingId;
      }

      id = R.id.cvLottie;
      CardView cvLottie = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (cvLottie == null) {
        break missingId;
      }

      id = R.id.lavOneTap;
      // Each found view is cast to its declared type; a view of another class under the expected
      // id throws ClassCastException rather than being reported as missing.
      LottieAnimationView lavOneTap = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
      if (lavOneTap == null) {
        break missingId;
      }

      id = R.id.nslContainer;
      NestedScrollView nslContainer = (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
      if (nslContainer == null) {
        break missingId;
      }

      id = R.id.tvLimitation1;
      AppCompatTextView tvLimitation1 = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLimitation1 == null) {
        break missingId;
      }

      id = R.id.tvLimitation2;
      AppCompatTextView tvLimitation2 = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLimitation2 == null) {
        break missingId;
      }

      id = R.id.tvLimitation3;
      AppCompatTextView tvLimitation3 = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLimitation3 == null) {
        break missingId;
      }

      id = R.id.tvTips1;
      AppCompatTextView tvTips1 = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTips1 == null) {
        break missingId;
      }

      id = R.id.tvTips3;
      LinkSpanTextView tvTips3 = (LinkSpanTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTips3 == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all eleven lookups returned non-null, so every @NonNull field is filled;
      // the root cast happens last.
      return new DialogBottomKLineOnetapGuideBinding((ConstraintLayout) rootView, abCancel, abNext,
          cvLottie, lavOneTap, nslContainer, tvLimitation1, tvLimitation2, tvLimitation3,
          tvTips1, tvTips3, tvTitle);
    }
    // getResourceName gives the full package:type/entry name. For example, if only tvTips1 is
    // absent, the message ends with the name of tvTips1.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
