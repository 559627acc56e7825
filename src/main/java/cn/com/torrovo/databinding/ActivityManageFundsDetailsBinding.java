/*
 * Binds the activity_manage_funds_details layout, rooted at a LinearLayout, to final typed fields.
 * inflate builds the tree and hands its root to bind. bind finds each child in a fixed order and
 * wraps the included title layout in an IncludeMainTitleBinding. It builds the object only when
 * nothing was missing; otherwise it throws a NullPointerException naming the first absent id.
 */
package cn.com.torrovo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.torrovo.R;

/**
 * The root type here is LinearLayout, so getRoot returns one, and bind's final cast requires the
 * layout's top tag to be a LinearLayout.
 */
public final class ActivityManageFundsDetailsBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivRight;

    /**
     * A binding for the included title layout rather than a view; its children are reached through
     * this object.
     */
    @NonNull
    public final IncludeMainTitleBinding loginTitleView;

    /**
     * Several field names drop the underscores of their layout ids: rlConsult is found by
     * R.id.rl_Consult and tvAccount by R.id.tv_Account. Searching the layout for the field name
     * alone will not find these views.
     */
    @NonNull
    public final RelativeLayout rlConsult;

    @NonNull
    public final TextView tvAccount;

    @NonNull
    public final TextView tvAmount;

    @NonNull
    public final TextView tvCode;

    @NonNull
    public final TextView tvCurrency;

    @NonNull
    public final TextView tvFail;

    @NonNull
    public final TextView tvFundMethod;

    @NonNull
    public final TextView tvName;

    @NonNull
    public final TextView tvPaymentMethod;

    @NonNull
    public final TextView tvProcessedNotes;

    @NonNull
    public final TextView tvStatus;

    @NonNull
    public final TextView tvTime;

    @NonNull
    public final TextView tvTransactionsTitle;

    /**
     * Private and reached only from bind. Twelve TextView parameters sit together, so the call in
     * bind must keep exactly this order.
     */
    private ActivityManageFundsDetailsBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView ivRight, @NonNull IncludeMainTitleBinding loginTitleView,
            @NonNull RelativeLayout rlConsult, @NonNull TextView tvAccount,
            @NonNull TextView tvAmount, @NonNull TextView tvCode, @NonNull TextView tvCurrency,
            @NonNull TextView tvFail, @NonNull TextView tvFundMethod, @NonNull TextView tvName,
            @NonNull TextView tvPaymentMethod, @NonNull TextView tvProcessedNotes,
            @NonNull TextView tvStatus, @NonNull TextView tvTime,
            @NonNull TextView tvTransactionsTitle) {
        this.rootView = rootView;
        this.ivRight = ivRight;
        this.loginTitleView = loginTitleView;
        this.rlConsult = rlConsult;
        this.tvAccount = tvAccount;
        this.tvAmount = tvAmount;
        this.tvCode = tvCode;
        this.tvCurrency = tvCurrency;
        this.tvFail = tvFail;
        this.tvFundMethod = tvFundMethod;
        this.tvName = tvName;
        this.tvPaymentMethod = tvPaymentMethod;
        this.tvProcessedNotes = tvProcessedNotes;
        this.tvStatus = tvStatus;
        this.tvTime = tvTime;
        this.tvTransactionsTitle = tvTransactionsTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityManageFundsDetailsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null, since addView is called on it
     * directly.
     */
    @NonNull
    public static ActivityManageFundsDetailsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so inflate returns the layout root itself for bind. parent is used
        // only for the root's LayoutParams.
        View root = inflater.inflate(R.layout.activity_manage_funds_details, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityManageFundsDetailsBinding bind(@NonNull View rootView) {
        // Stops at the first missing view; id then names it in the exception.
        int id;
        // A break from any check skips the return and lands on the throw below, with id left at
        // the failing lookup.
        missingId: {
            id = R.id.ivRight;
            ImageView ivRight = ViewBindings.findChildViewById(rootView, id);
            if (ivRight == null) {
                break missingId;
            }

            id = R.id.loginTitleView;
            View loginTitleView = ViewBindings.findChildViewById(rootView, id);
            if (loginTitleView == null) {
                break missingId;
            }
            // Runs only after the null check, and before the lookups below.
            IncludeMainTitleBinding binding_loginTitleView = IncludeMainTitleBinding.bind(loginTitleView);

            // The id spelling here, with an underscore, differs from the field name it fills.
            id = R.id.rl_Consult;
            RelativeLayout rlConsult = ViewBindings.findChildViewById(rootView, id);
            if (rlConsult == null) {
                break missingId;
            }

            id = R.id.tv_Account;
            TextView tvAccount = ViewBindings.findChildViewById(rootView, id);
            if (tvAccount == null) {
                break missingId;
            }

            id = R.id.tv_Amount;
            TextView tvAmount = ViewBindings.findChildViewById(rootView, id);
            if (tvAmount == null) {
                break missingId;
            }

            id = R.id.tv_Code;
            TextView tvCode = ViewBindings.findChildViewById(rootView, id);
            if (tvCode == null) {
                break missingId;
            }

            id = R.id.tv_Currency;
            TextView tvCurrency = ViewBindings.findChildViewById(rootView, id);
            if (tvCurrency == null) {
                break missingId;
            }

            id = R.id.tvFail;
            TextView tvFail = ViewBindings.findChildViewById(rootView, id);
            if (tvFail == null) {
                break missingId;
            }

            id = R.id.tvFundMethod;
            TextView tvFundMethod = ViewBindings.findChildViewById(rootView, id);
            if (tvFundMethod == null) {
                break missingId;
            }

            // A literal int is used here instead of an R.id field, so no layout name is tied to it
            // at compile time. It is still looked up and null-checked like every other view.
            id = 2131364606;
            TextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            id = R.id.tv_PaymentMethod;
            TextView tvPaymentMethod = ViewBindings.findChildViewById(rootView, id);
            if (tvPaymentMethod == null) {
                break missingId;
            }

            id = R.id.tv_ProcessedNotes;
            TextView tvProcessedNotes = ViewBindings.findChildViewById(rootView, id);
            if (tvProcessedNotes == null) {
                break missingId;
            }

            id = R.id.tv_Status;
            TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
            if (tvStatus == null) {
                break missingId;
            }

            id = R.id.tvTime;
            TextView tvTime = ViewBindings.findChildViewById(rootView, id);
            if (tvTime == null) {
                break missingId;
            }

            id = R.id.tvTransactionsTitle;
            TextView tvTransactionsTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTransactionsTitle == null) {
                break missingId;
            }

            // Reached only when every lookup returned non-null. The cast requires the root passed
            // to bind to be a LinearLayout.
            return new ActivityManageFundsDetailsBinding((LinearLayout) rootView, ivRight,
                    binding_loginTitleView, rlConsult, tvAccount, tvAmount, tvCode, tvCurrency,
                    tvFail, tvFundMethod, tvName, tvPaymentMethod, tvProcessedNotes, tvStatus, tvTime,
                    tvTransactionsTitle);
        }
        // getResourceName maps the failing id back to its package:id/name form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
