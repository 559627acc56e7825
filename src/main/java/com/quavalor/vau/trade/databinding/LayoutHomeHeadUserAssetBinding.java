/*
 * Binds sixteen named child views of a layout that is inflated straight into a parent supplied by
 * the caller. inflate attaches the layout to that parent and then binds the parent itself, so
 * getRoot returns the parent rather than a view created from the layout. bind looks up every child
 * in a fixed order and throws on the first one it cannot find. Any layout variant under this
 * resource name must therefore provide every id listed, with matching classes.
 */
package com.quavalor.vau.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Group;

import com.quavalor.vau.base.ui.widget.DashLineTextView;
import com.quavalor.vau.trade.R;
import com.torrovo.ui.component.AuButton;
import com.torrovo.ui.component.AuMotionText;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LayoutHomeHeadUserAssetBinding implements ViewBinding {
  /**
   * The view bind was given, which after inflate is the caller's parent, not a view created from
   * the layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatImageView ivArrow;

  /**
   * Typed as plain View, as are the other Expend fields and topView, so any view class with this
   * id satisfies bind.
   */
  @NonNull
  public final View ivArrowExpend;

  @NonNull
  public final AppCompatImageView ivEyes;

  @NonNull
  public final View ivEyesExpend;

  @NonNull
  public final AppCompatImageView ivXiaLa;

  @NonNull
  public final View topView;

  /**
   * The field keeps pointing at the stub even after it is inflated; ViewStub.inflate removes the
   * stub from its parent, and a second inflate call on it fails.
   */
  @NonNull
  public final ViewStub trendChartViewStub;

  @NonNull
  public final AuButton tvDeposit;

  @NonNull
  public final DashLineTextView tvEquityTitle;

  @NonNull
  public final AppCompatTextView tvEquityUnit;

  @NonNull
  public final View tvEquityUnitExpend;

  /**
   * A ConstraintLayout Group; setting its visibility applies to every view it references.
   */
  @NonNull
  public final Group tvEquityUnitGroup;

  @NonNull
  public final AuMotionText tvEquityValue;

  @NonNull
  public final View tvEquityValueBg;

  @NonNull
  public final DashLineTextView tvTotalPnL;

  @NonNull
  public final AppCompatTextView tvTotalPnLValue;

  private LayoutHomeHeadUserAssetBinding(@NonNull View rootView,
      @NonNull AppCompatImageView ivArrow, @NonNull View ivArrowExpend,
      @NonNull AppCompatImageView ivEyes, @NonNull View ivEyesExpend,
      @NonNull AppCompatImageView ivXiaLa, @NonNull View topView,
      @NonNull ViewStub trendChartViewStub, @NonNull AuButton tvDeposit,
      @NonNull DashLineTextView tvEquityTitle, @NonNull AppCompatTextView tvEquityUnit,
      @NonNull View tvEquityUnitExpend, @NonNull Group tvEquityUnitGroup,
      @NonNull AuMotionText tvEquityValue, @NonNull View tvEquityValueBg,
      @NonNull DashLineTextView tvTotalPnL, @NonNull AppCompatTextView tvTotalPnLValue) {
    this.rootView = rootView;
    this.ivArrow = ivArrow;
    this.ivArrowExpend = ivArrowExpend;
    this.ivEyes = ivEyes;
    this.ivEyesExpend = ivEyesExpend;
    this.ivXiaLa = ivXiaLa;
    this.topView = topView;
    this.trendChartViewStub = trendChartViewStub;
    this.tvDeposit = tvDeposit;
    this.tvEquityTitle = tvEquityTitle;
    this.tvEquityUnit = tvEquityUnit;
    this.tvEquityUnitExpend = tvEquityUnitExpend;
    this.tvEquityUnitGroup = tvEquityUnitGroup;
    this.tvEquityValue = tvEquityValue;
    this.tvEquityValueBg = tvEquityValueBg;
    this.tvTotalPnL = tvTotalPnL;
    this.tvTotalPnLValue = tvTotalPnLValue;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHomeHeadUserAssetBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // parent is required because the layout is always attached to it, and bind then searches it.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root and no attach flag, inflate attaches the layout's views to parent,
    // which is why parent, not the return value, is bound.
    inflater.inflate(R.layout.layout_home_head_user_asset, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutHomeHeadUserAssetBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it names the first view that was not found, for the
    // exception message.
    int id;
    // Breaking out of this block skips the return and falls through to the throw; reaching its end
    // returns a complete binding.
    missingId: {
      id = R.id.ivArrow;
      // findChildViewById returns null when no view below rootView has the id; a view with the id
      // but a different class fails the cast with ClassCastException instead of the missing-id
      // message.
      AppCompatImageView ivArrow = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.ivArrowExpend;
      View ivArrowExpend = ViewBindings.findChildViewById(rootView, id);
      if (ivArrowExpend == null) {
        break missingId;
      }

      // Lookups stop at the first miss: if ivEyes and tvDeposit are both absent, only ivEyes is
      // reported.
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

      id = R.id.ivXiaLa;
      AppCompatImageView ivXiaLa = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivXiaLa == null) {
        break missingId;
      }

      id = R.id.topView;
      View topView = ViewBindings.findChildViewById(rootView, id);
      if (topView == null) {
        break missingId;
      }

      id = R.id.trendChartViewStub;
      ViewStub trendChartViewStub = (ViewStub) ViewBindings.findChildViewById(rootView, id);
      if (trendChartViewStub == null) {
        break missingId;
      }

      id = R.id.tvDeposit;
      AuButton tvDeposit = (AuButton) ViewBindings.findChildViewById(rootView, id);
      if (tvDeposit == null) {
        break missingId;
      }

      id = R.id.tvEquityTitle;
      DashLineTextView tvEquityTitle = (DashLineTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvEquityTitle == null) {
        break missingId;
      }

      id = R.id.tvEquityUnit;
      AppCompatTextView tvEquityUnit = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvEquityUnit == null) {
        break missingId;
      }

      id = R.id.tvEquityUnitExpend;
      View tvEquityUnitExpend = ViewBindings.findChildViewById(rootView, id);
      if (tvEquityUnitExpend == null) {
        break missingId;
      }

      id = R.id.tvEquityUnitGroup;
      Group tvEquityUnitGroup = (Group) ViewBindings.findChildViewById(rootView, id);
      if (tvEquityUnitGroup == null) {
        break missingId;
      }

      id = R.id.tvEquityValue;
      AuMotionText tvEquityValue = (AuMotionText) ViewBindings.findChildViewById(rootView, id);
      if (tvEquityValue == null) {
        break missingId;
      }

      id = R.id.tvEquityValueBg;
      View tvEquityValueBg = ViewBindings.findChildViewById(rootView, id);
      if (tvEquityValueBg == null) {
        break missingId;
      }

      id = R.id.tvTotalPnL;
      DashLineTextView tvTotalPnL = (DashLineTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTotalPnL == null) {
        break missingId;
      }

      id = R.id.tvTotalPnLValue;
      AppCompatTextView tvTotalPnLValue = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTotalPnLValue == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups succeeded, so every @NonNull field holds a found
      // view.
      return new LayoutHomeHeadUserAssetBinding(rootView, ivArrow, ivArrowExpend, ivEyes,
          ivEyesExpend, ivXiaLa, topView, trendChartViewStub, tvDeposit, tvEquityTitle, tvEquityUnit,
          tvEquityUnitExpend, tvEquityUnitGroup, tvEquityValue, tvEquityValueBg, tvTotalPnL,
          tvTotalPnLValue);
    }
    // getResourceName turns the numeric id into its package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // No partial binding is ever returned; one missing id fails the whole bind.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
