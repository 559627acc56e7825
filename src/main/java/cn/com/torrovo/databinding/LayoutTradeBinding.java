/*
 * Binds the layout_trade layout. Its LinearLayout root holds a RoundedBarChart, a RecyclerView and
 * a LinearLayoutCompat. It also holds six groups of three text views, each group being a label, a
 * Bg view and a Value view, plus four single text views. Callers use inflate to build the tree or
 * call bind on an existing one. bind looks up 27 children by id in a fixed order and stops at the
 * first missing one by throwing with its resource name. Once built, an instance only holds final
 * references and does no further lookups.
 */
package cn.com.torrovo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.torrovo.R;
import cn.com.torrovo.common.utils.RoundedBarChart;

public final class LayoutTradeBinding implements ViewBinding {
  /**
   * Exposed only through getRoot. The public field view refers to this same object.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as the project's RoundedBarChart, so the view with this id must be that class or a
   * subclass, or bind fails with ClassCastException.
   */
  @NonNull
  public final RoundedBarChart chartCategoryBar;

  @NonNull
  public final LinearLayout frequentlyTradedContainer;

  @NonNull
  public final ImageView ivTradingQuestion;

  @NonNull
  public final RecyclerView recyclerview;

  /**
   * Three fields use AppCompatTextView rather than TextView, so the matching views in the layout
   * must be instances of it.
   */
  @NonNull
  public final AppCompatTextView tvCategoryProfitableTradePercent;

  @NonNull
  public final AppCompatTextView tvCategoryTotalTrade;

  @NonNull
  public final TextView tvCommodities;

  /**
   * Each of the six categories contributes a label, a Bg view and a Value view. All are plain
   * TextViews and all are required by bind.
   */
  @NonNull
  public final TextView tvCommoditiesBg;

  @NonNull
  public final TextView tvCommoditiesValue;

  @NonNull
  public final TextView tvCrypto;

  @NonNull
  public final TextView tvCryptoBg;

  @NonNull
  public final TextView tvCryptoValue;

  @NonNull
  public final TextView tvForex;

  @NonNull
  public final TextView tvForexBg;

  @NonNull
  public final TextView tvForexValue;

  @NonNull
  public final TextView tvIndices;

  @NonNull
  public final TextView tvIndicesBg;

  @NonNull
  public final TextView tvIndicesValue;

  @NonNull
  public final AppCompatTextView tvLeft;

  @NonNull
  public final TextView tvMetal;

  @NonNull
  public final TextView tvMetalBg;

  @NonNull
  public final TextView tvMetalValue;

  @NonNull
  public final TextView tvShare;

  @NonNull
  public final TextView tvShareBg;

  @NonNull
  public final TextView tvShareValue;

  @NonNull
  public final TextView tvTitle;

  /**
   * Not found by lookup: bind assigns the cast root here, so this field duplicates getRoot.
   */
  @NonNull
  public final LinearLayout view;

  /**
   * Typed as LinearLayoutCompat, unlike the LinearLayout fields. Its layout id is
   * week_trade_linelayout.
   */
  @NonNull
  public final LinearLayoutCompat weekTradeLinelayout;

  /**
   * Private and called once from bind. Long runs of TextView parameters mean a shifted argument
   * would compile and silently bind the wrong views, so this list must stay in step with the
   * fields and with bind's call.
   */
  private LayoutTradeBinding(@NonNull LinearLayout rootView,
      @NonNull RoundedBarChart chartCategoryBar,
      @NonNull LinearLayout frequentlyTradedContainer, @NonNull ImageView ivTradingQuestion,
      @NonNull RecyclerView recyclerview,
      @NonNull AppCompatTextView tvCategoryProfitableTradePercent,
      @NonNull AppCompatTextView tvCategoryTotalTrade, @NonNull TextView tvCommodities,
      @NonNull TextView tvCommoditiesBg, @NonNull TextView tvCommoditiesValue,
      @NonNull TextView tvCrypto, @NonNull TextView tvCryptoBg, @NonNull TextView tvCryptoValue,
      @NonNull TextView tvForex, @NonNull TextView tvForexBg, @NonNull TextView tvForexValue,
      @NonNull TextView tvIndices, @NonNull TextView tvIndicesBg,
      @NonNull TextView tvIndicesValue, @NonNull AppCompatTextView tvLeft,
      @NonNull TextView tvMetal, @NonNull TextView tvMetalBg, @NonNull TextView tvMetalValue,
      @NonNull TextView tvShare, @NonNull TextView tvShareBg, @NonNull TextView tvShareValue,
      @NonNull TextView tvTitle, @NonNull LinearLayout view,
      @NonNull LinearLayoutCompat weekTradeLinelayout) {
    this.rootView = rootView;
    this.chartCategoryBar = chartCategoryBar;
    this.frequentlyTradedContainer = frequentlyTradedContainer;
    this.ivTradingQuestion = ivTradingQuestion;
    this.recyclerview = recyclerview;
    this.tvCategoryProfitableTradePercent = tvCategoryProfitableTradePercent;
    this.tvCategoryTotalTrade = tvCategoryTotalTrade;
    this.tvCommodities = tvCommodities;
    this.tvCommoditiesBg = tvCommoditiesBg;
    this.tvCommoditiesValue = tvCommoditiesValue;
    this.tvCrypto = tvCrypto;
    this.tvCryptoBg = tvCryptoBg;
    this.tvCryptoValue = tvCryptoValue;
    this.tvForex = tvForex;
    this.tvForexBg = tvForexBg;
    this.tvForexValue = tvForexValue;
    this.tvIndices = tvIndices;
    this.tvIndicesBg = tvIndicesBg;
    this.tvIndicesValue = tvIndicesValue;
    this.tvLeft = tvLeft;
    this.tvMetal = tvMetal;
    this.tvMetalBg = tvMetalBg;
    this.tvMetalValue = tvMetalValue;
    this.tvShare = tvShare;
    this.tvShareBg = tvShareBg;
    this.tvShareValue = tvShareValue;
    this.tvTitle = tvTitle;
    this.view = view;
    this.weekTradeLinelayout = weekTradeLinelayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTradeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTradeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind always gets the layout's own root. A non-null parent still
    // provides the root's layout params.
    View root = inflater.inflate(R.layout.layout_trade, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTradeBinding bind(@NonNull View rootView) {
    // Updated before every lookup so that, after a break, it holds the id of the view that was not
    // found.
    int id;
    missingId: {
      // Lookups follow the field order. For a layout missing both tvCryptoBg and tvShare, the
      // error names tvCryptoBg, the earlier one.
      id = R.id.chartCategoryBar;
      // findChildViewById searches only below the root and returns null on no match. The typed
      // assignment throws ClassCastException if the found view has another class.
      RoundedBarChart chartCategoryBar = ViewBindings.findChildViewById(rootView, id);
      if (chartCategoryBar == null) {
        break missingId;
      }

      id = R.id.frequentlyTradedContainer;
      LinearLayout frequentlyTradedContainer = ViewBindings.findChildViewById(rootView, id);
      if (frequentlyTradedContainer == null) {
        break missingId;
      }

      id = R.id.ivTradingQuestion;
      ImageView ivTradingQuestion = ViewBindings.findChildViewById(rootView, id);
      if (ivTradingQuestion == null) {
        break missingId;
      }

      id = R.id.recyclerview;
      RecyclerView recyclerview = ViewBindings.findChildViewById(rootView, id);
      if (recyclerview == null) {
        break missingId;
      }

      id = R.id.tvCategoryProfitableTradePercent;
      AppCompatTextView tvCategoryProfitableTradePercent = ViewBindings.findChildViewById(rootView, id);
      if (tvCategoryProfitableTradePercent == null) {
        break missingId;
      }

      id = R.id.tvCategoryTotalTrade;
      AppCompatTextView tvCategoryTotalTrade = ViewBindings.findChildViewById(rootView, id);
      if (tvCategoryTotalTrade == null) {
        break missingId;
      }

      id = R.id.tvCommodities;
      TextView tvCommodities = ViewBindings.findChildViewById(rootView, id);
      if (tvCommodities == null) {
        break missingId;
      }

      id = R.id.tvCommoditiesBg;
      TextView tvCommoditiesBg = ViewBindings.findChildViewById(rootView, id);
      if (tvCommoditiesBg == null) {
        break missingId;
      }

      id = R.id.tvCommoditiesValue;
      TextView tvCommoditiesValue = ViewBindings.findChildViewById(rootView, id);
      if (tvCommoditiesValue == null) {
        break missingId;
      }

      id = R.id.tvCrypto;
      TextView tvCrypto = ViewBindings.findChildViewById(rootView, id);
      if (tvCrypto == null) {
        break missingId;
      }

      id = R.id.tvCryptoBg;
      TextView tvCryptoBg = ViewBindings.findChildViewById(rootView, id);
      if (tvCryptoBg == null) {
        break missingId;
      }

      id = R.id.tvCryptoValue;
      TextView tvCryptoValue = ViewBindings.findChildViewById(rootView, id);
      if (tvCryptoValue == null) {
        break missingId;
      }

      id = R.id.tvForex;
      TextView tvForex = ViewBindings.findChildViewById(rootView, id);
      if (tvForex == null) {
        break missingId;
      }

      id = R.id.tvForexBg;
      TextView tvForexBg = ViewBindings.findChildViewById(rootView, id);
      if (tvForexBg == null) {
        break missingId;
      }

      id = R.id.tvForexValue;
      TextView tvForexValue = ViewBindings.findChildViewById(rootView, id);
      if (tvForexValue == null) {
        break missingId;
      }

      id = R.id.tvIndices;
      TextView tvIndices = ViewBindings.findChildViewById(rootView, id);
      if (tvIndices == null) {
        break missingId;
      }

      id = R.id.tvIndicesBg;
      TextView tvIndicesBg = ViewBindings.findChildViewById(rootView, id);
      if (tvIndicesBg == null) {
        break missingId;
      }

      id = R.id.tvIndicesValue;
      TextView tvIndicesValue = ViewBindings.findChildViewById(rootView, id);
      if (tvIndicesValue == null) {
        break missingId;
      }

      id = R.id.tvLeft;
      AppCompatTextView tvLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvLeft == null) {
        break missingId;
      }

      id = R.id.tvMetal;
      TextView tvMetal = ViewBindings.findChildViewById(rootView, id);
      if (tvMetal == null) {
        break missingId;
      }

      id = R.id.tvMetalBg;
      TextView tvMetalBg = ViewBindings.findChildViewById(rootView, id);
      if (tvMetalBg == null) {
        break missingId;
      }

      id = R.id.tvMetalValue;
      TextView tvMetalValue = ViewBindings.findChildViewById(rootView, id);
      if (tvMetalValue == null) {
        break missingId;
      }

      id = R.id.tvShare;
      TextView tvShare = ViewBindings.findChildViewById(rootView, id);
      if (tvShare == null) {
        break missingId;
      }

      id = R.id.tvShareBg;
      TextView tvShareBg = ViewBindings.findChildViewById(rootView, id);
      if (tvShareBg == null) {
        break missingId;
      }

      id = R.id.tvShareValue;
      TextView tvShareValue = ViewBindings.findChildViewById(rootView, id);
      if (tvShareValue == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Kept at this point to follow the field order. It has no lookup, so it cannot trigger the
      // missing-id path, but the cast throws ClassCastException if the root is not a LinearLayout.
      LinearLayout view = (LinearLayout) rootView;

      id = R.id.week_trade_linelayout;
      LinearLayoutCompat weekTradeLinelayout = ViewBindings.findChildViewById(rootView, id);
      if (weekTradeLinelayout == null) {
        break missingId;
      }

      // Reached only once all 27 lookups have succeeded. The root is cast again for the private
      // rootView field.
      return new LayoutTradeBinding((LinearLayout) rootView, chartCategoryBar,
          frequentlyTradedContainer, ivTradingQuestion, recyclerview,
          tvCategoryProfitableTradePercent, tvCategoryTotalTrade, tvCommodities, tvCommoditiesBg,
          tvCommoditiesValue, tvCrypto, tvCryptoBg, tvCryptoValue, tvForex, tvForexBg,
          tvForexValue, tvIndices, tvIndicesBg, tvIndicesValue, tvLeft, tvMetal, tvMetalBg,
          tvMetalValue, tvShare, tvShareBg, tvShareValue, tvTitle, view,
          weekTradeLinelayout);
    }
    // For example, a missing week_trade_linelayout yields a name of the form
    // package:id/week_trade_linelayout.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning null, so no caller holds a binding with missing views.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
