/*
 * Binds the common_vs_share_strategy3 layout, a ConstraintLayout root with eight text views. The
 * inflate overloads inflate the layout detached, attach it to parent on request and hand the root
 * to bind. bind resolves the eight views in declaration order inside a labelled block and
 * constructs the binding only when all resolve. The first null result sends control past the
 * block, where a NullPointerException carrying that id's resource name is thrown.
 */
package com.quavalor.vau.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.quavalor.vau.common.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CommonVsShareStrategy3Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView tvFrequently1;

  @NonNull
  public final AppCompatTextView tvFrequently2;

  @NonNull
  public final AppCompatTextView tvFrequently3;

  @NonNull
  public final AppCompatTextView tvFrequentlyTradedTitle;

  @NonNull
  public final AppCompatTextView tvTotalTrade;

  @NonNull
  public final AppCompatTextView tvTotalTradeTitle;

  @NonNull
  public final AppCompatTextView tvWinRate;

  @NonNull
  public final AppCompatTextView tvWinRateTitle;

  private CommonVsShareStrategy3Binding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView tvFrequently1, @NonNull AppCompatTextView tvFrequently2,
      @NonNull AppCompatTextView tvFrequently3,
      @NonNull AppCompatTextView tvFrequentlyTradedTitle, @NonNull AppCompatTextView tvTotalTrade,
      @NonNull AppCompatTextView tvTotalTradeTitle, @NonNull AppCompatTextView tvWinRate,
      @NonNull AppCompatTextView tvWinRateTitle) {
    this.rootView = rootView;
    this.tvFrequently1 = tvFrequently1;
    this.tvFrequently2 = tvFrequently2;
    this.tvFrequently3 = tvFrequently3;
    this.tvFrequentlyTradedTitle = tvFrequentlyTradedTitle;
    this.tvTotalTrade = tvTotalTrade;
    this.tvTotalTradeTitle = tvTotalTradeTitle;
    this.tvWinRate = tvWinRate;
    this.tvWinRateTitle = tvWinRateTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonVsShareStrategy3Binding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root is returned unattached and its layout_ attributes are not applied as
    // LayoutParams until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonVsShareStrategy3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root, not parent; attaching is done
    // by addView below, which requires a non-null parent.
    View root = inflater.inflate(R.layout.common_vs_share_strategy3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonVsShareStrategy3Binding bind(@NonNull View rootView) {
    // Updated before every lookup; after a break it names the lookup that returned null.
    int id;
    missingId: {
      id = R.id.tvFrequently1;
      AppCompatTextView tvFrequently1 = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvFrequently1 == null) {
        break missingId;
      }

      id = R.id.tvFrequently2;
      AppCompatTextView tvFrequently2 = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvFrequently2 == null) {
        break missingId;
      }

      id = R.id.tvFrequently3;
      AppCompatTextView tvFrequently3 = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvFrequently3 == null) {
        break missingId;
      }

      id = R.id.tvFrequentlyTradedTitle;
      // Lookups happen in field order, so if this and tvWinRate were both missing, the message
      // would name this one, as it comes first.
      AppCompatTextView tvFrequentlyTradedTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvFrequentlyTradedTitle == null) {
        break missingId;
      }

      id = R.id.tvTotalTrade;
      AppCompatTextView tvTotalTrade = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTotalTrade == null) {
        break missingId;
      }

      id = R.id.tvTotalTradeTitle;
      AppCompatTextView tvTotalTradeTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTotalTradeTitle == null) {
        break missingId;
      }

      id = R.id.tvWinRate;
      AppCompatTextView tvWinRate = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvWinRate == null) {
        break missingId;
      }

      id = R.id.tvWinRateTitle;
      AppCompatTextView tvWinRateTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvWinRateTitle == null) {
        break missingId;
      }

      // Casting the root last means a missing child is reported before a wrong root type would
      // throw ClassCastException.
      return new CommonVsShareStrategy3Binding((ConstraintLayout) rootView, tvFrequently1,
          tvFrequently2, tvFrequently3, tvFrequentlyTradedTitle, tvTotalTrade, tvTotalTradeTitle,
          tvWinRate, tvWinRateTitle);
    }
    // Reached only through a break; getResourceName turns the numeric id into its
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
