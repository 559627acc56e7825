/*
 * Binds the children of the activity_open_acco_demo layout to typed fields so callers reach them
 * without repeated lookups. Each inflate overload inflates the layout and ends in bind; a caller
 * can also pass an already inflated root straight to bind. bind finds each required child by id
 * and wraps the included account-selection section in its own binding. Only then does it call the
 * private constructor, so a finished instance holds a non-null reference in each field. A missing
 * child stops binding with a NullPointerException that names its id.
 */
package com.quavalor.vau.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.quavalor.vau.base.ui.widget.HeaderBar;
import com.quavalor.vau.user.R;
import com.torrovo.ui.component.AuButton;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Immutable holder: every field is final and set once by the private constructor, and only bind
 * calls that constructor.
 */
public final class ActivityOpenAccoDemoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout clDemoBalance;

  @NonNull
  public final ConstraintLayout clLeverage;

  /**
   * Same object as rootView: bind casts the root itself rather than looking up a child, so this
   * entry has no id check.
   */
  @NonNull
  public final LinearLayout clParent;

  /**
   * Nested binding for the included section; its child views are reached through this object's own
   * fields.
   */
  @NonNull
  public final IncludeSelectOpenAccountLayoutBinding layoutSelectAccount;

  @NonNull
  public final HeaderBar mHeaderBar;

  @NonNull
  public final TextView tvAsicPrompt;

  @NonNull
  public final AppCompatTextView tvDemoBalance;

  @NonNull
  public final AppCompatTextView tvDemoBalanceDes;

  @NonNull
  public final AppCompatTextView tvLeverage;

  @NonNull
  public final AppCompatTextView tvLeverageDes;

  @NonNull
  public final AuButton tvNext;

  @NonNull
  public final AppCompatTextView tvOr;

  @NonNull
  public final AppCompatTextView tvPassword;

  @NonNull
  public final AppCompatTextView tvTopTitle;

  @NonNull
  public final AppCompatTextView tvTradePassword;

  @NonNull
  public final View viewSplitOr;

  /**
   * Arguments are positional and many share the type AppCompatTextView, so a swapped pair would
   * still compile and leave two fields pointing at each other's views.
   */
  private ActivityOpenAccoDemoBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clDemoBalance, @NonNull ConstraintLayout clLeverage,
      @NonNull LinearLayout clParent, @NonNull IncludeSelectOpenAccountLayoutBinding layoutSelectAccount,
      @NonNull HeaderBar mHeaderBar, @NonNull TextView tvAsicPrompt,
      @NonNull AppCompatTextView tvDemoBalance, @NonNull AppCompatTextView tvDemoBalanceDes,
      @NonNull AppCompatTextView tvLeverage, @NonNull AppCompatTextView tvLeverageDes,
      @NonNull AuButton tvNext, @NonNull AppCompatTextView tvOr, @NonNull AppCompatTextView tvPassword,
      @NonNull AppCompatTextView tvTopTitle, @NonNull AppCompatTextView tvTradePassword,
      @NonNull View viewSplitOr) {
    this.rootView = rootView;
    this.clDemoBalance = clDemoBalance;
    this.clLeverage = clLeverage;
    this.clParent = clParent;
    this.layoutSelectAccount = layoutSelectAccount;
    this.mHeaderBar = mHeaderBar;
    this.tvAsicPrompt = tvAsicPrompt;
    this.tvDemoBalance = tvDemoBalance;
    this.tvDemoBalanceDes = tvDemoBalanceDes;
    this.tvLeverage = tvLeverage;
    this.tvLeverageDes = tvLeverageDes;
    this.tvNext = tvNext;
    this.tvOr = tvOr;
    this.tvPassword = tvPassword;
    this.tvTopTitle = tvTopTitle;
    this.tvTradePassword = tvTradePassword;
    this.viewSplitOr = viewSplitOr;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the LinearLayout that bind received, the same view held in clParent.
    return rootView;
  }

  @NonNull
  public static ActivityOpenAccoDemoBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attach, so the root gets no layout params from a parent and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOpenAccoDemoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout params are built for it; attaching is always
    // false here and is done by addView below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_open_acco_demo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attach, so if a view is missing the exception is thrown with the root
    // already added to parent.
    return bind(root);
  }

  @NonNull
  public static ActivityOpenAccoDemoBinding bind(@NonNull View rootView) {
    // Any missing required view breaks out with its id for the error below.
    int id;
    // id is reassigned before each lookup, so at a break it holds the first missing id in this
    // order. For example, if clDemoBalance is found but clLeverage is absent, id is
    // R.id.clLeverage and the later lookups never run.
    missingId: {
      id = R.id.clDemoBalance;
      // findChildViewById is generic and the result is cast to the declared type on assignment, so
      // a view of another class under this id throws ClassCastException instead of breaking out.
      ConstraintLayout clDemoBalance = ViewBindings.findChildViewById(rootView, id);
      if (clDemoBalance == null) {
        break missingId;
      }

      id = R.id.clLeverage;
      ConstraintLayout clLeverage = ViewBindings.findChildViewById(rootView, id);
      if (clLeverage == null) {
        break missingId;
      }

      // No lookup and no null check: the root is cast directly, and a root that is not a
      // LinearLayout throws ClassCastException here.
      LinearLayout clParent = (LinearLayout) rootView;

      id = R.id.layoutSelectAccount;
      View layoutSelectAccount = ViewBindings.findChildViewById(rootView, id);
      if (layoutSelectAccount == null) {
        break missingId;
      }
      // The included view is bound by its own class as soon as it is found, before the remaining
      // lookups run.
      IncludeSelectOpenAccountLayoutBinding binding_layoutSelectAccount = IncludeSelectOpenAccountLayoutBinding.bind(layoutSelectAccount);

      id = R.id.mHeaderBar;
      HeaderBar mHeaderBar = ViewBindings.findChildViewById(rootView, id);
      if (mHeaderBar == null) {
        break missingId;
      }

      id = R.id.tvAsicPrompt;
      TextView tvAsicPrompt = ViewBindings.findChildViewById(rootView, id);
      if (tvAsicPrompt == null) {
        break missingId;
      }

      id = R.id.tvDemoBalance;
      AppCompatTextView tvDemoBalance = ViewBindings.findChildViewById(rootView, id);
      if (tvDemoBalance == null) {
        break missingId;
      }

      id = R.id.tvDemoBalanceDes;
      AppCompatTextView tvDemoBalanceDes = ViewBindings.findChildViewById(rootView, id);
      if (tvDemoBalanceDes == null) {
        break missingId;
      }

      id = R.id.tvLeverage;
      AppCompatTextView tvLeverage = ViewBindings.findChildViewById(rootView, id);
      if (tvLeverage == null) {
        break missingId;
      }

      id = R.id.tvLeverageDes;
      AppCompatTextView tvLeverageDes = ViewBindings.findChildViewById(rootView, id);
      if (tvLeverageDes == null) {
        break missingId;
      }

      id = R.id.tvNext;
      AuButton tvNext = ViewBindings.findChildViewById(rootView, id);
      if (tvNext == null) {
        break missingId;
      }

      id = R.id.tvOr;
      AppCompatTextView tvOr = ViewBindings.findChildViewById(rootView, id);
      if (tvOr == null) {
        break missingId;
      }

      id = R.id.tvPassword;
      AppCompatTextView tvPassword = ViewBindings.findChildViewById(rootView, id);
      if (tvPassword == null) {
        break missingId;
      }

      id = R.id.tvTopTitle;
      AppCompatTextView tvTopTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTopTitle == null) {
        break missingId;
      }

      id = R.id.tvTradePassword;
      AppCompatTextView tvTradePassword = ViewBindings.findChildViewById(rootView, id);
      if (tvTradePassword == null) {
        break missingId;
      }

      id = R.id.viewSplitOr;
      View viewSplitOr = ViewBindings.findChildViewById(rootView, id);
      if (viewSplitOr == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the root is cast again for the private rootView
      // field.
      return new ActivityOpenAccoDemoBinding((LinearLayout) rootView, clDemoBalance, clLeverage,
          clParent, binding_layoutSelectAccount, mHeaderBar, tvAsicPrompt, tvDemoBalance,
          tvDemoBalanceDes, tvLeverage, tvLeverageDes, tvNext, tvOr, tvPassword, tvTopTitle,
          tvTradePassword, viewSplitOr);
    }
    // Runs only after a break; getResourceName turns the numeric id into its package:type/entry
    // form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
