/*
 * Gives typed access to the views of trade_layout_bottom_add_funds, a ConstraintLayout with two
 * matching groups. Each group, deposit and transfer, has its own container, icon, title and
 * description views. inflate creates the root detached, optionally adds it to a parent, then binds
 * it. bind needs all eight child ids present and throws naming the first one missing. The binding
 * holds the same view objects it found, so later changes made through its fields show in the
 * layout.
 */
package com.quavalor.vau.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.quavalor.vau.common.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class TradeLayoutBottomAddFundsBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Container of the deposit group; its icon, title and description views are held separately
     * below.
     */
    @NonNull
    public final ConstraintLayout clDeposit;

    /**
     * Container of the transfer group, set up the same way as the deposit group.
     */
    @NonNull
    public final ConstraintLayout clTransfer;

    @NonNull
    public final AppCompatImageView ivDepositIcon;

    @NonNull
    public final AppCompatImageView ivTransferIcon;

    @NonNull
    public final AppCompatTextView tvDepositDesc;

    @NonNull
    public final AppCompatTextView tvDepositTitle;

    @NonNull
    public final AppCompatTextView tvTransferDesc;

    @NonNull
    public final AppCompatTextView tvTransferTitle;

    /**
     * Private; bind is the only caller and passes the root already cast to ConstraintLayout.
     */
    private TradeLayoutBottomAddFundsBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clDeposit,
                                             @NonNull ConstraintLayout clTransfer, @NonNull AppCompatImageView ivDepositIcon,
                                             @NonNull AppCompatImageView ivTransferIcon, @NonNull AppCompatTextView tvDepositDesc,
                                             @NonNull AppCompatTextView tvDepositTitle,
                                             @NonNull AppCompatTextView tvTransferDesc,
                                             @NonNull AppCompatTextView tvTransferTitle) {
        this.rootView = rootView;
        this.clDeposit = clDeposit;
        this.clTransfer = clTransfer;
        this.ivDepositIcon = ivDepositIcon;
        this.ivTransferIcon = ivTransferIcon;
        this.tvDepositDesc = tvDepositDesc;
        this.tvDepositTitle = tvDepositTitle;
        this.tvTransferDesc = tvTransferDesc;
        this.tvTransferTitle = tvTransferTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TradeLayoutBottomAddFundsBinding bind(@NonNull View rootView) {
        // On the first missing view, id holds its resource id for the error message.
        int id;
        // Leaving this block by break means some lookup failed; the only other way out is the
        // return at its end.
        missingId:
        {
            // Lookups run in field order, so when several views are absent the error names the
            // earliest one in this sequence.
            id = R.id.clDeposit;
            ConstraintLayout clDeposit = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (clDeposit == null) {
                break missingId;
            }

            id = R.id.clTransfer;
            ConstraintLayout clTransfer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (clTransfer == null) {
                break missingId;
            }

            id = R.id.ivDepositIcon;
            AppCompatImageView ivDepositIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivDepositIcon == null) {
                break missingId;
            }

            id = R.id.ivTransferIcon;
            AppCompatImageView ivTransferIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivTransferIcon == null) {
                break missingId;
            }

            id = R.id.tvDepositDesc;
            AppCompatTextView tvDepositDesc = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvDepositDesc == null) {
                break missingId;
            }

            id = R.id.tvDepositTitle;
            AppCompatTextView tvDepositTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvDepositTitle == null) {
                break missingId;
            }

            id = R.id.tvTransferDesc;
            AppCompatTextView tvTransferDesc = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvTransferDesc == null) {
                break missingId;
            }

            id = R.id.tvTransferTitle;
            AppCompatTextView tvTransferTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvTransferTitle == null) {
                break missingId;
            }

            // Reached only when all eight lookups succeeded; the root cast throws
            // ClassCastException if the layout root is not a ConstraintLayout.
            return new TradeLayoutBottomAddFundsBinding((ConstraintLayout) rootView, clDeposit, clTransfer,
                    ivDepositIcon, ivTransferIcon, tvDepositDesc, tvDepositTitle, tvTransferDesc, tvTransferTitle);
        }
        // For example, if only tvDepositTitle is missing, the first five lookups pass, id is
        // R.id.tvDepositTitle, and that resource name is reported.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static TradeLayoutBottomAddFundsBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent and false give a detached root the caller can place later.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TradeLayoutBottomAddFundsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                           boolean attachToParent) {
        // The attach flag is never handed to the inflater, so it returns the layout root itself,
        // which bind needs.
        View root = inflater.inflate(R.layout.trade_layout_bottom_add_funds, parent, false);
        // A null parent with attachToParent true throws NullPointerException at addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
