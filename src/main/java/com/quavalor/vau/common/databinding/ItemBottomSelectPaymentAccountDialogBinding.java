/*
 * Holds typed references to the views of a payment-account row so callers can reach them without
 * repeated id lookups. Either inflate overload creates the view tree and hands it to bind. bind
 * can also be called on its own for a view that was already inflated. It looks up each required
 * child by id below the root, casts the root to ConstraintLayout and builds the holder. If a child
 * is missing, bind throws and names the first id it could not find.
 */
package com.quavalor.vau.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.quavalor.vau.common.R;
import com.torrovo.ui.component.AuBadge;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemBottomSelectPaymentAccountDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout accountStatusContainer;

  /**
   * This is not a child lookup: bind fills it with the root view itself, so container and
   * getRoot() return the same object.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final AppCompatTextView tvAccountNo;

  @NonNull
  public final AppCompatTextView tvBalance;

  @NonNull
  public final AuBadge tvStatusTag;

  private ItemBottomSelectPaymentAccountDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout accountStatusContainer, @NonNull ConstraintLayout container,
      @NonNull AppCompatTextView tvAccountNo, @NonNull AppCompatTextView tvBalance,
      @NonNull AuBadge tvStatusTag) {
    this.rootView = rootView;
    this.accountStatusContainer = accountStatusContainer;
    this.container = container;
    this.tvAccountNo = tvAccountNo;
    this.tvBalance = tvBalance;
    this.tvStatusTag = tvStatusTag;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the row gets no layout params from a container and is not attached
   * to one.
   */
  @NonNull
  public static ItemBottomSelectPaymentAccountDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBottomSelectPaymentAccountDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach set to false lets the parent supply layout params, while the
    // explicit addView below decides when to attach. With attachToParent true, parent must be
    // non-null because addView is called on it directly.
    View root = inflater.inflate(R.layout.item_bottom_select_payment_account_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBottomSelectPaymentAccountDialogBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so a break leaves id on the view that was not
    // found. If accountStatusContainer is absent, for example, the message names it even when
    // later views are also absent.
    missingId: {
      id = R.id.accountStatusContainer;
      ConstraintLayout accountStatusContainer = ViewBindings.findChildViewById(rootView, id);
      if (accountStatusContainer == null) {
        break missingId;
      }

      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.tvAccountNo;
      AppCompatTextView tvAccountNo = ViewBindings.findChildViewById(rootView, id);
      if (tvAccountNo == null) {
        break missingId;
      }

      id = R.id.tvBalance;
      AppCompatTextView tvBalance = ViewBindings.findChildViewById(rootView, id);
      if (tvBalance == null) {
        break missingId;
      }

      id = R.id.tvStatusTag;
      AuBadge tvStatusTag = ViewBindings.findChildViewById(rootView, id);
      if (tvStatusTag == null) {
        break missingId;
      }

      return new ItemBottomSelectPaymentAccountDialogBinding((ConstraintLayout) rootView,
          accountStatusContainer, container, tvAccountNo, tvBalance, tvStatusTag);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
