/*
 * Holds typed references to fourteen views under a ConstraintLayout root, so callers reach them
 * without their own findViewById calls. The views include text views, images, a FlexboxLayout, a
 * divider, a Barrier, two plain Views and a ViewStub. Both inflate overloads create the tree and
 * pass its root to bind, which looks up all fourteen by id in a fixed order, then casts the root
 * and calls the private constructor. If any lookup returns null, nothing is built and a
 * NullPointerException names the first missing id. The fields are final and set once, so a binding
 * never switches to another tree.
 */
package com.quavalor.vau.wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.flexbox.FlexboxLayout;
import com.quavalor.vau.base.ui.widget.DashLineTextView;
import com.quavalor.vau.wallet.R;
import com.torrovo.ui.component.AuDivider;
import com.torrovo.ui.component.AuMotionText;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class AccountViewHeadFundsTotalValueBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A Barrier is a ConstraintLayout helper, but it is looked up and cast like any child view, so
   * the layout must give it this id or bind fails.
   */
  @NonNull
  public final Barrier barrieEndView;

  @NonNull
  public final AuDivider divider;

  @NonNull
  public final FlexboxLayout flexLayoutPnL;

  @NonNull
  public final AppCompatImageView ivEyes;

  /**
   * ivEyesExpend and tvEquityValueBg are held as plain View, so the layout may use any view class
   * under those ids without breaking bind.
   */
  @NonNull
  public final View ivEyesExpend;

  @NonNull
  public final AppCompatImageView ivHistory;

  @NonNull
  public final AppCompatTextView tvAccountTitle;

  @NonNull
  public final View tvEquityValueBg;

  @NonNull
  public final AppCompatTextView tvTotalPnL;

  @NonNull
  public final DashLineTextView tvTotalPnLTitle;

  @NonNull
  public final AuMotionText tvTotalValue;

  @NonNull
  public final AppCompatTextView tvTotalValueCurrency;

  @NonNull
  public final DashLineTextView tvTotalValueTitle;

  /**
   * This stub reference is only meaningful until the stub is inflated. After that the stub is gone
   * from the tree, and the inflated view must be reached another way.
   */
  @NonNull
  public final ViewStub vsAssetsChart;

  private AccountViewHeadFundsTotalValueBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier barrieEndView, @NonNull AuDivider divider,
      @NonNull FlexboxLayout flexLayoutPnL, @NonNull AppCompatImageView ivEyes,
      @NonNull View ivEyesExpend, @NonNull AppCompatImageView ivHistory,
      @NonNull AppCompatTextView tvAccountTitle, @NonNull View tvEquityValueBg,
      @NonNull AppCompatTextView tvTotalPnL, @NonNull DashLineTextView tvTotalPnLTitle,
      @NonNull AuMotionText tvTotalValue, @NonNull AppCompatTextView tvTotalValueCurrency,
      @NonNull DashLineTextView tvTotalValueTitle, @NonNull ViewStub vsAssetsChart) {
    this.rootView = rootView;
    this.barrieEndView = barrieEndView;
    this.divider = divider;
    this.flexLayoutPnL = flexLayoutPnL;
    this.ivEyes = ivEyes;
    this.ivEyesExpend = ivEyesExpend;
    this.ivHistory = ivHistory;
    this.tvAccountTitle = tvAccountTitle;
    this.tvEquityValueBg = tvEquityValueBg;
    this.tvTotalPnL = tvTotalPnL;
    this.tvTotalPnLTitle = tvTotalPnLTitle;
    this.tvTotalValue = tvTotalValue;
    this.tvTotalValueCurrency = tvTotalValueCurrency;
    this.tvTotalValueTitle = tvTotalValueTitle;
    this.vsAssetsChart = vsAssetsChart;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountViewHeadFundsTotalValueBinding inflate(
      @NonNull LayoutInflater inflater) {
    // This form passes a null parent and false, so the root gets no parent layout params and is
    // left detached for the caller to add.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountViewHeadFundsTotalValueBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by hand with addView instead of through the inflater. Callers
    // passing true must also pass a non-null parent.
    View root = inflater.inflate(R.layout.account_view_head_funds_total_value, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountViewHeadFundsTotalValueBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the id before its lookup, so when a break leaves the block, id names the
    // view that was missing. For example, if ivEyes is absent, the first three lookups succeed, id
    // is set to R.id.ivEyes and the null check breaks. The message then names ivEyes, and the
    // later ten lookups are never tried.
    missingId: {
      id = R.id.barrieEndView;
      Barrier barrieEndView = (Barrier) ViewBindings.findChildViewById(rootView, id);
      if (barrieEndView == null) {
        break missingId;
      }

      id = R.id.divider;
      AuDivider divider = (AuDivider) ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.flexLayoutPnL;
      FlexboxLayout flexLayoutPnL = (FlexboxLayout) ViewBindings.findChildViewById(rootView, id);
      if (flexLayoutPnL == null) {
        break missingId;
      }

      id = R.id.ivEyes;
      AppCompatImageView ivEyes = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivEyes == null) {
        break missingId;
      }

      id = R.id.ivEyesExpend;
      View ivEyesExpend = ViewBindings.findChildViewById(rootView, id);
      if (ivEyesExpend == null) {
        break missingId;
      }

      id = R.id.ivHistory;
      AppCompatImageView ivHistory = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivHistory == null) {
        break missingId;
      }

      id = R.id.tvAccountTitle;
      AppCompatTextView tvAccountTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAccountTitle == null) {
        break missingId;
      }

      id = R.id.tvEquityValueBg;
      View tvEquityValueBg = ViewBindings.findChildViewById(rootView, id);
      if (tvEquityValueBg == null) {
        break missingId;
      }

      id = R.id.tvTotalPnL;
      AppCompatTextView tvTotalPnL = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTotalPnL == null) {
        break missingId;
      }

      id = R.id.tvTotalPnLTitle;
      DashLineTextView tvTotalPnLTitle = (DashLineTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTotalPnLTitle == null) {
        break missingId;
      }

      id = R.id.tvTotalValue;
      AuMotionText tvTotalValue = (AuMotionText) ViewBindings.findChildViewById(rootView, id);
      if (tvTotalValue == null) {
        break missingId;
      }

      id = R.id.tvTotalValueCurrency;
      AppCompatTextView tvTotalValueCurrency = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTotalValueCurrency == null) {
        break missingId;
      }

      id = R.id.tvTotalValueTitle;
      DashLineTextView tvTotalValueTitle = (DashLineTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTotalValueTitle == null) {
        break missingId;
      }

      id = R.id.vsAssetsChart;
      ViewStub vsAssetsChart = (ViewStub) ViewBindings.findChildViewById(rootView, id);
      if (vsAssetsChart == null) {
        break missingId;
      }

      // The root cast comes last, after all lookups. A root that is not a ConstraintLayout passes
      // every lookup and then fails here with ClassCastException.
      return new AccountViewHeadFundsTotalValueBinding((ConstraintLayout) rootView, barrieEndView,
          divider, flexLayoutPnL, ivEyes, ivEyesExpend, ivHistory, tvAccountTitle, tvEquityValueBg,
          tvTotalPnL, tvTotalPnLTitle, tvTotalValue, tvTotalValueCurrency, tvTotalValueTitle,
          vsAssetsChart);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
