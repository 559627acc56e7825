/*
 * Binds a layout whose views are inflated straight into a caller's ViewGroup, so the binding's
 * root is that parent rather than a view of its own. The only inflate overload requires the parent
 * and adds the layout's content to it. It then runs bind on the parent to collect five children: a
 * Barrier, two AppCompatImageViews, an AppCompatTextView and a plain View.
 */
package com.quavalor.vau.wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;

import com.quavalor.vau.wallet.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LayoutCardPayPwdHeaderBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final Barrier barrierBottomOfHeader;

  @NonNull
  public final AppCompatImageView ivLogo;

  @NonNull
  public final AppCompatImageView ivVisa;

  @NonNull
  public final AppCompatTextView tvIDCheck;

  @NonNull
  public final View viewLine;

  private LayoutCardPayPwdHeaderBinding(@NonNull View rootView,
      @NonNull Barrier barrierBottomOfHeader, @NonNull AppCompatImageView ivLogo,
      @NonNull AppCompatImageView ivVisa, @NonNull AppCompatTextView tvIDCheck,
      @NonNull View viewLine) {
    this.rootView = rootView;
    this.barrierBottomOfHeader = barrierBottomOfHeader;
    this.ivLogo = ivLogo;
    this.ivVisa = ivVisa;
    this.tvIDCheck = tvIDCheck;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * There is no overload without a parent and no attach flag, so the content always ends up inside
   * parent.
   */
  @NonNull
  public static LayoutCardPayPwdHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // @NonNull is not enforced at runtime, so a null parent is rejected here, with the message
    // "parent", before anything is inflated.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root, this two-argument inflate attaches the content to parent. Its return
    // value is not used, because bind runs on parent itself.
    inflater.inflate(R.layout.layout_card_pay_pwd_header, parent);
    // bind searches beneath parent, so it looks for these ids among all of parent's descendants,
    // including views that were there before this call.
    return bind(parent);
  }

  @NonNull
  public static LayoutCardPayPwdHeaderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.barrierBottomOfHeader;
      Barrier barrierBottomOfHeader = (Barrier) ViewBindings.findChildViewById(rootView, id);
      if (barrierBottomOfHeader == null) {
        break missingId;
      }

      id = R.id.ivLogo;
      AppCompatImageView ivLogo = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.ivVisa;
      AppCompatImageView ivVisa = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivVisa == null) {
        break missingId;
      }

      id = R.id.tvIDCheck;
      AppCompatTextView tvIDCheck = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvIDCheck == null) {
        break missingId;
      }

      id = R.id.viewLine;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // rootView is passed without a cast, so bind accepts any View as the root.
      return new LayoutCardPayPwdHeaderBinding(rootView, barrierBottomOfHeader, ivLogo, ivVisa,
          tvIDCheck, viewLine);
    }
    // Reached only through a break, with id still set to the first of the five lookups that came
    // back null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
