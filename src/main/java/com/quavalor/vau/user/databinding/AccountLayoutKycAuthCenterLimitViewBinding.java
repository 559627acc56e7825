/*
 * Binds the deposit and withdrawal limit section of a layout into typed fields. An inflate
 * overload creates the tree and passes the root to bind. bind looks up each of the seven child
 * views by ID in a fixed order and builds the instance only when all are found. The first missing
 * child, in that order, is the one named in the thrown NullPointerException. The fields are final,
 * so a binding never switches to another view tree.
 */
package com.quavalor.vau.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.quavalor.vau.base.ui.widget.DashSpanTextView;
import com.quavalor.vau.user.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class AccountLayoutKycAuthCenterLimitViewBinding implements ViewBinding {
    /**
     * Returned by getRoot and cast from the view given to bind. The layout's top element must
     * therefore be a ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * A ConstraintLayout Group toggles the visibility of the views it references as one unit. This
     * binding only holds the reference, and any showing or hiding is done by the caller.
     */
    @NonNull
    public final Group groupDeposit;

    @NonNull
    public final Group groupWithdraw;

    @NonNull
    public final AppCompatTextView tvDeposit;

    @NonNull
    public final AppCompatTextView tvDepositNumber;

    @NonNull
    public final DashSpanTextView tvTitle;

    @NonNull
    public final AppCompatTextView tvWithdrawal;

    @NonNull
    public final AppCompatTextView tvWithdrawalNumber;

    private AccountLayoutKycAuthCenterLimitViewBinding(@NonNull ConstraintLayout rootView, @NonNull Group groupDeposit,
            @NonNull Group groupWithdraw, @NonNull AppCompatTextView tvDeposit,
            @NonNull AppCompatTextView tvDepositNumber, @NonNull DashSpanTextView tvTitle,
            @NonNull AppCompatTextView tvWithdrawal, @NonNull AppCompatTextView tvWithdrawalNumber) {
        this.rootView = rootView;
        this.groupDeposit = groupDeposit;
        this.groupWithdraw = groupWithdraw;
        this.tvDeposit = tvDeposit;
        this.tvDepositNumber = tvDepositNumber;
        this.tvTitle = tvTitle;
        this.tvWithdrawal = tvWithdrawal;
        this.tvWithdrawalNumber = tvWithdrawalNumber;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AccountLayoutKycAuthCenterLimitViewBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and no attachment, so the returned root has no parent until
        // the caller adds it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AccountLayoutKycAuthCenterLimitViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToRoot false so that layout params still come from parent. Attaching
        // is done separately below, and it requires a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.account_layout_kyc_auth_center_limit_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AccountLayoutKycAuthCenterLimitViewBinding bind(@NonNull View rootView) {
        int id;
        // Each null lookup breaks to the code after this block, where id names the view that was
        // missing. The order of lookups therefore decides which ID is reported when several views
        // are absent: for example, if both tvDeposit and tvTitle are missing, tvDeposit is
        // reported.
        missingId: {
            id = R.id.groupDeposit;
            Group groupDeposit = (Group) ViewBindings.findChildViewById(rootView, id);
            if (groupDeposit == null) {
                break missingId;
            }

            id = R.id.groupWithdraw;
            Group groupWithdraw = (Group) ViewBindings.findChildViewById(rootView, id);
            if (groupWithdraw == null) {
                break missingId;
            }

            id = R.id.tvDeposit;
            AppCompatTextView tvDeposit = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvDeposit == null) {
                break missingId;
            }

            id = R.id.tvDepositNumber;
            AppCompatTextView tvDepositNumber = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvDepositNumber == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            // Cast to the custom DashSpanTextView type, so the layout must declare that class for
            // tvTitle, or the cast throws ClassCastException.
            DashSpanTextView tvTitle = (DashSpanTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.tvWithdrawal;
            AppCompatTextView tvWithdrawal = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvWithdrawal == null) {
                break missingId;
            }

            id = R.id.tvWithdrawalNumber;
            AppCompatTextView tvWithdrawalNumber = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvWithdrawalNumber == null) {
                break missingId;
            }

            // Reached only when all seven lookups returned non-null, so every @NonNull field holds
            // a real view.
            return new AccountLayoutKycAuthCenterLimitViewBinding((ConstraintLayout) rootView, groupDeposit,
                    groupWithdraw, tvDeposit, tvDepositNumber, tvTitle, tvWithdrawal, tvWithdrawalNumber);
        }
        // Turns the numeric ID into its readable resource name so the exception identifies the
        // view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
