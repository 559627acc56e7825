/*
 * Binds the item_perp_limit_order row layout: a ConstraintLayout root holding 26 required
 * children. These include text views, two AuButton controls, a PerpOrderTagChipView, an AuBadge
 * and layout helpers such as barriers, guidelines, a divider and a space. Both inflate overloads
 * inflate the layout and pass its root to bind. bind fetches every child by id in alphabetical
 * field order and fails on the first one that is absent. The binding it builds only holds final
 * references, so callers reach the views through its fields once bind returns.
 */
package com.quavalor.vau.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.quavalor.vau.perp.widget.PerpOrderTagChipView;
import com.quavalor.vau.trade.R;
import com.torrovo.ui.component.AuBadge;
import com.torrovo.ui.component.AuButton;
import com.torrovo.ui.component.AuFontTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemPerpLimitOrderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AuBadge auBadgePerp;

  /**
   * Barrier, Guideline and Space children are layout helpers that draw nothing. They are still
   * required here, so removing one from the layout makes bind fail even though nothing visible is
   * lost.
   */
  @NonNull
  public final Barrier barrierBeforeTpSl;

  @NonNull
  public final Barrier barrierContentBottom;

  @NonNull
  public final Barrier barrierHeaderBottom;

  @NonNull
  public final Barrier barrierMetricsBottom;

  /**
   * Typed and cast as android.widget.Space, so a view of another class under this id fails the
   * cast.
   */
  @NonNull
  public final Space bottomSpace;

  /**
   * Typed as ConstraintLayout, so the view with this id must be a ConstraintLayout or a subclass
   * of it.
   */
  @NonNull
  public final ConstraintLayout clReduceOnly;

  /**
   * Despite the cl prefix, this is held as a LinearLayoutCompat, and bind casts to that type.
   */
  @NonNull
  public final LinearLayoutCompat clTpSl;

  /**
   * Held as a plain View, so bind fetches it without any cast and accepts any view class.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final Guideline guidelineV33;

  @NonNull
  public final Guideline guidelineV66;

  /**
   * A PerpOrderTagChipView from another package; bind casts the found view to that type.
   */
  @NonNull
  public final PerpOrderTagChipView orderTagRow;

  @NonNull
  public final AuFontTextView tvAmount;

  @NonNull
  public final AuFontTextView tvAmountTitle;

  @NonNull
  public final AuFontTextView tvCreateTime;

  /**
   * Held as an AuButton rather than a text view, and cast to that type in bind. tvModify is
   * handled the same way.
   */
  @NonNull
  public final AuButton tvDelete;

  @NonNull
  public final AuFontTextView tvFilled;

  @NonNull
  public final AuFontTextView tvFilledTitle;

  @NonNull
  public final AuButton tvModify;

  @NonNull
  public final AuFontTextView tvOrderPrice;

  @NonNull
  public final AuFontTextView tvOrderPriceTitle;

  @NonNull
  public final AuFontTextView tvProdName;

  @NonNull
  public final AuFontTextView tvReduceOnlyTitle;

  @NonNull
  public final AuFontTextView tvReduceOnlyValue;

  @NonNull
  public final AuFontTextView tvTpSlTitle;

  /**
   * The one text field held as AppCompatTextView rather than AuFontTextView.
   */
  @NonNull
  public final AppCompatTextView tvTpSlValue;

  private ItemPerpLimitOrderBinding(@NonNull ConstraintLayout rootView,
      @NonNull AuBadge auBadgePerp, @NonNull Barrier barrierBeforeTpSl,
      @NonNull Barrier barrierContentBottom, @NonNull Barrier barrierHeaderBottom,
      @NonNull Barrier barrierMetricsBottom, @NonNull Space bottomSpace,
      @NonNull ConstraintLayout clReduceOnly, @NonNull LinearLayoutCompat clTpSl,
      @NonNull View divider, @NonNull Guideline guidelineV33, @NonNull Guideline guidelineV66,
      @NonNull PerpOrderTagChipView orderTagRow, @NonNull AuFontTextView tvAmount,
      @NonNull AuFontTextView tvAmountTitle, @NonNull AuFontTextView tvCreateTime,
      @NonNull AuButton tvDelete, @NonNull AuFontTextView tvFilled,
      @NonNull AuFontTextView tvFilledTitle, @NonNull AuButton tvModify,
      @NonNull AuFontTextView tvOrderPrice, @NonNull AuFontTextView tvOrderPriceTitle,
      @NonNull AuFontTextView tvProdName, @NonNull AuFontTextView tvReduceOnlyTitle,
      @NonNull AuFontTextView tvReduceOnlyValue, @NonNull AuFontTextView tvTpSlTitle,
      @NonNull AppCompatTextView tvTpSlValue) {
    this.rootView = rootView;
    this.auBadgePerp = auBadgePerp;
    this.barrierBeforeTpSl = barrierBeforeTpSl;
    this.barrierContentBottom = barrierContentBottom;
    this.barrierHeaderBottom = barrierHeaderBottom;
    this.barrierMetricsBottom = barrierMetricsBottom;
    this.bottomSpace = bottomSpace;
    this.clReduceOnly = clReduceOnly;
    this.clTpSl = clTpSl;
    this.divider = divider;
    this.guidelineV33 = guidelineV33;
    this.guidelineV66 = guidelineV66;
    this.orderTagRow = orderTagRow;
    this.tvAmount = tvAmount;
    this.tvAmountTitle = tvAmountTitle;
    this.tvCreateTime = tvCreateTime;
    this.tvDelete = tvDelete;
    this.tvFilled = tvFilled;
    this.tvFilledTitle = tvFilledTitle;
    this.tvModify = tvModify;
    this.tvOrderPrice = tvOrderPrice;
    this.tvOrderPriceTitle = tvOrderPriceTitle;
    this.tvProdName = tvProdName;
    this.tvReduceOnlyTitle = tvReduceOnlyTitle;
    this.tvReduceOnlyValue = tvReduceOnlyValue;
    this.tvTpSlTitle = tvTpSlTitle;
    this.tvTpSlValue = tvTpSlValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPerpLimitOrderBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root's own layout params are not built from a parent and the view
    // is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPerpLimitOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation itself never attaches the view. The addView step below does, and it needs a
    // non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_perp_limit_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPerpLimitOrderBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by resource name.
    int id;
    // The 26 lookups run in the order below. For example, a layout lacking both tvFilled and
    // tvModify is reported as missing tvFilled, because that check runs first and the break leaves
    // id set to it.
    missingId: {
      id = R.id.auBadgePerp;
      // Each cast requires the found view to match the declared type. A view with the right id but
      // the wrong class throws ClassCastException, not the missing-view NullPointerException.
      AuBadge auBadgePerp = (AuBadge) ViewBindings.findChildViewById(rootView, id);
      if (auBadgePerp == null) {
        break missingId;
      }

      id = R.id.barrierBeforeTpSl;
      Barrier barrierBeforeTpSl = (Barrier) ViewBindings.findChildViewById(rootView, id);
      if (barrierBeforeTpSl == null) {
        break missingId;
      }

      id = R.id.barrierContentBottom;
      Barrier barrierContentBottom = (Barrier) ViewBindings.findChildViewById(rootView, id);
      if (barrierContentBottom == null) {
        break missingId;
      }

      id = R.id.barrierHeaderBottom;
      Barrier barrierHeaderBottom = (Barrier) ViewBindings.findChildViewById(rootView, id);
      if (barrierHeaderBottom == null) {
        break missingId;
      }

      id = R.id.barrierMetricsBottom;
      Barrier barrierMetricsBottom = (Barrier) ViewBindings.findChildViewById(rootView, id);
      if (barrierMetricsBottom == null) {
        break missingId;
      }

      id = R.id.bottomSpace;
      Space bottomSpace = (Space) ViewBindings.findChildViewById(rootView, id);
      if (bottomSpace == null) {
        break missingId;
      }

      id = R.id.clReduceOnly;
      ConstraintLayout clReduceOnly = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clReduceOnly == null) {
        break missingId;
      }

      id = R.id.clTpSl;
      LinearLayoutCompat clTpSl = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
      if (clTpSl == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // The resource id keeps the underscore spelling guideline_v33 while the field is
      // guidelineV33. An error message for this child shows the resource spelling.
      id = R.id.guideline_v33;
      Guideline guidelineV33 = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guidelineV33 == null) {
        break missingId;
      }

      id = R.id.guideline_v66;
      Guideline guidelineV66 = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guidelineV66 == null) {
        break missingId;
      }

      id = R.id.orderTagRow;
      PerpOrderTagChipView orderTagRow = (PerpOrderTagChipView) ViewBindings.findChildViewById(rootView, id);
      if (orderTagRow == null) {
        break missingId;
      }

      id = R.id.tvAmount;
      AuFontTextView tvAmount = (AuFontTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAmount == null) {
        break missingId;
      }

      id = R.id.tvAmountTitle;
      AuFontTextView tvAmountTitle = (AuFontTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAmountTitle == null) {
        break missingId;
      }

      id = R.id.tvCreateTime;
      AuFontTextView tvCreateTime = (AuFontTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCreateTime == null) {
        break missingId;
      }

      id = R.id.tvDelete;
      AuButton tvDelete = (AuButton) ViewBindings.findChildViewById(rootView, id);
      if (tvDelete == null) {
        break missingId;
      }

      id = R.id.tvFilled;
      AuFontTextView tvFilled = (AuFontTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvFilled == null) {
        break missingId;
      }

      id = R.id.tvFilledTitle;
      AuFontTextView tvFilledTitle = (AuFontTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvFilledTitle == null) {
        break missingId;
      }

      id = R.id.tvModify;
      AuButton tvModify = (AuButton) ViewBindings.findChildViewById(rootView, id);
      if (tvModify == null) {
        break missingId;
      }

      id = R.id.tvOrderPrice;
      AuFontTextView tvOrderPrice = (AuFontTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvOrderPrice == null) {
        break missingId;
      }

      id = R.id.tvOrderPriceTitle;
      AuFontTextView tvOrderPriceTitle = (AuFontTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvOrderPriceTitle == null) {
        break missingId;
      }

      id = R.id.tvProdName;
      AuFontTextView tvProdName = (AuFontTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvProdName == null) {
        break missingId;
      }

      id = R.id.tvReduceOnlyTitle;
      AuFontTextView tvReduceOnlyTitle = (AuFontTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvReduceOnlyTitle == null) {
        break missingId;
      }

      id = R.id.tvReduceOnlyValue;
      AuFontTextView tvReduceOnlyValue = (AuFontTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvReduceOnlyValue == null) {
        break missingId;
      }

      id = R.id.tvTpSlTitle;
      AuFontTextView tvTpSlTitle = (AuFontTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTpSlTitle == null) {
        break missingId;
      }

      id = R.id.tvTpSlValue;
      // Cast to AppCompatTextView to match the field type, so a view under this id that is not an
      // AppCompatTextView or a subclass fails the cast.
      AppCompatTextView tvTpSlValue = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTpSlValue == null) {
        break missingId;
      }

      // Reached only when all 26 lookups succeed. The root is cast to ConstraintLayout here, so
      // calling bind on any other root type throws ClassCastException.
      return new ItemPerpLimitOrderBinding((ConstraintLayout) rootView, auBadgePerp,
          barrierBeforeTpSl, barrierContentBottom, barrierHeaderBottom, barrierMetricsBottom,
          bottomSpace, clReduceOnly, clTpSl, divider, guidelineV33, guidelineV66, orderTagRow,
          tvAmount, tvAmountTitle, tvCreateTime, tvDelete, tvFilled, tvFilledTitle, tvModify,
          tvOrderPrice, tvOrderPriceTitle, tvProdName, tvReduceOnlyTitle, tvReduceOnlyValue,
          tvTpSlTitle, tvTpSlValue);
    }
    // id still holds the child whose lookup broke the block. getResourceName gives its full
    // package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
