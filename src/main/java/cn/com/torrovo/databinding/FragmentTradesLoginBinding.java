/*
 * Binds the fragment_trades_login layout, whose root is a ConstraintLayout, to final fields for
 * twelve required views plus one nested binding. FragmentTradesBinding.bind calls this bind for
 * its logCardTrade view, and this bind in turn calls FragmentTradesLoginStatusBinding.bind. A
 * missing view anywhere in that chain therefore aborts the outer binding too. The inflate
 * overloads offer the same path on their own: inflate detached, optionally add to a parent, then
 * bind.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cc.ibooker.ztextviewlib.MarqueeTextView;

import cn.com.torrovo.R;

public final class FragmentTradesLoginBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clBottom;

  /**
   * A nested binding whose fields reach the views of the included status layout.
   */
  @NonNull
  public final FragmentTradesLoginStatusBinding fragmentTradesLoginStatus;

  @NonNull
  public final ImageView ivFloatingPnL2;

  @NonNull
  public final ImageView ivRight;

  @NonNull
  public final ConstraintLayout logInCard;

  @NonNull
  public final TextView tvAccountNum2;

  @NonNull
  public final TextView tvAccountType2;

  /**
   * A MarqueeTextView from a third-party library, so the lookup casts to that class.
   */
  @NonNull
  public final MarqueeTextView tvBottomContent;

  @NonNull
  public final TextView tvCurrency2;

  @NonNull
  public final TextView tvEquity2;

  @NonNull
  public final TextView tvFloatingPnL2;

  @NonNull
  public final TextView tvFloatingPnLTitle;

  @NonNull
  public final TextView tvMarginLevel;

  /**
   * Called only from bind once all thirteen lookups have succeeded; argument order must match the
   * field order, since several arguments are TextViews that a swap would silently mix up.
   */
  private FragmentTradesLoginBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clBottom,
      @NonNull FragmentTradesLoginStatusBinding fragmentTradesLoginStatus,
      @NonNull ImageView ivFloatingPnL2, @NonNull ImageView ivRight,
      @NonNull ConstraintLayout logInCard, @NonNull TextView tvAccountNum2,
      @NonNull TextView tvAccountType2, @NonNull MarqueeTextView tvBottomContent,
      @NonNull TextView tvCurrency2, @NonNull TextView tvEquity2, @NonNull TextView tvFloatingPnL2,
      @NonNull TextView tvFloatingPnLTitle, @NonNull TextView tvMarginLevel) {
    this.rootView = rootView;
    this.clBottom = clBottom;
    this.fragmentTradesLoginStatus = fragmentTradesLoginStatus;
    this.ivFloatingPnL2 = ivFloatingPnL2;
    this.ivRight = ivRight;
    this.logInCard = logInCard;
    this.tvAccountNum2 = tvAccountNum2;
    this.tvAccountType2 = tvAccountType2;
    this.tvBottomContent = tvBottomContent;
    this.tvCurrency2 = tvCurrency2;
    this.tvEquity2 = tvEquity2;
    this.tvFloatingPnL2 = tvFloatingPnL2;
    this.tvFloatingPnLTitle = tvFloatingPnLTitle;
    this.tvMarginLevel = tvMarginLevel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTradesLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTradesLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the layout's own root as the return value; parent, if any, only provides
    // layout params.
    View root = inflater.inflate(R.layout.fragment_trades_login, parent, false);
    // parent must not be null when attachToParent is true, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTradesLoginBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then names it in the exception.
    int id;
    // Each failed lookup breaks out to the throw after this block; only the full sequence reaches
    // the return.
    missingId: {
      id = R.id.clBottom;
      ConstraintLayout clBottom = ViewBindings.findChildViewById(rootView, id);
      if (clBottom == null) {
        break missingId;
      }

      // The id fragment_trades_login_status maps to the field fragmentTradesLoginStatus and is
      // fetched as a plain View before being wrapped.
      id = R.id.fragment_trades_login_status;
      View fragmentTradesLoginStatus = ViewBindings.findChildViewById(rootView, id);
      if (fragmentTradesLoginStatus == null) {
        break missingId;
      }
      // The nested bind throws on its own if the status layout lacks a child, so the message then
      // names an id inside that layout.
      FragmentTradesLoginStatusBinding binding_fragmentTradesLoginStatus = FragmentTradesLoginStatusBinding.bind(fragmentTradesLoginStatus);

      // ivFloatingPnL2 (ImageView) and tvFloatingPnL2 (TextView) are separate ids. The lookup type
      // comes from the variable, so pointing either at the other's id throws ClassCastException.
      id = R.id.ivFloatingPnL2;
      ImageView ivFloatingPnL2 = ViewBindings.findChildViewById(rootView, id);
      if (ivFloatingPnL2 == null) {
        break missingId;
      }

      id = R.id.ivRight;
      ImageView ivRight = ViewBindings.findChildViewById(rootView, id);
      if (ivRight == null) {
        break missingId;
      }

      id = R.id.logInCard;
      ConstraintLayout logInCard = ViewBindings.findChildViewById(rootView, id);
      if (logInCard == null) {
        break missingId;
      }

      id = R.id.tvAccountNum2;
      TextView tvAccountNum2 = ViewBindings.findChildViewById(rootView, id);
      if (tvAccountNum2 == null) {
        break missingId;
      }

      id = R.id.tvAccountType2;
      TextView tvAccountType2 = ViewBindings.findChildViewById(rootView, id);
      if (tvAccountType2 == null) {
        break missingId;
      }

      id = R.id.tvBottomContent;
      MarqueeTextView tvBottomContent = ViewBindings.findChildViewById(rootView, id);
      if (tvBottomContent == null) {
        break missingId;
      }

      id = R.id.tvCurrency2;
      TextView tvCurrency2 = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrency2 == null) {
        break missingId;
      }

      id = R.id.tvEquity2;
      TextView tvEquity2 = ViewBindings.findChildViewById(rootView, id);
      if (tvEquity2 == null) {
        break missingId;
      }

      id = R.id.tvFloatingPnL2;
      TextView tvFloatingPnL2 = ViewBindings.findChildViewById(rootView, id);
      if (tvFloatingPnL2 == null) {
        break missingId;
      }

      id = R.id.tvFloatingPnLTitle;
      TextView tvFloatingPnLTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvFloatingPnLTitle == null) {
        break missingId;
      }

      id = R.id.tvMarginLevel;
      TextView tvMarginLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvMarginLevel == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException after every
      // child lookup has passed.
      return new FragmentTradesLoginBinding((ConstraintLayout) rootView, clBottom,
          binding_fragmentTradesLoginStatus, ivFloatingPnL2, ivRight, logInCard, tvAccountNum2,
          tvAccountType2, tvBottomContent, tvCurrency2, tvEquity2, tvFloatingPnL2, tvFloatingPnLTitle,
          tvMarginLevel);
    }
    // For example, if every view up to tvEquity2 is found but tvFloatingPnL2 is missing, id is
    // R.id.tvFloatingPnL2 and the message ends with its resource name, such as
    // package:id/tvFloatingPnL2.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
