/*
 * Binds the layout_bottom_all724_leverage_tip layout to eight typed fields under a
 * ConstraintLayout root. The fields are a RecyclerView, two LinearLayouts, a NestedScrollView,
 * plain and AppCompat text views, and an AuFontTextView. Callers inflate the layout or hand an
 * existing root to bind. Bind searches for each child by id in a fixed order and constructs the
 * holder only when all eight are found. The constructor is private, so bind is the only way to get
 * an instance, and every public field is therefore non-null.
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
import com.torrovo.ui.component.AuFontTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LayoutBottomAll724LeverageTipBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView leverageRv;

  @NonNull
  public final LinearLayout llRvParent;

  @NonNull
  public final LinearLayout llTips;

  @NonNull
  public final NestedScrollView svLeverage;

  @NonNull
  public final TextView tabLeverageTitle;

  @NonNull
  public final TextView tabTierRangeTitle;

  @NonNull
  public final AuFontTextView topTips;

  @NonNull
  public final AppCompatTextView tvLeverageDescOne;

  /**
   * Only stores references; all lookups and checks happen in bind before this runs.
   */
  private LayoutBottomAll724LeverageTipBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView leverageRv, @NonNull LinearLayout llRvParent,
      @NonNull LinearLayout llTips, @NonNull NestedScrollView svLeverage,
      @NonNull TextView tabLeverageTitle, @NonNull TextView tabTierRangeTitle,
      @NonNull AuFontTextView topTips, @NonNull AppCompatTextView tvLeverageDescOne) {
    this.rootView = rootView;
    this.leverageRv = leverageRv;
    this.llRvParent = llRvParent;
    this.llTips = llTips;
    this.svLeverage = svLeverage;
    this.tabLeverageTitle = tabLeverageTitle;
    this.tabTierRangeTitle = tabTierRangeTitle;
    this.topTips = topTips;
    this.tvLeverageDescOne = tvLeverageDescOne;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBottomAll724LeverageTipBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attaching, so the caller places getRoot() into a container later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBottomAll724LeverageTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater create layout params for that parent type
    // without adding the view yet.
    View root = inflater.inflate(R.layout.layout_bottom_all724_leverage_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBottomAll724LeverageTipBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out with the id of the missing view.
    int id;
    // The order of lookups decides which id is reported when several are absent. With both ll_tips
    // and topTips missing, the break at ll_tips reports ll_tips, and topTips is never searched.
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

      id = R.id.ll_tips;
      LinearLayout llTips = ViewBindings.findChildViewById(rootView, id);
      if (llTips == null) {
        break missingId;
      }

      id = R.id.svLeverage;
      NestedScrollView svLeverage = ViewBindings.findChildViewById(rootView, id);
      if (svLeverage == null) {
        break missingId;
      }

      id = R.id.tabLeverageTitle;
      TextView tabLeverageTitle = ViewBindings.findChildViewById(rootView, id);
      if (tabLeverageTitle == null) {
        break missingId;
      }

      id = R.id.tabTierRangeTitle;
      TextView tabTierRangeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tabTierRangeTitle == null) {
        break missingId;
      }

      // The variable is typed AuFontTextView, so a view of another class under this id makes the
      // assignment throw ClassCastException.
      id = R.id.topTips;
      AuFontTextView topTips = ViewBindings.findChildViewById(rootView, id);
      if (topTips == null) {
        break missingId;
      }

      id = R.id.tvLeverageDescOne;
      AppCompatTextView tvLeverageDescOne = ViewBindings.findChildViewById(rootView, id);
      if (tvLeverageDescOne == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout; a different root type throws ClassCastException.
      return new LayoutBottomAll724LeverageTipBinding((ConstraintLayout) rootView, leverageRv,
          llRvParent, llTips, svLeverage, tabLeverageTitle, tabTierRangeTitle, topTips,
          tvLeverageDescOne);
    }
    // Reachable only by a break, with id set to the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
