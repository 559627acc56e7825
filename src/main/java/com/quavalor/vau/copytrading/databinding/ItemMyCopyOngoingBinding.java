/*
 * Holds typed references to twenty views of one row layout so callers can reach them without
 * repeated id lookups. An instance comes from one of two paths: inflate builds the layout and
 * hands its root to bind, or the caller passes an already inflated root straight to bind. bind
 * resolves each required child by id in a fixed order, then either builds the object through the
 * private constructor or throws, naming the first child it could not find. The references never
 * change after construction, and getRoot hands back the same root that bind received.
 */
package com.quavalor.vau.copytrading.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavalor.vau.base.ui.widget.DashLineTextView;
import com.quavalor.vau.copytrading.R;
import com.torrovo.ui.component.AuAvatar;
import com.torrovo.ui.component.AuButton;

public final class ItemMyCopyOngoingBinding implements ViewBinding {
  /**
   * The root passed to bind and returned by getRoot. In this class it is also the very object
   * stored in itemContainer.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AuButton auButtonAdd;

  @NonNull
  public final AuButton auButtonStop;

  @NonNull
  public final Barrier barrierEnd;

  @NonNull
  public final LinearLayout endContainer;

  @NonNull
  public final Guideline guidelineV33;

  @NonNull
  public final Guideline guidelineV66;

  /**
   * No id lookup fills this field: bind stores the root view itself cast to ConstraintLayout, so
   * itemContainer and getRoot() are the same instance.
   */
  @NonNull
  public final ConstraintLayout itemContainer;

  @NonNull
  public final AuAvatar ivHead;

  @NonNull
  public final AppCompatImageView ivRisk;

  @NonNull
  public final AppCompatImageView ivShare;

  @NonNull
  public final View line;

  @NonNull
  public final AppCompatTextView tvBalance;

  @NonNull
  public final AppCompatTextView tvBalanceTitle;

  @NonNull
  public final AppCompatTextView tvEquity;

  @NonNull
  public final AppCompatTextView tvEquityTitle;

  @NonNull
  public final AppCompatTextView tvIdKey;

  @NonNull
  public final AppCompatTextView tvLabel;

  @NonNull
  public final AppCompatTextView tvName;

  @NonNull
  public final AppCompatTextView tvPnl;

  @NonNull
  public final DashLineTextView tvPnlTitle;

  /**
   * Private, so bind is the only way to create an instance, and every field is stored only after
   * its lookup returned non-null.
   */
  private ItemMyCopyOngoingBinding(@NonNull ConstraintLayout rootView,
      @NonNull AuButton auButtonAdd, @NonNull AuButton auButtonStop, @NonNull Barrier barrierEnd,
      @NonNull LinearLayout endContainer, @NonNull Guideline guidelineV33,
      @NonNull Guideline guidelineV66, @NonNull ConstraintLayout itemContainer,
      @NonNull AuAvatar ivHead, @NonNull AppCompatImageView ivRisk,
      @NonNull AppCompatImageView ivShare, @NonNull View line, @NonNull AppCompatTextView tvBalance,
      @NonNull AppCompatTextView tvBalanceTitle, @NonNull AppCompatTextView tvEquity,
      @NonNull AppCompatTextView tvEquityTitle, @NonNull AppCompatTextView tvIdKey,
      @NonNull AppCompatTextView tvLabel, @NonNull AppCompatTextView tvName,
      @NonNull AppCompatTextView tvPnl, @NonNull DashLineTextView tvPnlTitle) {
    this.rootView = rootView;
    this.auButtonAdd = auButtonAdd;
    this.auButtonStop = auButtonStop;
    this.barrierEnd = barrierEnd;
    this.endContainer = endContainer;
    this.guidelineV33 = guidelineV33;
    this.guidelineV66 = guidelineV66;
    this.itemContainer = itemContainer;
    this.ivHead = ivHead;
    this.ivRisk = ivRisk;
    this.ivShare = ivShare;
    this.line = line;
    this.tvBalance = tvBalance;
    this.tvBalanceTitle = tvBalanceTitle;
    this.tvEquity = tvEquity;
    this.tvEquityTitle = tvEquityTitle;
    this.tvIdKey = tvIdKey;
    this.tvLabel = tvLabel;
    this.tvName = tvName;
    this.tvPnl = tvPnl;
    this.tvPnlTitle = tvPnlTitle;
  }

  /**
   * Returns the root bind received. Attaching it to a container is the caller's job unless inflate
   * was asked to attach it.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no container layout params and is attached nowhere.
   */
  @NonNull
  public static ItemMyCopyOngoingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMyCopyOngoingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. A non-null parent only supplies layout params, and any
    // attaching is done by the explicit addView below.
    View root = inflater.inflate(R.layout.item_my_copy_ongoing, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is then called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // The whole inflated tree goes to bind, which throws if any required child is absent, so a
    // returned binding always has every field set.
    return bind(root);
  }

  @NonNull
  public static ItemMyCopyOngoingBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported below.
    int id;
    // Before each lookup, id is set to the view being searched for. When a null result breaks out
    // of this block, id therefore still names the missing view for the message below.
    missingId: {
      id = R.id.auButtonAdd;
      // findChildViewById searches the root's descendants. Its result is cast to the declared type
      // on assignment, so a view with this id but a different class fails with ClassCastException
      // instead of being reported as missing.
      AuButton auButtonAdd = ViewBindings.findChildViewById(rootView, id);
      if (auButtonAdd == null) {
        break missingId;
      }

      id = R.id.auButtonStop;
      AuButton auButtonStop = ViewBindings.findChildViewById(rootView, id);
      if (auButtonStop == null) {
        break missingId;
      }

      id = R.id.barrierEnd;
      Barrier barrierEnd = ViewBindings.findChildViewById(rootView, id);
      if (barrierEnd == null) {
        break missingId;
      }

      id = R.id.endContainer;
      LinearLayout endContainer = ViewBindings.findChildViewById(rootView, id);
      if (endContainer == null) {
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

      // The cast throws ClassCastException if the root is not a ConstraintLayout. It runs only
      // after the six lookups above succeed, so a wrong root that also lacks auButtonAdd is
      // reported as a missing id instead.
      ConstraintLayout itemContainer = (ConstraintLayout) rootView;

      id = R.id.ivHead;
      AuAvatar ivHead = ViewBindings.findChildViewById(rootView, id);
      if (ivHead == null) {
        break missingId;
      }

      id = R.id.ivRisk;
      AppCompatImageView ivRisk = ViewBindings.findChildViewById(rootView, id);
      if (ivRisk == null) {
        break missingId;
      }

      id = R.id.ivShare;
      AppCompatImageView ivShare = ViewBindings.findChildViewById(rootView, id);
      if (ivShare == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.tvBalance;
      AppCompatTextView tvBalance = ViewBindings.findChildViewById(rootView, id);
      if (tvBalance == null) {
        break missingId;
      }

      id = R.id.tvBalanceTitle;
      AppCompatTextView tvBalanceTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBalanceTitle == null) {
        break missingId;
      }

      id = R.id.tvEquity;
      AppCompatTextView tvEquity = ViewBindings.findChildViewById(rootView, id);
      if (tvEquity == null) {
        break missingId;
      }

      id = R.id.tvEquityTitle;
      AppCompatTextView tvEquityTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvEquityTitle == null) {
        break missingId;
      }

      id = R.id.tvIdKey;
      AppCompatTextView tvIdKey = ViewBindings.findChildViewById(rootView, id);
      if (tvIdKey == null) {
        break missingId;
      }

      id = R.id.tvLabel;
      AppCompatTextView tvLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel == null) {
        break missingId;
      }

      id = R.id.tvName;
      AppCompatTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvPnl;
      AppCompatTextView tvPnl = ViewBindings.findChildViewById(rootView, id);
      if (tvPnl == null) {
        break missingId;
      }

      id = R.id.tvPnlTitle;
      DashLineTextView tvPnlTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPnlTitle == null) {
        break missingId;
      }

      // Reached only when all nineteen child lookups returned non-null. The same root cast is
      // repeated here for the private root field.
      return new ItemMyCopyOngoingBinding((ConstraintLayout) rootView, auButtonAdd, auButtonStop,
          barrierEnd, endContainer, guidelineV33, guidelineV66, itemContainer, ivHead, ivRisk,
          ivShare, line, tvBalance, tvBalanceTitle, tvEquity, tvEquityTitle, tvIdKey, tvLabel,
          tvName, tvPnl, tvPnlTitle);
    }
    // getResourceName turns the numeric id into its full resource name for the message. For
    // example, if both tvBalance and tvPnl are absent, only tvBalance is named, because the
    // lookups stop at the first failure.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
