/*
 * Binds a header layout holding a daily-change text view, a symbol text view and a tips text view,
 * and keeps a typed reference to each. Both inflate overloads build the layout and pass its root
 * to bind. bind looks up each child by id and builds the immutable holder, after which callers
 * read the public fields and getRoot.
 */
package com.quavalor.vau.copytrading.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavalor.vau.copytrading.R;

public final class HeaderRecyclerStrategyDetailsPortfolioBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView tvDailyChange;

  @NonNull
  public final TextView tvSymbol;

  @NonNull
  public final TextView tvTips;

  private HeaderRecyclerStrategyDetailsPortfolioBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView tvDailyChange, @NonNull TextView tvSymbol,
      @NonNull TextView tvTips) {
    this.rootView = rootView;
    this.tvDailyChange = tvDailyChange;
    this.tvSymbol = tvSymbol;
    this.tvTips = tvTips;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is left
   * unattached.
   */
  @NonNull
  public static HeaderRecyclerStrategyDetailsPortfolioBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderRecyclerStrategyDetailsPortfolioBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build the root's layout params; attaching is
    // done by hand below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.header_recycler_strategy_details_portfolio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderRecyclerStrategyDetailsPortfolioBinding bind(@NonNull View rootView) {
    int id;
    // The label lets any failed lookup jump past the constructor. id always holds the id last
    // tried, so if tvSymbol is missing the message names tvSymbol and tvTips is never looked up.
    missingId: {
      id = R.id.tvDailyChange;
      AppCompatTextView tvDailyChange = ViewBindings.findChildViewById(rootView, id);
      if (tvDailyChange == null) {
        break missingId;
      }

      id = R.id.tvSymbol;
      TextView tvSymbol = ViewBindings.findChildViewById(rootView, id);
      if (tvSymbol == null) {
        break missingId;
      }

      id = R.id.tvTips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      return new HeaderRecyclerStrategyDetailsPortfolioBinding((ConstraintLayout) rootView,
          tvDailyChange, tvSymbol, tvTips);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
