/*
 * Wraps a layout whose root is a RecyclerView with no child views bound. The binding therefore has
 * no child fields, and getRoot returns the list itself. inflate creates the tree, and bind casts
 * the root without any ID lookups.
 */
package com.quavalor.vau.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.quavalor.vau.user.R;

import androidx.viewbinding.ViewBinding;

public final class AccountLayoutKycDialogContentViewBinding implements ViewBinding {
    @NonNull
    private final RecyclerView rootView;

    private AccountLayoutKycDialogContentViewBinding(@NonNull RecyclerView rootView) {
        this.rootView = rootView;
    }

    @NonNull
    @Override
    public RecyclerView getRoot() {
        return rootView;
    }

    @NonNull
    public static AccountLayoutKycDialogContentViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AccountLayoutKycDialogContentViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Uses attachToRoot false and then adds the view manually, so parent must be non-null when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.account_layout_kyc_dialog_content_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AccountLayoutKycDialogContentViewBinding bind(@NonNull View rootView) {
        // This null check is the only validation, because there are no required children. A root
        // that is not a RecyclerView fails instead with ClassCastException in the cast below.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        return new AccountLayoutKycDialogContentViewBinding((RecyclerView) rootView);
    }
}
