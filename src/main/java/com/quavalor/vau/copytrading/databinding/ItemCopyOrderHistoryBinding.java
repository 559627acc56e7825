/*
 * Holds typed references to the views of the item_copy_order_history layout, so callers reach them
 * without repeated lookups. Either inflate overload builds the view tree and hands its root to
 * bind. Bind resolves each required child by id and throws at the first one that is absent;
 * otherwise it passes every reference to the private constructor. The root is exposed twice,
 * through getRoot() and as ctlParent, because bind takes that view from the root cast rather than
 * from a lookup. All fields are final, so a binding keeps the views that existed when it was
 * bound.
 */
package com.quavalor.vau.copytrading.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.quavalor.vau.base.ui.widget.DashLineTextView;
import com.quavalor.vau.copytrading.R;
import com.torrovo.ui.component.AuButton;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemCopyOrderHistoryBinding implements ViewBinding {
  /**
   * The top-level view given to bind. Once auButtonClose is found, a root that is not a
   * ConstraintLayout makes bind fail with a ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AuButton auButtonClose;

  /**
   * This is the same object as rootView, because bind assigns it from the root cast and not from a
   * child lookup.
   */
  @NonNull
  public final ConstraintLayout ctlParent;

  /**
   * Filled from R.id.guideline_v33, so the field name differs from the resource id only by its
   * dropped underscores.
   */
  @NonNull
  public final Guideline guidelineV33;

  @NonNull
  public final Guideline guidelineV66;

  @NonNull
  public final View line;

  @NonNull
  public final AppCompatTextView tvCurrentPrice;

  @NonNull
  public final AppCompatTextView tvCurrentPriceTitle;

  @NonNull
  public final AppCompatTextView tvOpenPrice;

  @NonNull
  public final AppCompatTextView tvOpenPriceTitle;

  @NonNull
  public final AppCompatTextView tvOrderId;

  @NonNull
  public final AppCompatTextView tvOrderType;

  @NonNull
  public final AppCompatTextView tvPnl;

  /**
   * This is the only field typed as DashLineTextView. The view under R.id.tvPnlTitle must be of
   * that class, or the cast in bind throws.
   */
  @NonNull
  public final DashLineTextView tvPnlTitle;

  @NonNull
  public final AppCompatTextView tvProdName;

  @NonNull
  public final AppCompatTextView tvVolume;

  @NonNull
  public final AppCompatTextView tvVolumeTitle;

  /**
   * Only bind calls this constructor, and bind has already checked every argument for null, so the
   * constructor just stores the references.
   */
  private ItemCopyOrderHistoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull AuButton auButtonClose, @NonNull ConstraintLayout ctlParent,
      @NonNull Guideline guidelineV33, @NonNull Guideline guidelineV66, @NonNull View line,
      @NonNull AppCompatTextView tvCurrentPrice, @NonNull AppCompatTextView tvCurrentPriceTitle,
      @NonNull AppCompatTextView tvOpenPrice, @NonNull AppCompatTextView tvOpenPriceTitle,
      @NonNull AppCompatTextView tvOrderId, @NonNull AppCompatTextView tvOrderType,
      @NonNull AppCompatTextView tvPnl, @NonNull DashLineTextView tvPnlTitle,
      @NonNull AppCompatTextView tvProdName, @NonNull AppCompatTextView tvVolume,
      @NonNull AppCompatTextView tvVolumeTitle) {
    this.rootView = rootView;
    this.auButtonClose = auButtonClose;
    this.ctlParent = ctlParent;
    this.guidelineV33 = guidelineV33;
    this.guidelineV66 = guidelineV66;
    this.line = line;
    this.tvCurrentPrice = tvCurrentPrice;
    this.tvCurrentPriceTitle = tvCurrentPriceTitle;
    this.tvOpenPrice = tvOpenPrice;
    this.tvOpenPriceTitle = tvOpenPriceTitle;
    this.tvOrderId = tvOrderId;
    this.tvOrderType = tvOrderType;
    this.tvPnl = tvPnl;
    this.tvPnlTitle = tvPnlTitle;
    this.tvProdName = tvProdName;
    this.tvVolume = tvVolume;
    this.tvVolumeTitle = tvVolumeTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the layout root has no container to build LayoutParams from and is
   * never attached.
   */
  @NonNull
  public static ItemCopyOrderHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCopyOrderHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes attachToRoot false, so the parent only supplies LayoutParams. Attaching
    // happens separately below, because with true inflate would return the parent and bind would
    // receive the wrong root.
    View root = inflater.inflate(R.layout.item_copy_order_history, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCopyOrderHistoryBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required child view that is missing.
    int id;
    // Each step writes id before it searches, so after a break id names exactly the view that was
    // not found. The checks run in the order listed here, so if both tvOrderId and tvPnl are
    // absent, tvOrderId is the one reported.
    missingId: {
      id = R.id.auButtonClose;
      AuButton auButtonClose = (AuButton) ViewBindings.findChildViewById(rootView, id);
      if (auButtonClose == null) {
        break missingId;
      }

      // No lookup is done here, because the root itself is this view; it cannot be missing and
      // sets no id.
      ConstraintLayout ctlParent = (ConstraintLayout) rootView;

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

      id = R.id.line;
      // line is kept as a plain View, so no cast is applied and a view of any class under
      // R.id.line is accepted.
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.tvCurrentPrice;
      AppCompatTextView tvCurrentPrice = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentPrice == null) {
        break missingId;
      }

      id = R.id.tvCurrentPriceTitle;
      AppCompatTextView tvCurrentPriceTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentPriceTitle == null) {
        break missingId;
      }

      id = R.id.tvOpenPrice;
      AppCompatTextView tvOpenPrice = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvOpenPrice == null) {
        break missingId;
      }

      id = R.id.tvOpenPriceTitle;
      AppCompatTextView tvOpenPriceTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvOpenPriceTitle == null) {
        break missingId;
      }

      id = R.id.tvOrderId;
      AppCompatTextView tvOrderId = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvOrderId == null) {
        break missingId;
      }

      id = R.id.tvOrderType;
      AppCompatTextView tvOrderType = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvOrderType == null) {
        break missingId;
      }

      id = R.id.tvPnl;
      AppCompatTextView tvPnl = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPnl == null) {
        break missingId;
      }

      id = R.id.tvPnlTitle;
      DashLineTextView tvPnlTitle = (DashLineTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPnlTitle == null) {
        break missingId;
      }

      id = R.id.tvProdName;
      AppCompatTextView tvProdName = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvProdName == null) {
        break missingId;
      }

      id = R.id.tvVolume;
      AppCompatTextView tvVolume = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvVolume == null) {
        break missingId;
      }

      id = R.id.tvVolumeTitle;
      AppCompatTextView tvVolumeTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvVolumeTitle == null) {
        break missingId;
      }

      // Reached only when all fifteen child lookups returned non-null. rootView is passed twice,
      // once as the root and once as ctlParent.
      return new ItemCopyOrderHistoryBinding((ConstraintLayout) rootView, auButtonClose, ctlParent,
          guidelineV33, guidelineV66, line, tvCurrentPrice, tvCurrentPriceTitle, tvOpenPrice,
          tvOpenPriceTitle, tvOrderId, tvOrderType, tvPnl, tvPnlTitle, tvProdName, tvVolume,
          tvVolumeTitle);
    }
    // Turns the numeric id back into its package:type/name resource string. For example, a missing
    // tvPnl is reported by that full name instead of an integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Binding fails here with a NullPointerException. When attachToParent was true, the root has
    // already been added to the parent before this throw.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
