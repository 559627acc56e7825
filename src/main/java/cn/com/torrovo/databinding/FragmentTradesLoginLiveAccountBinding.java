/*
 * Wraps the view tree of the fragment_trades_login_live_account layout in one object whose public
 * fields reference its twelve required child views. Both inflate overloads build the tree and pass
 * its root to bind. bind looks up each child by id in a fixed order, then hands them, with the
 * root cast to ConstraintLayout, to the private constructor. An instance exists only when every
 * lookup succeeded. The first failed lookup ends bind with a NullPointerException naming that id,
 * so a partly filled binding is never returned.
 */
package cn.com.torrovo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.torrovo.R;

public final class FragmentTradesLoginLiveAccountBinding implements ViewBinding {
  /**
   * Kept as a ConstraintLayout because bind casts the root before constructing; getRoot returns
   * this same instance on every call.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline guidelineTV50;

  @NonNull
  public final ImageView ivFloatingPnL;

  @NonNull
  public final ImageView ivSwitchAccount;

  @NonNull
  public final ConstraintLayout logInCard;

  @NonNull
  public final TextView tvAccountNum;

  @NonNull
  public final TextView tvAccountType;

  @NonNull
  public final TextView tvCurrency;

  @NonNull
  public final TextView tvEquity;

  @NonNull
  public final TextView tvFloatingPnL;

  @NonNull
  public final TextView tvFloatingPnLTitle;

  @NonNull
  public final TextView tvMarginLevel2;

  @NonNull
  public final TextView tvMarginLevelTitle;

  /**
   * Private, so bind is the only caller and every argument has already passed a null check; the
   * constructor stores references and checks nothing itself.
   */
  private FragmentTradesLoginLiveAccountBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guidelineTV50, @NonNull ImageView ivFloatingPnL,
      @NonNull ImageView ivSwitchAccount, @NonNull ConstraintLayout logInCard,
      @NonNull TextView tvAccountNum, @NonNull TextView tvAccountType, @NonNull TextView tvCurrency,
      @NonNull TextView tvEquity, @NonNull TextView tvFloatingPnL,
      @NonNull TextView tvFloatingPnLTitle, @NonNull TextView tvMarginLevel2,
      @NonNull TextView tvMarginLevelTitle) {
    this.rootView = rootView;
    this.guidelineTV50 = guidelineTV50;
    this.ivFloatingPnL = ivFloatingPnL;
    this.ivSwitchAccount = ivSwitchAccount;
    this.logInCard = logInCard;
    this.tvAccountNum = tvAccountNum;
    this.tvAccountType = tvAccountType;
    this.tvCurrency = tvCurrency;
    this.tvEquity = tvEquity;
    this.tvFloatingPnL = tvFloatingPnL;
    this.tvFloatingPnLTitle = tvFloatingPnLTitle;
    this.tvMarginLevel2 = tvMarginLevel2;
    this.tvMarginLevelTitle = tvMarginLevelTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTradesLoginLiveAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTradesLoginLiveAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching even when attachment is requested. Here parent only supplies
    // layout params, so the inflater returns the inflated root rather than the parent, and bind
    // receives the right view.
    View root = inflater.inflate(R.layout.fragment_trades_login_live_account, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly; the
    // one-argument overload always passes null and false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTradesLoginLiveAccountBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its resource name.
    int id;
    // id lives outside the block so it still holds the failed id after a break. If tvCurrency is
    // absent, six lookups succeed, id is left at R.id.tvCurrency, and the remaining five lookups
    // never run.
    missingId: {
      id = R.id.guideline_t_v50;
      // The result is cast to the local's type on assignment, so a view with the right id but the
      // wrong class throws ClassCastException rather than taking the missing-id path.
      Guideline guidelineTV50 = ViewBindings.findChildViewById(rootView, id);
      if (guidelineTV50 == null) {
        break missingId;
      }

      id = R.id.ivFloatingPnL;
      ImageView ivFloatingPnL = ViewBindings.findChildViewById(rootView, id);
      if (ivFloatingPnL == null) {
        break missingId;
      }

      id = R.id.ivSwitchAccount;
      ImageView ivSwitchAccount = ViewBindings.findChildViewById(rootView, id);
      if (ivSwitchAccount == null) {
        break missingId;
      }

      id = R.id.logInCard;
      ConstraintLayout logInCard = ViewBindings.findChildViewById(rootView, id);
      if (logInCard == null) {
        break missingId;
      }

      id = R.id.tvAccountNum;
      TextView tvAccountNum = ViewBindings.findChildViewById(rootView, id);
      if (tvAccountNum == null) {
        break missingId;
      }

      id = R.id.tvAccountType;
      TextView tvAccountType = ViewBindings.findChildViewById(rootView, id);
      if (tvAccountType == null) {
        break missingId;
      }

      id = R.id.tvCurrency;
      TextView tvCurrency = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrency == null) {
        break missingId;
      }

      id = R.id.tvEquity;
      TextView tvEquity = ViewBindings.findChildViewById(rootView, id);
      if (tvEquity == null) {
        break missingId;
      }

      id = R.id.tvFloatingPnL;
      TextView tvFloatingPnL = ViewBindings.findChildViewById(rootView, id);
      if (tvFloatingPnL == null) {
        break missingId;
      }

      id = R.id.tvFloatingPnLTitle;
      TextView tvFloatingPnLTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvFloatingPnLTitle == null) {
        break missingId;
      }

      id = R.id.tvMarginLevel2;
      TextView tvMarginLevel2 = ViewBindings.findChildViewById(rootView, id);
      if (tvMarginLevel2 == null) {
        break missingId;
      }

      id = R.id.tvMarginLevelTitle;
      TextView tvMarginLevelTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMarginLevelTitle == null) {
        break missingId;
      }

      return new FragmentTradesLoginLiveAccountBinding((ConstraintLayout) rootView, guidelineTV50,
          ivFloatingPnL, ivSwitchAccount, logInCard, tvAccountNum, tvAccountType, tvCurrency,
          tvEquity, tvFloatingPnL, tvFloatingPnLTitle, tvMarginLevel2, tvMarginLevelTitle);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message; an id
    // unknown to these resources would throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
