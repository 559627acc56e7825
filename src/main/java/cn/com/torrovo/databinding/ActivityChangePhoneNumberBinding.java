/*
 * Gives typed access to the views of the activity_change_phone_number layout, with the included
 * title bar exposed as an IncludeMainTitleBinding. inflate builds the layout and hands its root to
 * bind. bind looks up each child id in order, wraps the title view, and constructs the binding
 * only when every lookup succeeds. A missing view ends bind with a NullPointerException naming the
 * first missing id's resource name.
 */
package cn.com.torrovo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.torrovo.R;
import cn.com.torrovo.common.view.PasswordView;

public final class ActivityChangePhoneNumberBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final EditText etMobile;

    @NonNull
    public final EditText etPwd;

    /**
     * Declared as PasswordView although named like an EditText; the view under this id must be
     * that class or a subclass.
     */
    @NonNull
    public final PasswordView etSmsCode;

    @NonNull
    public final ImageView ivShowPwd;

    /**
     * A nested binding built from the included title view by IncludeMainTitleBinding.bind, not the
     * view itself.
     */
    @NonNull
    public final IncludeMainTitleBinding loginTitleView;

    @NonNull
    public final TextView tvAreaCode;

    @NonNull
    public final TextView tvOk;

    @NonNull
    public final TextView tvSendCode;

    @NonNull
    public final TextView tvSmsCode;

    private ActivityChangePhoneNumberBinding(@NonNull ConstraintLayout rootView, @NonNull EditText etMobile,
            @NonNull EditText etPwd, @NonNull PasswordView etSmsCode, @NonNull ImageView ivShowPwd,
            @NonNull IncludeMainTitleBinding loginTitleView, @NonNull TextView tvAreaCode, @NonNull TextView tvOk,
            @NonNull TextView tvSendCode, @NonNull TextView tvSmsCode) {
        this.rootView = rootView;
        this.etMobile = etMobile;
        this.etPwd = etPwd;
        this.etSmsCode = etSmsCode;
        this.ivShowPwd = ivShowPwd;
        this.loginTitleView = loginTitleView;
        this.tvAreaCode = tvAreaCode;
        this.tvOk = tvOk;
        this.tvSendCode = tvSendCode;
        this.tvSmsCode = tvSmsCode;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityChangePhoneNumberBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as inflate(inflater, null, false); returns a root with no parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityChangePhoneNumberBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot stays false, so the returned root is the layout's own view; a true
        // attachToParent with a null parent makes the addView call below throw
        // NullPointerException.
        View root = inflater.inflate(R.layout.activity_change_phone_number, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityChangePhoneNumberBinding bind(@NonNull View rootView) {
        // Leaves the block with id set to the first missing view.
        int id;
        // Every failed lookup breaks out to the throw below; the return at the end of the block is
        // the only way out without an exception.
        missingId: {
            id = R.id.etMobile;
            EditText etMobile = ViewBindings.findChildViewById(rootView, id);
            if (etMobile == null) {
                break missingId;
            }

            id = R.id.etPwd;
            EditText etPwd = ViewBindings.findChildViewById(rootView, id);
            if (etPwd == null) {
                break missingId;
            }

            id = R.id.etSmsCode;
            PasswordView etSmsCode = ViewBindings.findChildViewById(rootView, id);
            if (etSmsCode == null) {
                break missingId;
            }

            id = R.id.iv_show_pwd;
            ImageView ivShowPwd = ViewBindings.findChildViewById(rootView, id);
            if (ivShowPwd == null) {
                break missingId;
            }

            id = R.id.login_title_view;
            // Found as a plain View and converted on the following lines, so this null check
            // covers only the include's root, not the views inside it.
            View loginTitleView = ViewBindings.findChildViewById(rootView, id);
            if (loginTitleView == null) {
                break missingId;
            }
            IncludeMainTitleBinding binding_loginTitleView = IncludeMainTitleBinding.bind(loginTitleView);

            id = R.id.tvAreaCode;
            TextView tvAreaCode = ViewBindings.findChildViewById(rootView, id);
            if (tvAreaCode == null) {
                break missingId;
            }

            id = R.id.tvOk;
            TextView tvOk = ViewBindings.findChildViewById(rootView, id);
            if (tvOk == null) {
                break missingId;
            }

            id = R.id.tvSendCode;
            TextView tvSendCode = ViewBindings.findChildViewById(rootView, id);
            if (tvSendCode == null) {
                break missingId;
            }

            id = R.id.tvSmsCode;
            TextView tvSmsCode = ViewBindings.findChildViewById(rootView, id);
            if (tvSmsCode == null) {
                break missingId;
            }

            // The cast assumes a ConstraintLayout root and throws ClassCastException otherwise.
            // Arguments are positional, and several share the TextView type, so their order must
            // match the constructor.
            return new ActivityChangePhoneNumberBinding((ConstraintLayout) rootView, etMobile, etPwd, etSmsCode,
                    ivShowPwd, binding_loginTitleView, tvAreaCode, tvOk, tvSendCode, tvSmsCode);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // For example, if etMobile is present but etPwd is absent, the message names the etPwd id
        // resource and no binding is returned.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
