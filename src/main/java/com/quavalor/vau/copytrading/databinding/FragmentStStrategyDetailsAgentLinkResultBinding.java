/*
 * Binds the strategy details result layout: a NestedScrollView root holding paired key and value
 * text views for account, last period, message, payout, percentage and scope. It also holds two
 * title text views, an AuBadge, a plain View, a LinkSpanTextView and two ConstraintLayout Groups.
 * inflate creates the tree and passes it to bind. bind searches nineteen child ids in a fixed
 * order and throws on the first one absent, naming it. Every field is therefore non-null on a
 * built instance, and unlike the apply form, no field aliases the root.
 */
package com.quavalor.vau.copytrading.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavalor.vau.base.ui.widget.system.LinkSpanTextView;
import com.quavalor.vau.copytrading.R;
import com.torrovo.ui.component.AuBadge;
import com.torrovo.ui.component.AuFontTextView;

public final class FragmentStStrategyDetailsAgentLinkResultBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  /**
   * A ConstraintLayout Group applies its visibility to every view it references, so one call
   * toggles them all.
   */
  @NonNull
  public final Group groupMessage;

  /**
   * A separate Group from groupMessage, so the two sets of referenced views can be toggled
   * independently.
   */
  @NonNull
  public final Group groupSettlement;

  @NonNull
  public final AuFontTextView tvAccount;

  /**
   * Fields come in value/Key pairs such as tvAccount and tvAccountKey; bind looks up and checks
   * each member of a pair on its own.
   */
  @NonNull
  public final AuFontTextView tvAccountKey;

  @NonNull
  public final AuFontTextView tvDetailsTitle;

  @NonNull
  public final AuFontTextView tvLastPeriod;

  @NonNull
  public final AuFontTextView tvLastPeriodKey;

  @NonNull
  public final AuFontTextView tvMessage;

  @NonNull
  public final AuFontTextView tvMessageKey;

  @NonNull
  public final AuFontTextView tvPayout;

  @NonNull
  public final AuFontTextView tvPayoutKey;

  @NonNull
  public final AuFontTextView tvPercentage;

  @NonNull
  public final AuFontTextView tvPercentageKey;

  @NonNull
  public final AuFontTextView tvScope;

  @NonNull
  public final AuFontTextView tvScopeKey;

  @NonNull
  public final AuFontTextView tvSettlementTitle;

  @NonNull
  public final AuBadge tvStatus;

  /**
   * Same LinkSpanTextView type as tvTips in HeaderRecyclerSignalAgentLinkBinding.
   */
  @NonNull
  public final LinkSpanTextView tvTips;

  /**
   * Declared as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View viewStatus;

  /**
   * Private: bind builds an instance only after all nineteen lookups succeed.
   */
  private FragmentStStrategyDetailsAgentLinkResultBinding(@NonNull NestedScrollView rootView,
      @NonNull Group groupMessage, @NonNull Group groupSettlement, @NonNull AuFontTextView tvAccount,
      @NonNull AuFontTextView tvAccountKey, @NonNull AuFontTextView tvDetailsTitle,
      @NonNull AuFontTextView tvLastPeriod, @NonNull AuFontTextView tvLastPeriodKey,
      @NonNull AuFontTextView tvMessage, @NonNull AuFontTextView tvMessageKey,
      @NonNull AuFontTextView tvPayout, @NonNull AuFontTextView tvPayoutKey,
      @NonNull AuFontTextView tvPercentage, @NonNull AuFontTextView tvPercentageKey,
      @NonNull AuFontTextView tvScope, @NonNull AuFontTextView tvScopeKey,
      @NonNull AuFontTextView tvSettlementTitle, @NonNull AuBadge tvStatus,
      @NonNull LinkSpanTextView tvTips, @NonNull View viewStatus) {
    this.rootView = rootView;
    this.groupMessage = groupMessage;
    this.groupSettlement = groupSettlement;
    this.tvAccount = tvAccount;
    this.tvAccountKey = tvAccountKey;
    this.tvDetailsTitle = tvDetailsTitle;
    this.tvLastPeriod = tvLastPeriod;
    this.tvLastPeriodKey = tvLastPeriodKey;
    this.tvMessage = tvMessage;
    this.tvMessageKey = tvMessageKey;
    this.tvPayout = tvPayout;
    this.tvPayoutKey = tvPayoutKey;
    this.tvPercentage = tvPercentage;
    this.tvPercentageKey = tvPercentageKey;
    this.tvScope = tvScope;
    this.tvScopeKey = tvScopeKey;
    this.tvSettlementTitle = tvSettlementTitle;
    this.tvStatus = tvStatus;
    this.tvTips = tvTips;
    this.viewStatus = viewStatus;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStStrategyDetailsAgentLinkResultBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStStrategyDetailsAgentLinkResultBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching through addView instead of the inflater keeps the returned view the layout root
    // that bind casts; attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_st_strategy_details_agent_link_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStStrategyDetailsAgentLinkResultBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in declaration order, and id is overwritten before each one. If groupMessage is
    // found but groupSettlement is not, the block exits on the second lookup with id equal to
    // R.id.groupSettlement, and the later views are never searched.
    missingId: {
      id = R.id.groupMessage;
      Group groupMessage = ViewBindings.findChildViewById(rootView, id);
      if (groupMessage == null) {
        break missingId;
      }

      id = R.id.groupSettlement;
      Group groupSettlement = ViewBindings.findChildViewById(rootView, id);
      if (groupSettlement == null) {
        break missingId;
      }

      id = R.id.tvAccount;
      AuFontTextView tvAccount = ViewBindings.findChildViewById(rootView, id);
      if (tvAccount == null) {
        break missingId;
      }

      id = R.id.tvAccountKey;
      AuFontTextView tvAccountKey = ViewBindings.findChildViewById(rootView, id);
      if (tvAccountKey == null) {
        break missingId;
      }

      id = R.id.tvDetailsTitle;
      AuFontTextView tvDetailsTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDetailsTitle == null) {
        break missingId;
      }

      id = R.id.tvLastPeriod;
      AuFontTextView tvLastPeriod = ViewBindings.findChildViewById(rootView, id);
      if (tvLastPeriod == null) {
        break missingId;
      }

      id = R.id.tvLastPeriodKey;
      AuFontTextView tvLastPeriodKey = ViewBindings.findChildViewById(rootView, id);
      if (tvLastPeriodKey == null) {
        break missingId;
      }

      id = R.id.tvMessage;
      AuFontTextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tvMessageKey;
      AuFontTextView tvMessageKey = ViewBindings.findChildViewById(rootView, id);
      if (tvMessageKey == null) {
        break missingId;
      }

      id = R.id.tvPayout;
      AuFontTextView tvPayout = ViewBindings.findChildViewById(rootView, id);
      if (tvPayout == null) {
        break missingId;
      }

      id = R.id.tvPayoutKey;
      AuFontTextView tvPayoutKey = ViewBindings.findChildViewById(rootView, id);
      if (tvPayoutKey == null) {
        break missingId;
      }

      id = R.id.tvPercentage;
      AuFontTextView tvPercentage = ViewBindings.findChildViewById(rootView, id);
      if (tvPercentage == null) {
        break missingId;
      }

      id = R.id.tvPercentageKey;
      AuFontTextView tvPercentageKey = ViewBindings.findChildViewById(rootView, id);
      if (tvPercentageKey == null) {
        break missingId;
      }

      id = R.id.tvScope;
      AuFontTextView tvScope = ViewBindings.findChildViewById(rootView, id);
      if (tvScope == null) {
        break missingId;
      }

      id = R.id.tvScopeKey;
      AuFontTextView tvScopeKey = ViewBindings.findChildViewById(rootView, id);
      if (tvScopeKey == null) {
        break missingId;
      }

      id = R.id.tvSettlementTitle;
      AuFontTextView tvSettlementTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSettlementTitle == null) {
        break missingId;
      }

      id = R.id.tvStatus;
      AuBadge tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tvTips;
      LinkSpanTextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      id = R.id.viewStatus;
      // The lookup targets View, so any view type carrying this id passes.
      View viewStatus = ViewBindings.findChildViewById(rootView, id);
      if (viewStatus == null) {
        break missingId;
      }

      // The cast to NestedScrollView happens only here, after every lookup has succeeded; a root
      // of another type then throws ClassCastException.
      return new FragmentStStrategyDetailsAgentLinkResultBinding((NestedScrollView) rootView,
          groupMessage, groupSettlement, tvAccount, tvAccountKey, tvDetailsTitle, tvLastPeriod,
          tvLastPeriodKey, tvMessage, tvMessageKey, tvPayout, tvPayoutKey, tvPercentage,
          tvPercentageKey, tvScope, tvScopeKey, tvSettlementTitle, tvStatus, tvTips, viewStatus);
    }
    // getResourceName gives the package:type/entry form of the id, and it throws
    // Resources.NotFoundException if the id cannot be resolved.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
