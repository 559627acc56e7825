/*
 * Looks up the views of the trade_merge_copy_user_asset layout once and keeps them in final
 * fields, so callers can reach the buttons, amount texts, trend chart and equity container without
 * calling findViewById again. inflate adds the layout's views to a given parent and then passes
 * that parent to bind. bind resolves all 21 required ids in a fixed order and either builds the
 * holder or throws, naming the first id it could not find. Instances can only come from bind, so
 * every field is non-null and points at the view that was found when bind ran.
 */
package com.quavalor.vau.copytrading.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.quavalor.vau.base.ui.widget.DashLineTextView;
import com.quavalor.vau.common.widget.trade.HomeTrendLineView;
import com.quavalor.vau.copytrading.R;
import com.torrovo.ui.component.AuButton;
import com.torrovo.ui.component.AuMotionText;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class TradeMergeCopyUserAssetBinding implements ViewBinding {
    /**
     * The view the lookups searched from: the parent given to inflate, or whatever view a caller
     * passed to bind. getRoot returns it unchanged, so after inflate it is the caller's own
     * container rather than a new view.
     */
    @NonNull
    private final View rootView;

    @NonNull
    public final AuButton btnAddFunds;

    @NonNull
    public final AuButton btnLeft;

    @NonNull
    public final AuButton btnRecord;

    @NonNull
    public final AuButton btnRight;

    @NonNull
    public final ConstraintLayout clAsset;

    @NonNull
    public final FrameLayout flEquity;

    @NonNull
    public final AppCompatImageView ivEquityEye;

    @NonNull
    public final AppCompatImageView ivPnlArrow;

    @NonNull
    public final HomeTrendLineView trendChartView;

    @NonNull
    public final AppCompatTextView tvAvailable;

    @NonNull
    public final AppCompatTextView tvAvailableTitle;

    @NonNull
    public final AppCompatTextView tvCredit;

    @NonNull
    public final AppCompatTextView tvCreditTitle;

    @NonNull
    public final AuMotionText tvEquity;

    @NonNull
    public final DashLineTextView tvEquityTitle;

    @NonNull
    public final AppCompatTextView tvFrozen;

    @NonNull
    public final DashLineTextView tvFrozenTitle;

    @NonNull
    public final AppCompatTextView tvInvestment;

    @NonNull
    public final DashLineTextView tvInvestmentTitle;

    @NonNull
    public final AppCompatTextView tvPnl;

    @NonNull
    public final DashLineTextView tvPnlTitle;

    private TradeMergeCopyUserAssetBinding(@NonNull View rootView, @NonNull AuButton btnAddFunds,
        @NonNull AuButton btnLeft, @NonNull AuButton btnRecord, @NonNull AuButton btnRight,
        @NonNull ConstraintLayout clAsset, @NonNull FrameLayout flEquity,
        @NonNull AppCompatImageView ivEquityEye, @NonNull AppCompatImageView ivPnlArrow,
        @NonNull HomeTrendLineView trendChartView, @NonNull AppCompatTextView tvAvailable,
        @NonNull AppCompatTextView tvAvailableTitle, @NonNull AppCompatTextView tvCredit,
        @NonNull AppCompatTextView tvCreditTitle, @NonNull AuMotionText tvEquity,
        @NonNull DashLineTextView tvEquityTitle, @NonNull AppCompatTextView tvFrozen,
        @NonNull DashLineTextView tvFrozenTitle, @NonNull AppCompatTextView tvInvestment,
        @NonNull DashLineTextView tvInvestmentTitle, @NonNull AppCompatTextView tvPnl,
        @NonNull DashLineTextView tvPnlTitle) {
      this.rootView = rootView;
      this.btnAddFunds = btnAddFunds;
      this.btnLeft = btnLeft;
      this.btnRecord = btnRecord;
      this.btnRight = btnRight;
      this.clAsset = clAsset;
      this.flEquity = flEquity;
      this.ivEquityEye = ivEquityEye;
      this.ivPnlArrow = ivPnlArrow;
      this.trendChartView = trendChartView;
      this.tvAvailable = tvAvailable;
      this.tvAvailableTitle = tvAvailableTitle;
      this.tvCredit = tvCredit;
      this.tvCreditTitle = tvCreditTitle;
      this.tvEquity = tvEquity;
      this.tvEquityTitle = tvEquityTitle;
      this.tvFrozen = tvFrozen;
      this.tvFrozenTitle = tvFrozenTitle;
      this.tvInvestment = tvInvestment;
      this.tvInvestmentTitle = tvInvestmentTitle;
      this.tvPnl = tvPnl;
      this.tvPnlTitle = tvPnlTitle;
    }

    @Override
    @NonNull
    public View getRoot() {
      return rootView;
    }

    @NonNull
    public static TradeMergeCopyUserAssetBinding inflate(@NonNull LayoutInflater inflater,
        @NonNull ViewGroup parent) {
      // @NonNull is only an annotation and is not enforced at runtime, so this check rejects a
      // null parent before any inflation happens: the layout's views need a container to attach
      // to, and bind needs that container to search.
      if (parent == null) {
        throw new NullPointerException("parent");
      }
      // The two-argument inflate attaches the new views to parent and does not return a separate
      // root for this class to hold. That is why the next line binds against parent itself.
      inflater.inflate(R.layout.trade_merge_copy_user_asset, parent);
      // Searching from parent also finds any views already in that container; an existing child
      // with a matching id could be returned in place of a freshly inflated one.
      return bind(parent);
    }

    @NonNull
    public static TradeMergeCopyUserAssetBinding bind(@NonNull View rootView) {
      // Set just before each lookup, so after a break it still holds the id that failed; the error
      // message below is built from it.
      int id;
      // Any failed lookup breaks out of this labeled block and skips the constructor call, leaving
      // only the throw below. One exit serves all 21 checks.
      missingId: {
        // The lookups run in this order, so when several ids are missing only the first in this
        // sequence is reported. For example, with btnRecord and tvPnl both absent, the message
        // names btnRecord.
        id = R.id.btnAddFunds;
        AuButton btnAddFunds = ViewBindings.findChildViewById(rootView, id);
        if (btnAddFunds == null) {
          break missingId;
        }

        id = R.id.btnLeft;
        AuButton btnLeft = ViewBindings.findChildViewById(rootView, id);
        if (btnLeft == null) {
          break missingId;
        }

        id = R.id.btnRecord;
        AuButton btnRecord = ViewBindings.findChildViewById(rootView, id);
        if (btnRecord == null) {
          break missingId;
        }

        id = R.id.btnRight;
        AuButton btnRight = ViewBindings.findChildViewById(rootView, id);
        if (btnRight == null) {
          break missingId;
        }

        id = R.id.clAsset;
        ConstraintLayout clAsset = ViewBindings.findChildViewById(rootView, id);
        if (clAsset == null) {
          break missingId;
        }

        id = R.id.flEquity;
        FrameLayout flEquity = ViewBindings.findChildViewById(rootView, id);
        if (flEquity == null) {
          break missingId;
        }

        id = R.id.ivEquityEye;
        AppCompatImageView ivEquityEye = ViewBindings.findChildViewById(rootView, id);
        if (ivEquityEye == null) {
          break missingId;
        }

        id = R.id.ivPnlArrow;
        AppCompatImageView ivPnlArrow = ViewBindings.findChildViewById(rootView, id);
        if (ivPnlArrow == null) {
          break missingId;
        }

        id = R.id.trendChartView;
        HomeTrendLineView trendChartView = ViewBindings.findChildViewById(rootView, id);
        if (trendChartView == null) {
          break missingId;
        }

        id = R.id.tvAvailable;
        AppCompatTextView tvAvailable = ViewBindings.findChildViewById(rootView, id);
        if (tvAvailable == null) {
          break missingId;
        }

        id = R.id.tvAvailableTitle;
        AppCompatTextView tvAvailableTitle = ViewBindings.findChildViewById(rootView, id);
        if (tvAvailableTitle == null) {
          break missingId;
        }

        id = R.id.tvCredit;
        AppCompatTextView tvCredit = ViewBindings.findChildViewById(rootView, id);
        if (tvCredit == null) {
          break missingId;
        }

        id = R.id.tvCreditTitle;
        AppCompatTextView tvCreditTitle = ViewBindings.findChildViewById(rootView, id);
        if (tvCreditTitle == null) {
          break missingId;
        }

        id = R.id.tvEquity;
        // findChildViewById returns whatever type the assignment asks for. If a view of another
        // class carries this id, the assignment fails with ClassCastException instead of the
        // missing-view message, and the same holds for every typed lookup here.
        AuMotionText tvEquity = ViewBindings.findChildViewById(rootView, id);
        if (tvEquity == null) {
          break missingId;
        }

        id = R.id.tvEquityTitle;
        DashLineTextView tvEquityTitle = ViewBindings.findChildViewById(rootView, id);
        if (tvEquityTitle == null) {
          break missingId;
        }

        id = R.id.tvFrozen;
        AppCompatTextView tvFrozen = ViewBindings.findChildViewById(rootView, id);
        if (tvFrozen == null) {
          break missingId;
        }

        id = R.id.tvFrozenTitle;
        DashLineTextView tvFrozenTitle = ViewBindings.findChildViewById(rootView, id);
        if (tvFrozenTitle == null) {
          break missingId;
        }

        id = R.id.tvInvestment;
        AppCompatTextView tvInvestment = ViewBindings.findChildViewById(rootView, id);
        if (tvInvestment == null) {
          break missingId;
        }

        id = R.id.tvInvestmentTitle;
        DashLineTextView tvInvestmentTitle = ViewBindings.findChildViewById(rootView, id);
        if (tvInvestmentTitle == null) {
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

        // Reached only when all 21 lookups returned non-null; the arguments follow the
        // constructor's parameter order, and a swap between two views of the same type would still
        // compile.
        return new TradeMergeCopyUserAssetBinding(rootView, btnAddFunds, btnLeft, btnRecord,
            btnRight, clAsset, flEquity, ivEquityEye, ivPnlArrow, trendChartView, tvAvailable,
            tvAvailableTitle, tvCredit, tvCreditTitle, tvEquity, tvEquityTitle, tvFrozen,
            tvFrozenTitle, tvInvestment, tvInvestmentTitle, tvPnl, tvPnlTitle);
      }
      // getResourceName returns the package:type/entry form. For a missing btnLeft this yields
      // something like "com.quavalor.vau.copytrading:id/btnLeft", which is more readable than the
      // raw integer id.
      String missingId = rootView.getResources().getResourceName(id);
      // A missing view is reported as NullPointerException, the same type as the null-parent
      // check, so callers cannot tell the two apart by exception class alone.
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
