/*
 * Binds a bottom sheet style layout rooted in a ConstraintLayout and holds eleven child views: a
 * RecyclerView, two LinearLayouts, a NestedScrollView and seven TextViews. inflate builds the view
 * tree and passes its root to bind; bind looks each id up in a fixed sequence and passes all
 * eleven results, in that sequence, to the private constructor. Any lookup returning null aborts
 * construction and raises a NullPointerException naming that id, so either every field is non-null
 * or no binding exists. Callers own populating the views, including giving equityLeverageRv an
 * adapter.
 */
package com.quavalor.vau.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.quavalor.vau.common.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LayoutBottomLeverageTipBinding implements ViewBinding {
  /**
   * Typed ConstraintLayout because bind casts the root it receives; getRoot returns this same
   * instance.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Only located here; no adapter or layout manager is set on it in this class.
   */
  @NonNull
  public final RecyclerView equityLeverageRv;

  @NonNull
  public final LinearLayout llCard;

  @NonNull
  public final LinearLayout llExample;

  /**
   * Cast to NestedScrollView in bind, so the view with R.id.svLeverage must be that class or a
   * subclass.
   */
  @NonNull
  public final NestedScrollView svLeverage;

  /**
   * The five description fields are resolved in the order Five, Four, One, Three, Two, so when
   * several are absent the exception names whichever comes first in that sequence, not the lowest
   * number.
   */
  @NonNull
  public final TextView tvLeverageDescFive;

  @NonNull
  public final TextView tvLeverageDescFour;

  @NonNull
  public final TextView tvLeverageDescOne;

  @NonNull
  public final TextView tvLeverageDescThree;

  @NonNull
  public final TextView tvLeverageDescTwo;

  @NonNull
  public final TextView tvNext;

  @NonNull
  public final TextView tvSubTitle;

  /**
   * Eleven positional arguments, seven of them TextView, so swapping two TextView arguments here
   * or at the call in bind still compiles but points a field at the wrong view; keep both lists in
   * the same order.
   */
  private LayoutBottomLeverageTipBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView equityLeverageRv, @NonNull LinearLayout llCard,
      @NonNull LinearLayout llExample, @NonNull NestedScrollView svLeverage,
      @NonNull TextView tvLeverageDescFive, @NonNull TextView tvLeverageDescFour,
      @NonNull TextView tvLeverageDescOne, @NonNull TextView tvLeverageDescThree,
      @NonNull TextView tvLeverageDescTwo, @NonNull TextView tvNext, @NonNull TextView tvSubTitle) {
    this.rootView = rootView;
    this.equityLeverageRv = equityLeverageRv;
    this.llCard = llCard;
    this.llExample = llExample;
    this.svLeverage = svLeverage;
    this.tvLeverageDescFive = tvLeverageDescFive;
    this.tvLeverageDescFour = tvLeverageDescFour;
    this.tvLeverageDescOne = tvLeverageDescOne;
    this.tvLeverageDescThree = tvLeverageDescThree;
    this.tvLeverageDescTwo = tvLeverageDescTwo;
    this.tvNext = tvNext;
    this.tvSubTitle = tvSubTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBottomLeverageTipBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent, so the root receives no container layout params and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBottomLeverageTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the returned view is the ConstraintLayout root that bind
    // casts; a true attachToParent with a null parent would fail at parent.addView.
    View root = inflater.inflate(R.layout.layout_bottom_leverage_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBottomLeverageTipBinding bind(@NonNull View rootView) {
    int id;
    // Each step overwrites id before its lookup, so after a break id names the failing view; e.g.
    // if the first four resolve but tvLeverageDescFive does not, the message names
    // R.id.tvLeverageDescFive and the six later lookups never run.
    missingId: {
      id = R.id.equityLeverageRv;
      RecyclerView equityLeverageRv = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (equityLeverageRv == null) {
        break missingId;
      }

      id = R.id.llCard;
      LinearLayout llCard = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llCard == null) {
        break missingId;
      }

      id = R.id.llExample;
      LinearLayout llExample = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llExample == null) {
        break missingId;
      }

      id = R.id.svLeverage;
      NestedScrollView svLeverage = (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
      if (svLeverage == null) {
        break missingId;
      }

      id = R.id.tvLeverageDescFive;
      TextView tvLeverageDescFive = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLeverageDescFive == null) {
        break missingId;
      }

      id = R.id.tvLeverageDescFour;
      TextView tvLeverageDescFour = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLeverageDescFour == null) {
        break missingId;
      }

      id = R.id.tvLeverageDescOne;
      TextView tvLeverageDescOne = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLeverageDescOne == null) {
        break missingId;
      }

      id = R.id.tvLeverageDescThree;
      TextView tvLeverageDescThree = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLeverageDescThree == null) {
        break missingId;
      }

      id = R.id.tvLeverageDescTwo;
      TextView tvLeverageDescTwo = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLeverageDescTwo == null) {
        break missingId;
      }

      id = R.id.tvNext;
      TextView tvNext = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvNext == null) {
        break missingId;
      }

      id = R.id.tvSubTitle;
      TextView tvSubTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      // Reached only after all eleven lookups succeed, so every non-null field annotation holds
      // for the built object.
      return new LayoutBottomLeverageTipBinding((ConstraintLayout) rootView, equityLeverageRv,
          llCard, llExample, svLeverage, tvLeverageDescFive, tvLeverageDescFour, tvLeverageDescOne,
          tvLeverageDescThree, tvLeverageDescTwo, tvNext, tvSubTitle);
    }
    // Runs only via a break, with id set to the unresolved view; the resource name makes the
    // message identify the layout entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
