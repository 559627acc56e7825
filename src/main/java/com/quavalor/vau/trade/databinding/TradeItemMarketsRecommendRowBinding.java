/*
 * Binds the children of the trade_item_markets_recommend_row layout to typed fields. inflate
 * creates the tree from that layout and passes its root to bind, which resolves nine children by
 * id in a fixed order. A binding is built only when all nine were found; the first missing one
 * ends the lookups and is named in a NullPointerException. The root must be a ConstraintLayout,
 * since bind casts it to that type.
 */
package com.quavalor.vau.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.quavalor.vau.trade.R;
import com.torrovo.ui.component.AuBadge;
import com.torrovo.ui.component.AuCheckBox;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class TradeItemMarketsRecommendRowBinding implements ViewBinding {
  /**
   * Root of the row, returned by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AuBadge auBadgeCategory;

  @NonNull
  public final Guideline guidelineEnd;

  @NonNull
  public final AppCompatImageView ivProductIcon;

  /**
   * Must be an AuCheckBox or a subclass; any other type makes the cast in bind throw
   * ClassCastException.
   */
  @NonNull
  public final AuCheckBox mIvCheck;

  @NonNull
  public final View marketsRowBottomInset;

  @NonNull
  public final AppCompatTextView tvFullName;

  @NonNull
  public final AppCompatTextView tvPrice;

  @NonNull
  public final AppCompatTextView tvRose;

  @NonNull
  public final AppCompatTextView tvSymbol;

  /**
   * Private, so bind is the only way to create an instance, and only after all nine children
   * exist.
   */
  private TradeItemMarketsRecommendRowBinding(@NonNull ConstraintLayout rootView,
      @NonNull AuBadge auBadgeCategory, @NonNull Guideline guidelineEnd,
      @NonNull AppCompatImageView ivProductIcon, @NonNull AuCheckBox mIvCheck,
      @NonNull View marketsRowBottomInset, @NonNull AppCompatTextView tvFullName,
      @NonNull AppCompatTextView tvPrice, @NonNull AppCompatTextView tvRose,
      @NonNull AppCompatTextView tvSymbol) {
    this.rootView = rootView;
    this.auBadgeCategory = auBadgeCategory;
    this.guidelineEnd = guidelineEnd;
    this.ivProductIcon = ivProductIcon;
    this.mIvCheck = mIvCheck;
    this.marketsRowBottomInset = marketsRowBottomInset;
    this.tvFullName = tvFullName;
    this.tvPrice = tvPrice;
    this.tvRose = tvRose;
    this.tvSymbol = tvSymbol;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TradeItemMarketsRecommendRowBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root has no parent layout params and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TradeItemMarketsRecommendRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the value returned is the layout root and not the parent. A given
    // parent still supplies layout params, and the attach happens in the next step.
    View root = inflater.inflate(R.layout.trade_item_markets_recommend_row, parent, false);
    // When this flag is true, parent must be non-null, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Can bind a view inflated from this layout by any means, not only by inflate.
   */
  @NonNull
  public static TradeItemMarketsRecommendRowBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    missingId: {
      // Lookups run in this order. If auBadgeCategory is present but mIvCheck and tvPrice are both
      // absent, id holds R.id.mIvCheck when the block is left.
      id = R.id.auBadgeCategory;
      AuBadge auBadgeCategory = (AuBadge) ViewBindings.findChildViewById(rootView, id);
      if (auBadgeCategory == null) {
        break missingId;
      }

      id = R.id.guidelineEnd;
      Guideline guidelineEnd = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guidelineEnd == null) {
        break missingId;
      }

      id = R.id.ivProductIcon;
      AppCompatImageView ivProductIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivProductIcon == null) {
        break missingId;
      }

      id = R.id.mIvCheck;
      AuCheckBox mIvCheck = (AuCheckBox) ViewBindings.findChildViewById(rootView, id);
      if (mIvCheck == null) {
        break missingId;
      }

      id = R.id.marketsRowBottomInset;
      // Kept as a plain View, so any view type under this id is accepted.
      View marketsRowBottomInset = ViewBindings.findChildViewById(rootView, id);
      if (marketsRowBottomInset == null) {
        break missingId;
      }

      id = R.id.tvFullName;
      AppCompatTextView tvFullName = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvFullName == null) {
        break missingId;
      }

      id = R.id.tvPrice;
      AppCompatTextView tvPrice = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tvRose;
      AppCompatTextView tvRose = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvRose == null) {
        break missingId;
      }

      id = R.id.tvSymbol;
      AppCompatTextView tvSymbol = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSymbol == null) {
        break missingId;
      }

      // Reached only when all nine lookups returned views; a root of another type throws
      // ClassCastException at this cast.
      return new TradeItemMarketsRecommendRowBinding((ConstraintLayout) rootView, auBadgeCategory,
          guidelineEnd, ivProductIcon, mIvCheck, marketsRowBottomInset, tvFullName, tvPrice, tvRose,
          tvSymbol);
    }
    // Converts the numeric id into a readable name, package:type/entry, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws rather than returning null, so no partly filled binding is ever handed back.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
