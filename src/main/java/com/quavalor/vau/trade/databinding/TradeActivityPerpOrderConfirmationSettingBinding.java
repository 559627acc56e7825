/*
 * Binds the order confirmation setting screen: a ConstraintLayout root holding a content
 * LinearLayout, a header bar, a RecyclerView and a footer text view. inflate builds the tree and
 * forwards it to bind, which resolves the four ids in order and either returns a fully filled
 * binding or throws naming the first id it could not find.
 */
package com.quavalor.vau.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.quavalor.vau.trade.R;
import com.torrovo.ui.component.AuFontTextView;
import com.torrovo.ui.component.AuTitle;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class TradeActivityPerpOrderConfirmationSettingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final AuTitle mHeaderBar;

  @NonNull
  public final RecyclerView rvOrderConfirm;

  @NonNull
  public final AuFontTextView tvFooter;

  private TradeActivityPerpOrderConfirmationSettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout llContent, @NonNull AuTitle mHeaderBar,
      @NonNull RecyclerView rvOrderConfirm, @NonNull AuFontTextView tvFooter) {
    this.rootView = rootView;
    this.llContent = llContent;
    this.mHeaderBar = mHeaderBar;
    this.rvOrderConfirm = rvOrderConfirm;
    this.tvFooter = tvFooter;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TradeActivityPerpOrderConfirmationSettingBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Shortcut for inflating without a parent and without attaching; the root then has no
    // container-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TradeActivityPerpOrderConfirmationSettingBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by hand below instead of by the inflater; a true attachToParent with a
    // null parent would fail at addView.
    View root = inflater.inflate(R.layout.trade_activity_perp_order_confirmation_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TradeActivityPerpOrderConfirmationSettingBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id still in "id".
    int id;
    missingId: {
      id = R.id.llContent;
      // A view found under this id but of another class fails the cast with ClassCastException,
      // not the missing-view error.
      LinearLayout llContent = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.mHeaderBar;
      AuTitle mHeaderBar = (AuTitle) ViewBindings.findChildViewById(rootView, id);
      if (mHeaderBar == null) {
        break missingId;
      }

      id = R.id.rvOrderConfirm;
      RecyclerView rvOrderConfirm = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvOrderConfirm == null) {
        break missingId;
      }

      id = R.id.tvFooter;
      AuFontTextView tvFooter = (AuFontTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvFooter == null) {
        break missingId;
      }

      // All four lookups passed; the root must be a ConstraintLayout or the cast throws.
      return new TradeActivityPerpOrderConfirmationSettingBinding((ConstraintLayout) rootView,
          llContent, mHeaderBar, rvOrderConfirm, tvFooter);
    }
    // Only the first missing id is reported, because the block is left at that lookup; if
    // llContent and tvFooter are both absent, the message names llContent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
