/*
 * Holds typed references to the views of the trade_item_copy_square layout, so callers can reach
 * them without their own lookups. A caller either inflates the layout through one of the inflate
 * overloads, which end in bind, or passes an already inflated root to bind directly. bind resolves
 * each of the fifteen child views by id and throws, naming the first absent one, before any
 * instance exists. So every public field is non-null once an object has been built.
 */
package com.quavalor.vau.copytrading.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.quavalor.vau.copytrading.R;
import com.quavalor.vau.copytrading.biz.square.widget.CopyPnlChartView;
import com.torrovo.ui.component.AuAvatar;
import com.torrovo.ui.component.AuButton;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class TradeItemCopySquareBinding implements ViewBinding {
  /**
   * The layout's top-level view, kept private and exposed only through getRoot; bind casts the
   * given root to ConstraintLayout, so a root of any other type fails there.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AuButton buttonCopy;

  @NonNull
  public final CopyPnlChartView copyPnlChart;

  @NonNull
  public final FrameLayout flCollect;

  @NonNull
  public final AuAvatar ivAvatar;

  @NonNull
  public final AppCompatImageView ivCollect;

  @NonNull
  public final AppCompatTextView tvAUM;

  @NonNull
  public final AppCompatTextView tvAUMTitle;

  @NonNull
  public final AppCompatTextView tvFans;

  @NonNull
  public final AppCompatTextView tvName;

  @NonNull
  public final AppCompatTextView tvReturn;

  @NonNull
  public final AppCompatTextView tvReturnTitle;

  @NonNull
  public final AppCompatTextView tvRisk;

  @NonNull
  public final AppCompatTextView tvRiskTitle;

  @NonNull
  public final AppCompatTextView tvWinRate;

  @NonNull
  public final AppCompatTextView tvWinRateTitle;

  /**
   * Private, so instances come only from bind, which checks that every argument was found before
   * calling it.
   */
  private TradeItemCopySquareBinding(@NonNull ConstraintLayout rootView,
      @NonNull AuButton buttonCopy, @NonNull CopyPnlChartView copyPnlChart,
      @NonNull FrameLayout flCollect, @NonNull AuAvatar ivAvatar,
      @NonNull AppCompatImageView ivCollect, @NonNull AppCompatTextView tvAUM,
      @NonNull AppCompatTextView tvAUMTitle, @NonNull AppCompatTextView tvFans,
      @NonNull AppCompatTextView tvName, @NonNull AppCompatTextView tvReturn,
      @NonNull AppCompatTextView tvReturnTitle, @NonNull AppCompatTextView tvRisk,
      @NonNull AppCompatTextView tvRiskTitle, @NonNull AppCompatTextView tvWinRate,
      @NonNull AppCompatTextView tvWinRateTitle) {
    this.rootView = rootView;
    this.buttonCopy = buttonCopy;
    this.copyPnlChart = copyPnlChart;
    this.flCollect = flCollect;
    this.ivAvatar = ivAvatar;
    this.ivCollect = ivCollect;
    this.tvAUM = tvAUM;
    this.tvAUMTitle = tvAUMTitle;
    this.tvFans = tvFans;
    this.tvName = tvName;
    this.tvReturn = tvReturn;
    this.tvReturnTitle = tvReturnTitle;
    this.tvRisk = tvRisk;
    this.tvRiskTitle = tvRiskTitle;
    this.tvWinRate = tvWinRate;
    this.tvWinRateTitle = tvWinRateTitle;
  }

  /**
   * Returns the same root that was passed to bind, typed as ConstraintLayout instead of plain
   * View.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's XML layout params are not resolved against any
   * container and nothing is attached.
   */
  @NonNull
  public static TradeItemCopySquareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is always inflated unattached, with parent only supplying layout params, and the
   * root is then added with addView when attachToParent is true. A caller passing true must also
   * pass a non-null parent, since parent is dereferenced in that branch.
   */
  @NonNull
  public static TradeItemCopySquareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.trade_item_copy_square, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attach, so a missing view throws only after the root has already been
    // added to parent.
    return bind(root);
  }

  /**
   * Looks up each view among the descendants of rootView, not rootView itself, in the fixed order
   * of the fields.
   */
  @NonNull
  public static TradeItemCopySquareBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // A break leaves this block, skips the constructor and falls through to the throw, with id
    // still holding the id just searched. For example, if ivAvatar is absent, buttonCopy,
    // copyPnlChart and flCollect were found and the error names ivAvatar.
    missingId: {
      id = R.id.buttonCopy;
      AuButton buttonCopy = ViewBindings.findChildViewById(rootView, id);
      if (buttonCopy == null) {
        break missingId;
      }

      id = R.id.copyPnlChart;
      CopyPnlChartView copyPnlChart = ViewBindings.findChildViewById(rootView, id);
      if (copyPnlChart == null) {
        break missingId;
      }

      id = R.id.flCollect;
      FrameLayout flCollect = ViewBindings.findChildViewById(rootView, id);
      if (flCollect == null) {
        break missingId;
      }

      id = R.id.ivAvatar;
      AuAvatar ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.ivCollect;
      AppCompatImageView ivCollect = ViewBindings.findChildViewById(rootView, id);
      if (ivCollect == null) {
        break missingId;
      }

      id = R.id.tvAUM;
      AppCompatTextView tvAUM = ViewBindings.findChildViewById(rootView, id);
      if (tvAUM == null) {
        break missingId;
      }

      id = R.id.tvAUMTitle;
      AppCompatTextView tvAUMTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAUMTitle == null) {
        break missingId;
      }

      id = R.id.tvFans;
      AppCompatTextView tvFans = ViewBindings.findChildViewById(rootView, id);
      if (tvFans == null) {
        break missingId;
      }

      id = R.id.tvName;
      AppCompatTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvReturn;
      AppCompatTextView tvReturn = ViewBindings.findChildViewById(rootView, id);
      if (tvReturn == null) {
        break missingId;
      }

      id = R.id.tvReturnTitle;
      AppCompatTextView tvReturnTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvReturnTitle == null) {
        break missingId;
      }

      id = R.id.tvRisk;
      AppCompatTextView tvRisk = ViewBindings.findChildViewById(rootView, id);
      if (tvRisk == null) {
        break missingId;
      }

      id = R.id.tvRiskTitle;
      AppCompatTextView tvRiskTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRiskTitle == null) {
        break missingId;
      }

      id = R.id.tvWinRate;
      AppCompatTextView tvWinRate = ViewBindings.findChildViewById(rootView, id);
      if (tvWinRate == null) {
        break missingId;
      }

      id = R.id.tvWinRateTitle;
      AppCompatTextView tvWinRateTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvWinRateTitle == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups succeeded; the cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new TradeItemCopySquareBinding((ConstraintLayout) rootView, buttonCopy, copyPnlChart,
          flCollect, ivAvatar, ivCollect, tvAUM, tvAUMTitle, tvFans, tvName, tvReturn, tvReturnTitle,
          tvRisk, tvRiskTitle, tvWinRate, tvWinRateTitle);
    }
    // getResourceName gives the full package:type/entry form of the id, so the message names the
    // missing view by its XML name; it throws Resources.NotFoundException if the id is unknown to
    // those resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
