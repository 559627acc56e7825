/*
 * Gives typed access to the card payment password screen: a scroll container, a password input
 * view, two text views and a footer wrapped in its own nested LayoutCardPayPwdFooterBinding. bind
 * resolves the ids in field order, binds the footer through the nested binding's bind, and throws
 * naming the first id it could not find. inflate builds the layout and delegates to bind.
 */
package com.quavalor.vau.wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import com.quavalor.vau.wallet.R;
import com.quavalor.vau.wallet.card.widget.PasswordInputView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentCardPayPwdBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the nested binding, not the footer view; the footer's root and inner views are reached
   * through this object.
   */
  @NonNull
  public final LayoutCardPayPwdFooterBinding clFooter;

  @NonNull
  public final NestedScrollView nsvContent;

  @NonNull
  public final PasswordInputView passwordInputView;

  @NonNull
  public final AppCompatTextView tvPwdInputTips;

  @NonNull
  public final AppCompatTextView tvPwdInputTitle;

  private FragmentCardPayPwdBinding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutCardPayPwdFooterBinding clFooter, @NonNull NestedScrollView nsvContent,
      @NonNull PasswordInputView passwordInputView, @NonNull AppCompatTextView tvPwdInputTips,
      @NonNull AppCompatTextView tvPwdInputTitle) {
    this.rootView = rootView;
    this.clFooter = clFooter;
    this.nsvContent = nsvContent;
    this.passwordInputView = passwordInputView;
    this.tvPwdInputTips = tvPwdInputTips;
    this.tvPwdInputTitle = tvPwdInputTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCardPayPwdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCardPayPwdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for layout params. Attaching is done by the addView below, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_card_pay_pwd, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCardPayPwdBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.clFooter;
      // Kept as a plain View, because only the nested binding built from it is stored.
      View clFooter = ViewBindings.findChildViewById(rootView, id);
      if (clFooter == null) {
        break missingId;
      }
      // The footer is bound before the remaining ids are checked, so an exception from the nested
      // bind surfaces before later ids are checked.
      LayoutCardPayPwdFooterBinding binding_clFooter = LayoutCardPayPwdFooterBinding.bind(clFooter);

      id = R.id.nsv_content;
      NestedScrollView nsvContent = (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
      if (nsvContent == null) {
        break missingId;
      }

      id = R.id.passwordInputView;
      PasswordInputView passwordInputView = (PasswordInputView) ViewBindings.findChildViewById(rootView, id);
      if (passwordInputView == null) {
        break missingId;
      }

      id = R.id.tvPwdInputTips;
      AppCompatTextView tvPwdInputTips = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPwdInputTips == null) {
        break missingId;
      }

      id = R.id.tvPwdInputTitle;
      AppCompatTextView tvPwdInputTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPwdInputTitle == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded; a root that is not a ConstraintLayout throws
      // ClassCastException at this cast.
      return new FragmentCardPayPwdBinding((ConstraintLayout) rootView, binding_clFooter, nsvContent,
          passwordInputView, tvPwdInputTips, tvPwdInputTitle);
    }
    // Example: with nsv_content absent, id still holds R.id.nsv_content, so that resource name is
    // the one put in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
