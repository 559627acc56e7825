/*
 * Binds an email binding screen's header bar, email and password inputs, forgotten-password link
 * and next button into typed fields. An inflate overload creates the tree and passes the root to
 * bind. bind looks up the five children by ID and constructs the binding only when every one
 * exists. The first absent view, in lookup order, is named in a NullPointerException. The root
 * must be a LinearLayout, because bind casts it to one.
 */
package com.quavalor.vau.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quavalor.vau.base.ui.widget.DashLineTextView;
import com.quavalor.vau.base.ui.widget.HeaderBar;
import com.quavalor.vau.user.R;
import com.torrovo.ui.component.AuButton;
import com.torrovo.ui.component.AuInput;
import com.torrovo.ui.component.AuPasswordInput;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityBindEmailBinding implements ViewBinding {
    /**
     * Returned by getRoot and cast from the view passed to bind. A root that is not a LinearLayout
     * fails with ClassCastException.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final AuInput emailView;

    @NonNull
    public final HeaderBar mHeaderBar;

    @NonNull
    public final AuPasswordInput pwdView;

    @NonNull
    public final DashLineTextView tvForgetPwd;

    @NonNull
    public final AuButton tvNext;

    private ActivityBindEmailBinding(@NonNull LinearLayout rootView, @NonNull AuInput emailView,
            @NonNull HeaderBar mHeaderBar, @NonNull AuPasswordInput pwdView,
            @NonNull DashLineTextView tvForgetPwd, @NonNull AuButton tvNext) {
        this.rootView = rootView;
        this.emailView = emailView;
        this.mHeaderBar = mHeaderBar;
        this.pwdView = pwdView;
        this.tvForgetPwd = tvForgetPwd;
        this.tvNext = tvNext;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityBindEmailBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with no parent, leaving the root detached for the caller to add to a
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityBindEmailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates detached so the parent only supplies layout params. Attaching happens
        // explicitly below and needs a non-null parent whenever attachToParent is true.
        View root = inflater.inflate(R.layout.activity_bind_email, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityBindEmailBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup records its ID first. A null result breaks out with id still naming that
        // view, which skips the constructor.
        missingId: {
            id = R.id.emailView;
            AuInput emailView = (AuInput) ViewBindings.findChildViewById(rootView, id);
            if (emailView == null) {
                break missingId;
            }

            id = R.id.mHeaderBar;
            HeaderBar mHeaderBar = (HeaderBar) ViewBindings.findChildViewById(rootView, id);
            if (mHeaderBar == null) {
                break missingId;
            }

            id = R.id.pwdView;
            AuPasswordInput pwdView = (AuPasswordInput) ViewBindings.findChildViewById(rootView, id);
            if (pwdView == null) {
                break missingId;
            }

            id = R.id.tvForgetPwd;
            DashLineTextView tvForgetPwd = (DashLineTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvForgetPwd == null) {
                break missingId;
            }

            id = R.id.tvNext;
            // Although named like a text view, this field is cast to AuButton, so the layout must
            // declare that type for tvNext.
            AuButton tvNext = (AuButton) ViewBindings.findChildViewById(rootView, id);
            if (tvNext == null) {
                break missingId;
            }

            // Built only after all five lookups succeed, so none of the @NonNull fields is ever
            // null.
            return new ActivityBindEmailBinding((LinearLayout) rootView, emailView, mHeaderBar, pwdView,
                    tvForgetPwd, tvNext);
        }
        // For example, if pwdView is missing, id is R.id.pwdView, and its resource name is
        // appended to the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
