/*
 * Holds typed references to the views of the header_recycler_order_history layout: a
 * RelativeLayout root, one Group and nine TextViews. Callers get an instance either from inflate,
 * which inflates the layout and passes the new view to bind, or by calling bind on a view inflated
 * elsewhere. bind looks up each of the ten ids in a fixed order and builds the object only when
 * all are found; otherwise it throws a NullPointerException naming the first absent id. All fields
 * are final and set once in the private constructor, so the references do not change afterwards.
 */
package cn.com.torrovo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.torrovo.R;

public final class HeaderRecyclerOrderHistoryBinding implements ViewBinding {
  /**
   * Private so that callers reach the root only through getRoot, typed as the RelativeLayout that
   * bind cast it to.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Group orderInfoGroup;

  @NonNull
  public final TextView tvClosedPnl;

  @NonNull
  public final TextView tvClosedPnlTitle;

  @NonNull
  public final TextView tvCredit;

  @NonNull
  public final TextView tvCreditTitle;

  @NonNull
  public final TextView tvDeposit;

  @NonNull
  public final TextView tvDepositTitle;

  @NonNull
  public final TextView tvHistoryWeek;

  @NonNull
  public final TextView tvWithdrawal;

  @NonNull
  public final TextView tvWithdrawalTitle;

  private HeaderRecyclerOrderHistoryBinding(@NonNull RelativeLayout rootView,
      @NonNull Group orderInfoGroup, @NonNull TextView tvClosedPnl,
      @NonNull TextView tvClosedPnlTitle, @NonNull TextView tvCredit,
      @NonNull TextView tvCreditTitle, @NonNull TextView tvDeposit,
      @NonNull TextView tvDepositTitle, @NonNull TextView tvHistoryWeek,
      @NonNull TextView tvWithdrawal, @NonNull TextView tvWithdrawalTitle) {
    this.rootView = rootView;
    this.orderInfoGroup = orderInfoGroup;
    this.tvClosedPnl = tvClosedPnl;
    this.tvClosedPnlTitle = tvClosedPnlTitle;
    this.tvCredit = tvCredit;
    this.tvCreditTitle = tvCreditTitle;
    this.tvDeposit = tvDeposit;
    this.tvDepositTitle = tvDepositTitle;
    this.tvHistoryWeek = tvHistoryWeek;
    this.tvWithdrawal = tvWithdrawal;
    this.tvWithdrawalTitle = tvWithdrawalTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderRecyclerOrderHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderRecyclerOrderHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params for the parent's type, while false
    // keeps the inflated view itself as the return value; with true the inflater would return the
    // parent, and bind would then search the wrong view.
    View root = inflater.inflate(R.layout.header_recycler_order_history, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it; the
    // one-argument inflate always passes null and false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderRecyclerOrderHistoryBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Lookups run in this order and stop at the first miss; for example, if the Group is found
      // but tvClosedPnl is not, id still holds R.id.tvClosedPnl when the block is left, and the
      // message names that id.
      id = R.id.orderInfoGroup;
      Group orderInfoGroup = ViewBindings.findChildViewById(rootView, id);
      if (orderInfoGroup == null) {
        break missingId;
      }

      id = R.id.tvClosedPnl;
      TextView tvClosedPnl = ViewBindings.findChildViewById(rootView, id);
      if (tvClosedPnl == null) {
        break missingId;
      }

      id = R.id.tvClosedPnlTitle;
      TextView tvClosedPnlTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvClosedPnlTitle == null) {
        break missingId;
      }

      id = R.id.tvCredit;
      TextView tvCredit = ViewBindings.findChildViewById(rootView, id);
      if (tvCredit == null) {
        break missingId;
      }

      id = R.id.tvCreditTitle;
      TextView tvCreditTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCreditTitle == null) {
        break missingId;
      }

      id = R.id.tvDeposit;
      TextView tvDeposit = ViewBindings.findChildViewById(rootView, id);
      if (tvDeposit == null) {
        break missingId;
      }

      id = R.id.tvDepositTitle;
      TextView tvDepositTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDepositTitle == null) {
        break missingId;
      }

      // The resource id is tv_HistoryWeek while the field is tvHistoryWeek, so renaming the id in
      // the layout requires changing this reference, not the field name.
      id = R.id.tv_HistoryWeek;
      TextView tvHistoryWeek = ViewBindings.findChildViewById(rootView, id);
      if (tvHistoryWeek == null) {
        break missingId;
      }

      id = R.id.tvWithdrawal;
      TextView tvWithdrawal = ViewBindings.findChildViewById(rootView, id);
      if (tvWithdrawal == null) {
        break missingId;
      }

      id = R.id.tvWithdrawalTitle;
      TextView tvWithdrawalTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvWithdrawalTitle == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the cast throws ClassCastException if the view
      // passed to bind is not a RelativeLayout.
      return new HeaderRecyclerOrderHistoryBinding((RelativeLayout) rootView, orderInfoGroup,
          tvClosedPnl, tvClosedPnlTitle, tvCredit, tvCreditTitle, tvDeposit, tvDepositTitle,
          tvHistoryWeek, tvWithdrawal, tvWithdrawalTitle);
    }
    // getResourceName turns the numeric id into its full resource name, so the message shows a
    // readable id instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
