/*
 * Binds the header_close_configuration layout: ten text views under a ConstraintLayout root. The
 * inflate path builds the tree, and bind looks each child up by id in a fixed order, giving up at
 * the first one that is absent. Only when all ten are found does the private constructor store
 * them in final fields. The ids direction_all and profit_and_loss_all use a different naming style
 * from their fields directionAll and profitAndLossAll, so a search by field name will not find
 * them in the layout.
 */
package com.quavalor.vau.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.quavalor.vau.trade.R;
import com.torrovo.ui.component.AuFontTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class HeaderCloseConfigurationBinding implements ViewBinding {
  /**
   * The ConstraintLayout that bind received; getRoot returns it with that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AuFontTextView directionAll;

  @NonNull
  public final AuFontTextView profitAndLossAll;

  @NonNull
  public final AuFontTextView tvBuy;

  @NonNull
  public final AuFontTextView tvDirectionTitle;

  @NonNull
  public final AuFontTextView tvLoss;

  @NonNull
  public final AuFontTextView tvProfit;

  @NonNull
  public final AuFontTextView tvProfitLossTitle;

  @NonNull
  public final AuFontTextView tvSell;

  @NonNull
  public final AuFontTextView tvSymbolTips;

  @NonNull
  public final AuFontTextView tvSymbolTitle;

  /**
   * Takes the views in the same order bind finds them. Every one must be non-null, which bind
   * checks before calling.
   */
  private HeaderCloseConfigurationBinding(@NonNull ConstraintLayout rootView,
      @NonNull AuFontTextView directionAll, @NonNull AuFontTextView profitAndLossAll,
      @NonNull AuFontTextView tvBuy, @NonNull AuFontTextView tvDirectionTitle,
      @NonNull AuFontTextView tvLoss, @NonNull AuFontTextView tvProfit,
      @NonNull AuFontTextView tvProfitLossTitle, @NonNull AuFontTextView tvSell,
      @NonNull AuFontTextView tvSymbolTips, @NonNull AuFontTextView tvSymbolTitle) {
    this.rootView = rootView;
    this.directionAll = directionAll;
    this.profitAndLossAll = profitAndLossAll;
    this.tvBuy = tvBuy;
    this.tvDirectionTitle = tvDirectionTitle;
    this.tvLoss = tvLoss;
    this.tvProfit = tvProfit;
    this.tvProfitLossTitle = tvProfitLossTitle;
    this.tvSell = tvSell;
    this.tvSymbolTips = tvSymbolTips;
    this.tvSymbolTitle = tvSymbolTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so the root is neither given parent layout params nor attached.
   */
  @NonNull
  public static HeaderCloseConfigurationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderCloseConfigurationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false keeps the parent's layout params without attaching. Attaching is done
    // by hand below and requires a non-null parent.
    View root = inflater.inflate(R.layout.header_close_configuration, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderCloseConfigurationBinding bind(@NonNull View rootView) {
    // id always holds the id of the lookup in progress, so the exception below can name the exact
    // view that failed.
    int id;
    missingId: {
      // direction_all is checked first. A layout lacking both it and tvSell therefore fails naming
      // direction_all.
      id = R.id.direction_all;
      AuFontTextView directionAll = (AuFontTextView) ViewBindings.findChildViewById(rootView, id);
      if (directionAll == null) {
        break missingId;
      }

      id = R.id.profit_and_loss_all;
      AuFontTextView profitAndLossAll = (AuFontTextView) ViewBindings.findChildViewById(rootView, id);
      if (profitAndLossAll == null) {
        break missingId;
      }

      id = R.id.tvBuy;
      AuFontTextView tvBuy = (AuFontTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvBuy == null) {
        break missingId;
      }

      id = R.id.tvDirectionTitle;
      AuFontTextView tvDirectionTitle = (AuFontTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDirectionTitle == null) {
        break missingId;
      }

      id = R.id.tvLoss;
      AuFontTextView tvLoss = (AuFontTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLoss == null) {
        break missingId;
      }

      id = R.id.tvProfit;
      AuFontTextView tvProfit = (AuFontTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvProfit == null) {
        break missingId;
      }

      id = R.id.tvProfitLossTitle;
      AuFontTextView tvProfitLossTitle = (AuFontTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvProfitLossTitle == null) {
        break missingId;
      }

      id = R.id.tvSell;
      AuFontTextView tvSell = (AuFontTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSell == null) {
        break missingId;
      }

      id = R.id.tvSymbolTips;
      AuFontTextView tvSymbolTips = (AuFontTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSymbolTips == null) {
        break missingId;
      }

      id = R.id.tvSymbolTitle;
      AuFontTextView tvSymbolTitle = (AuFontTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSymbolTitle == null) {
        break missingId;
      }

      // The root cast comes last, after all ten lookups, so a missing child is reported before a
      // root that is not a ConstraintLayout.
      return new HeaderCloseConfigurationBinding((ConstraintLayout) rootView, directionAll,
          profitAndLossAll, tvBuy, tvDirectionTitle, tvLoss, tvProfit, tvProfitLossTitle, tvSell,
          tvSymbolTips, tvSymbolTitle);
    }
    // Only a break reaches this point; the message carries the resource name of the first missing
    // id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
