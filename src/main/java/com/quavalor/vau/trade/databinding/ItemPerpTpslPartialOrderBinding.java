/*
 * Caches typed references to the ID-bearing child views of the item_perp_tpsl_partial_order
 * layout, rooted in a ConstraintLayout. Callers get an instance through inflate, which builds the
 * tree and then calls bind, or through bind on a tree they already have. bind resolves each child
 * by ID in a fixed order and constructs the binding only when every lookup succeeds; otherwise it
 * throws naming the first absent ID. The resulting object is immutable and only exposes the views.
 */
package com.quavalor.vau.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavalor.vau.trade.R;
import com.torrovo.ui.component.AuButton;
import com.torrovo.ui.component.AuDivider;

/**
 * Exposes the layout's views as final public fields; getRoot serves callers that only need the
 * ViewBinding interface.
 */
public final class ItemPerpTpslPartialOrderBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout because bind casts to it; a root of another type throws
   * ClassCastException after all child lookups pass.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Four barriers are bound here; each is positioned from the views it references, so they are
   * exposed only for runtime constraint changes.
   */
  @NonNull
  public final Barrier barrierButtonsBottom;

  @NonNull
  public final Barrier barrierMetricsBottom;

  @NonNull
  public final Barrier barrierOrderRowBottom;

  @NonNull
  public final Barrier barrierTriggerBottom;

  /**
   * R.id.divider is a single shared integer, so the same ID also names a view in other layouts;
   * lookups stay correct because each one searches only under this binding's root.
   */
  @NonNull
  public final AuDivider divider;

  @NonNull
  public final Guideline guidelineV33;

  @NonNull
  public final Guideline guidelineV66;

  /**
   * Guidelines hold positions only; changing their percent or offset at runtime moves every view
   * constrained to them.
   */
  @NonNull
  public final Guideline guidelineVerticalHalf;

  /**
   * A LinearLayoutCompat, unlike the other bound children, so any views it contains are positioned
   * by its own linear rules rather than by the ConstraintLayout.
   */
  @NonNull
  public final LinearLayoutCompat llEstPnl;

  @NonNull
  public final AppCompatTextView tvAmount;

  @NonNull
  public final AppCompatTextView tvAmountTitle;

  @NonNull
  public final AppCompatTextView tvCreateTime;

  @NonNull
  public final AuButton tvDelete;

  @NonNull
  public final AppCompatTextView tvEstPnlLabel;

  @NonNull
  public final AppCompatTextView tvEstPnlValue;

  @NonNull
  public final AuButton tvModify;

  @NonNull
  public final AppCompatTextView tvSlOrderTitle;

  @NonNull
  public final AppCompatTextView tvSlOrderValue;

  @NonNull
  public final AppCompatTextView tvSlTriggerTitle;

  @NonNull
  public final AppCompatTextView tvSlTriggerValue;

  @NonNull
  public final AppCompatTextView tvTpOrderTitle;

  @NonNull
  public final AppCompatTextView tvTpOrderValue;

  @NonNull
  public final AppCompatTextView tvTpTriggerTitle;

  @NonNull
  public final AppCompatTextView tvTpTriggerValue;

  /**
   * Private so construction always goes through bind, which guarantees each argument is non-null
   * before this runs.
   */
  private ItemPerpTpslPartialOrderBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier barrierButtonsBottom, @NonNull Barrier barrierMetricsBottom,
      @NonNull Barrier barrierOrderRowBottom, @NonNull Barrier barrierTriggerBottom,
      @NonNull AuDivider divider, @NonNull Guideline guidelineV33, @NonNull Guideline guidelineV66,
      @NonNull Guideline guidelineVerticalHalf, @NonNull LinearLayoutCompat llEstPnl,
      @NonNull AppCompatTextView tvAmount, @NonNull AppCompatTextView tvAmountTitle,
      @NonNull AppCompatTextView tvCreateTime, @NonNull AuButton tvDelete,
      @NonNull AppCompatTextView tvEstPnlLabel, @NonNull AppCompatTextView tvEstPnlValue,
      @NonNull AuButton tvModify, @NonNull AppCompatTextView tvSlOrderTitle,
      @NonNull AppCompatTextView tvSlOrderValue, @NonNull AppCompatTextView tvSlTriggerTitle,
      @NonNull AppCompatTextView tvSlTriggerValue, @NonNull AppCompatTextView tvTpOrderTitle,
      @NonNull AppCompatTextView tvTpOrderValue, @NonNull AppCompatTextView tvTpTriggerTitle,
      @NonNull AppCompatTextView tvTpTriggerValue) {
    this.rootView = rootView;
    this.barrierButtonsBottom = barrierButtonsBottom;
    this.barrierMetricsBottom = barrierMetricsBottom;
    this.barrierOrderRowBottom = barrierOrderRowBottom;
    this.barrierTriggerBottom = barrierTriggerBottom;
    this.divider = divider;
    this.guidelineV33 = guidelineV33;
    this.guidelineV66 = guidelineV66;
    this.guidelineVerticalHalf = guidelineVerticalHalf;
    this.llEstPnl = llEstPnl;
    this.tvAmount = tvAmount;
    this.tvAmountTitle = tvAmountTitle;
    this.tvCreateTime = tvCreateTime;
    this.tvDelete = tvDelete;
    this.tvEstPnlLabel = tvEstPnlLabel;
    this.tvEstPnlValue = tvEstPnlValue;
    this.tvModify = tvModify;
    this.tvSlOrderTitle = tvSlOrderTitle;
    this.tvSlOrderValue = tvSlOrderValue;
    this.tvSlTriggerTitle = tvSlTriggerTitle;
    this.tvSlTriggerValue = tvSlTriggerValue;
    this.tvTpOrderTitle = tvTpOrderTitle;
    this.tvTpOrderValue = tvTpOrderValue;
    this.tvTpTriggerTitle = tvTpTriggerTitle;
    this.tvTpTriggerValue = tvTpTriggerValue;
  }

  /**
   * Returns the root given to bind, cast to ConstraintLayout, so callers can use its API without
   * casting again.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root's layout_* attributes get no parent-generated layout
   * params until it is added somewhere.
   */
  @NonNull
  public static ItemPerpTpslPartialOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPerpTpslPartialOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the inflater return the layout root itself, which is
    // what bind must receive; the parent argument only shapes the layout params.
    View root = inflater.inflate(R.layout.item_perp_tpsl_partial_order, parent, false);
    // The manual addView means true for attachToParent is valid only together with a non-null
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // Bound after any attachment, so the fields refer to the views now in the hierarchy.
    return bind(root);
  }

  /**
   * Accepts any already-inflated tree; children are found among rootView's descendants, not
   * rootView itself.
   */
  @NonNull
  public static ItemPerpTpslPartialOrderBinding bind(@NonNull View rootView) {
    // Kept outside the labeled block so the last attempted ID survives a break and can be turned
    // into a name below.
    int id;
    // Any failed lookup jumps past the return to the throw. Order matters: with both llEstPnl and
    // tvTpTriggerValue absent, llEstPnl is checked earlier and is the one reported.
    missingId: {
      id = R.id.barrierButtonsBottom;
      Barrier barrierButtonsBottom = ViewBindings.findChildViewById(rootView, id);
      if (barrierButtonsBottom == null) {
        break missingId;
      }

      id = R.id.barrierMetricsBottom;
      Barrier barrierMetricsBottom = ViewBindings.findChildViewById(rootView, id);
      if (barrierMetricsBottom == null) {
        break missingId;
      }

      id = R.id.barrierOrderRowBottom;
      Barrier barrierOrderRowBottom = ViewBindings.findChildViewById(rootView, id);
      if (barrierOrderRowBottom == null) {
        break missingId;
      }

      id = R.id.barrierTriggerBottom;
      Barrier barrierTriggerBottom = ViewBindings.findChildViewById(rootView, id);
      if (barrierTriggerBottom == null) {
        break missingId;
      }

      id = R.id.divider;
      AuDivider divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.guideline_v33;
      Guideline guidelineV33 = ViewBindings.findChildViewById(rootView, id);
      if (guidelineV33 == null) {
        break missingId;
      }

      id = R.id.guideline_v66;
      Guideline guidelineV66 = ViewBindings.findChildViewById(rootView, id);
      if (guidelineV66 == null) {
        break missingId;
      }

      // The resource name guideline_vertical_half maps to the camel-case field
      // guidelineVerticalHalf; both names must change together.
      id = R.id.guideline_vertical_half;
      Guideline guidelineVerticalHalf = ViewBindings.findChildViewById(rootView, id);
      if (guidelineVerticalHalf == null) {
        break missingId;
      }

      id = R.id.llEstPnl;
      // findChildViewById infers the return type from this declaration, so a layout that declares
      // a different class here fails with ClassCastException, not with the missing-view error.
      LinearLayoutCompat llEstPnl = ViewBindings.findChildViewById(rootView, id);
      if (llEstPnl == null) {
        break missingId;
      }

      id = R.id.tvAmount;
      AppCompatTextView tvAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvAmount == null) {
        break missingId;
      }

      id = R.id.tvAmountTitle;
      AppCompatTextView tvAmountTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAmountTitle == null) {
        break missingId;
      }

      id = R.id.tvCreateTime;
      AppCompatTextView tvCreateTime = ViewBindings.findChildViewById(rootView, id);
      if (tvCreateTime == null) {
        break missingId;
      }

      id = R.id.tvDelete;
      AuButton tvDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvDelete == null) {
        break missingId;
      }

      id = R.id.tvEstPnlLabel;
      AppCompatTextView tvEstPnlLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvEstPnlLabel == null) {
        break missingId;
      }

      id = R.id.tvEstPnlValue;
      AppCompatTextView tvEstPnlValue = ViewBindings.findChildViewById(rootView, id);
      if (tvEstPnlValue == null) {
        break missingId;
      }

      id = R.id.tvModify;
      AuButton tvModify = ViewBindings.findChildViewById(rootView, id);
      if (tvModify == null) {
        break missingId;
      }

      id = R.id.tvSlOrderTitle;
      AppCompatTextView tvSlOrderTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSlOrderTitle == null) {
        break missingId;
      }

      id = R.id.tvSlOrderValue;
      AppCompatTextView tvSlOrderValue = ViewBindings.findChildViewById(rootView, id);
      if (tvSlOrderValue == null) {
        break missingId;
      }

      id = R.id.tvSlTriggerTitle;
      AppCompatTextView tvSlTriggerTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSlTriggerTitle == null) {
        break missingId;
      }

      id = R.id.tvSlTriggerValue;
      AppCompatTextView tvSlTriggerValue = ViewBindings.findChildViewById(rootView, id);
      if (tvSlTriggerValue == null) {
        break missingId;
      }

      id = R.id.tvTpOrderTitle;
      AppCompatTextView tvTpOrderTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTpOrderTitle == null) {
        break missingId;
      }

      id = R.id.tvTpOrderValue;
      AppCompatTextView tvTpOrderValue = ViewBindings.findChildViewById(rootView, id);
      if (tvTpOrderValue == null) {
        break missingId;
      }

      id = R.id.tvTpTriggerTitle;
      AppCompatTextView tvTpTriggerTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTpTriggerTitle == null) {
        break missingId;
      }

      id = R.id.tvTpTriggerValue;
      AppCompatTextView tvTpTriggerValue = ViewBindings.findChildViewById(rootView, id);
      if (tvTpTriggerValue == null) {
        break missingId;
      }

      // Executed only when all 24 lookups found a view; the cast of the root is the last step that
      // can still fail.
      return new ItemPerpTpslPartialOrderBinding((ConstraintLayout) rootView, barrierButtonsBottom,
          barrierMetricsBottom, barrierOrderRowBottom, barrierTriggerBottom, divider, guidelineV33,
          guidelineV66, guidelineVerticalHalf, llEstPnl, tvAmount, tvAmountTitle, tvCreateTime,
          tvDelete, tvEstPnlLabel, tvEstPnlValue, tvModify, tvSlOrderTitle, tvSlOrderValue,
          tvSlTriggerTitle, tvSlTriggerValue, tvTpOrderTitle, tvTpOrderValue, tvTpTriggerTitle,
          tvTpTriggerValue);
    }
    // Resolves the numeric ID to its package-qualified resource name so the message is readable;
    // an ID absent from these resources makes getResourceName throw instead.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing during binding stops a layout missing a required child from yielding a binding
    // whose fields would later be null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
