/*
 * Binds layout_strategy_copy_switch, a ConstraintLayout whose fields come in three sets named copy
 * open trade, lot round up and slippage protection, each with an icon, a text view and an
 * AuSwitch. Two ConstraintLayout Group helpers, groupCopyOpenTrade and groupSlippageProtection,
 * are bound as well; lot round up has no group field. Callers inflate through inflate or wrap an
 * existing view with bind, which resolves all eleven children by id and either returns a binding
 * holding them or throws naming the first missing id. The fields are final and set only in the
 * constructor.
 */
package com.quavalor.vau.copytrading.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.quavalor.vau.copytrading.R;
import com.torrovo.ui.component.AuSwitch;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LayoutStrategyCopySwitchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Group groupCopyOpenTrade;

  @NonNull
  public final Group groupSlippageProtection;

  @NonNull
  public final AppCompatImageView ivCopyOpenTradeIcon;

  @NonNull
  public final AppCompatImageView ivLotRoundUpIcon;

  @NonNull
  public final AppCompatImageView ivSlippageProtectionIcon;

  @NonNull
  public final AuSwitch sbCopyOpenTrade;

  @NonNull
  public final AuSwitch sbLotRoundUp;

  @NonNull
  public final AuSwitch sbSlippageProtection;

  @NonNull
  public final AppCompatTextView tvCopyOpenTrade;

  @NonNull
  public final AppCompatTextView tvLotRoundUp;

  @NonNull
  public final AppCompatTextView tvSlippageProtection;

  /**
   * Receives the root and eleven children already resolved and checked by bind; the constructor is
   * private, so bind is the only way to build an instance.
   */
  private LayoutStrategyCopySwitchBinding(@NonNull ConstraintLayout rootView,
      @NonNull Group groupCopyOpenTrade, @NonNull Group groupSlippageProtection,
      @NonNull AppCompatImageView ivCopyOpenTradeIcon, @NonNull AppCompatImageView ivLotRoundUpIcon,
      @NonNull AppCompatImageView ivSlippageProtectionIcon, @NonNull AuSwitch sbCopyOpenTrade,
      @NonNull AuSwitch sbLotRoundUp, @NonNull AuSwitch sbSlippageProtection,
      @NonNull AppCompatTextView tvCopyOpenTrade, @NonNull AppCompatTextView tvLotRoundUp,
      @NonNull AppCompatTextView tvSlippageProtection) {
    this.rootView = rootView;
    this.groupCopyOpenTrade = groupCopyOpenTrade;
    this.groupSlippageProtection = groupSlippageProtection;
    this.ivCopyOpenTradeIcon = ivCopyOpenTradeIcon;
    this.ivLotRoundUpIcon = ivLotRoundUpIcon;
    this.ivSlippageProtectionIcon = ivSlippageProtectionIcon;
    this.sbCopyOpenTrade = sbCopyOpenTrade;
    this.sbLotRoundUp = sbLotRoundUp;
    this.sbSlippageProtection = sbSlippageProtection;
    this.tvCopyOpenTrade = tvCopyOpenTrade;
    this.tvLotRoundUp = tvLotRoundUp;
    this.tvSlippageProtection = tvSlippageProtection;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutStrategyCopySwitchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutStrategyCopySwitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but without attaching lets the parent supply layout parameters
    // while bind still receives the layout root; attaching then happens via addView, which
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_strategy_copy_switch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutStrategyCopySwitchBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The lookups run in the order the fields are declared: the two groups, the three icons, the
      // three switches, then the three text views. Because id is written before each lookup, a
      // break leaves it on the first missing view; for example, with sbLotRoundUp absent the
      // message names sbLotRoundUp and the last four lookups never run.
      id = R.id.groupCopyOpenTrade;
      // ViewBindings.findChildViewById searches the root's children and their descendants, not the
      // root itself, and returns null when nothing matches, which drives each break below.
      Group groupCopyOpenTrade = (Group) ViewBindings.findChildViewById(rootView, id);
      if (groupCopyOpenTrade == null) {
        break missingId;
      }

      id = R.id.groupSlippageProtection;
      Group groupSlippageProtection = (Group) ViewBindings.findChildViewById(rootView, id);
      if (groupSlippageProtection == null) {
        break missingId;
      }

      id = R.id.ivCopyOpenTradeIcon;
      AppCompatImageView ivCopyOpenTradeIcon =
          (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivCopyOpenTradeIcon == null) {
        break missingId;
      }

      id = R.id.ivLotRoundUpIcon;
      AppCompatImageView ivLotRoundUpIcon =
          (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivLotRoundUpIcon == null) {
        break missingId;
      }

      id = R.id.ivSlippageProtectionIcon;
      AppCompatImageView ivSlippageProtectionIcon =
          (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivSlippageProtectionIcon == null) {
        break missingId;
      }

      id = R.id.sbCopyOpenTrade;
      AuSwitch sbCopyOpenTrade = (AuSwitch) ViewBindings.findChildViewById(rootView, id);
      if (sbCopyOpenTrade == null) {
        break missingId;
      }

      id = R.id.sbLotRoundUp;
      AuSwitch sbLotRoundUp = (AuSwitch) ViewBindings.findChildViewById(rootView, id);
      if (sbLotRoundUp == null) {
        break missingId;
      }

      id = R.id.sbSlippageProtection;
      AuSwitch sbSlippageProtection = (AuSwitch) ViewBindings.findChildViewById(rootView, id);
      if (sbSlippageProtection == null) {
        break missingId;
      }

      id = R.id.tvCopyOpenTrade;
      AppCompatTextView tvCopyOpenTrade =
          (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCopyOpenTrade == null) {
        break missingId;
      }

      id = R.id.tvLotRoundUp;
      AppCompatTextView tvLotRoundUp =
          (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLotRoundUp == null) {
        break missingId;
      }

      id = R.id.tvSlippageProtection;
      AppCompatTextView tvSlippageProtection =
          (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSlippageProtection == null) {
        break missingId;
      }

      // Only reached when all eleven lookups succeeded; the root is cast here, so a root that is
      // not a ConstraintLayout fails after every child was found.
      return new LayoutStrategyCopySwitchBinding((ConstraintLayout) rootView, groupCopyOpenTrade,
          groupSlippageProtection, ivCopyOpenTradeIcon, ivLotRoundUpIcon, ivSlippageProtectionIcon,
          sbCopyOpenTrade, sbLotRoundUp, sbSlippageProtection, tvCopyOpenTrade, tvLotRoundUp,
          tvSlippageProtection);
    }
    // getResourceName converts the failing numeric id into its resource name so the message
    // identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
