/*
 * Gives typed access to six views of the layout_bottom_au2_order_preview_leverage_tip layout under
 * its ConstraintLayout root: a RecyclerView, a LinearLayout, a NestedScrollView and three text
 * views. Both inflate overloads defer to bind. Bind resolves every child by id before the private
 * constructor runs, so a returned instance has all fields set.
 */
package com.quavalor.vau.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.quavalor.vau.trade.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LayoutBottomAu2OrderPreviewLeverageTipBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView leverageRv;

  @NonNull
  public final LinearLayout llRvParent;

  @NonNull
  public final NestedScrollView svLeverage;

  @NonNull
  public final TextView tabMarginTitle;

  @NonNull
  public final AppCompatTextView tvLeverageDescOne;

  @NonNull
  public final AppCompatTextView tvViewMore;

  /**
   * Called only from bind, after every lookup has succeeded.
   */
  private LayoutBottomAu2OrderPreviewLeverageTipBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView leverageRv, @NonNull LinearLayout llRvParent,
      @NonNull NestedScrollView svLeverage, @NonNull TextView tabMarginTitle,
      @NonNull AppCompatTextView tvLeverageDescOne, @NonNull AppCompatTextView tvViewMore) {
    this.rootView = rootView;
    this.leverageRv = leverageRv;
    this.llRvParent = llRvParent;
    this.svLeverage = svLeverage;
    this.tabMarginTitle = tabMarginTitle;
    this.tvLeverageDescOne = tvLeverageDescOne;
    this.tvViewMore = tvViewMore;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBottomAu2OrderPreviewLeverageTipBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Null parent and no attaching: the root is returned detached and without parent layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBottomAu2OrderPreviewLeverageTipBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced false so that attaching happens only in the addView below. Calling with
    // attachToParent true and a null parent throws NullPointerException there.
    View root = inflater.inflate(R.layout.layout_bottom_au2_order_preview_leverage_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBottomAu2OrderPreviewLeverageTipBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out with the id of the missing view.
    int id;
    // Lookups go leverageRv, llRvParent, svLeverage, tabMarginTitle, tvLeverageDescOne,
    // tvViewMore. For example, if only tvViewMore is missing, five views are found, and the sixth
    // lookup breaks with id equal to R.id.tvViewMore.
    missingId: {
      id = R.id.leverageRv;
      RecyclerView leverageRv = ViewBindings.findChildViewById(rootView, id);
      if (leverageRv == null) {
        break missingId;
      }

      id = R.id.llRvParent;
      LinearLayout llRvParent = ViewBindings.findChildViewById(rootView, id);
      if (llRvParent == null) {
        break missingId;
      }

      id = R.id.svLeverage;
      NestedScrollView svLeverage = ViewBindings.findChildViewById(rootView, id);
      if (svLeverage == null) {
        break missingId;
      }

      id = R.id.tabMarginTitle;
      TextView tabMarginTitle = ViewBindings.findChildViewById(rootView, id);
      if (tabMarginTitle == null) {
        break missingId;
      }

      id = R.id.tvLeverageDescOne;
      AppCompatTextView tvLeverageDescOne = ViewBindings.findChildViewById(rootView, id);
      if (tvLeverageDescOne == null) {
        break missingId;
      }

      // As the last lookup, this runs only when the five before it succeeded.
      id = R.id.tvViewMore;
      AppCompatTextView tvViewMore = ViewBindings.findChildViewById(rootView, id);
      if (tvViewMore == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new LayoutBottomAu2OrderPreviewLeverageTipBinding((ConstraintLayout) rootView,
          leverageRv, llRvParent, svLeverage, tabMarginTitle, tvLeverageDescOne, tvViewMore);
    }
    // The message uses the resource name of the id left by the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
