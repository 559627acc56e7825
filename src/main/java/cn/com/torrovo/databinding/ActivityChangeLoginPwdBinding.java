/*
 * Gives typed access to the views of the activity_change_login_pwd layout, including a nested
 * binding for an included title bar. The inflate overloads inflate that layout and pass its root
 * to bind, and bind can also be called on a root inflated elsewhere. bind resolves each child id
 * in order and wraps the title view with IncludeMainTitleBinding.bind. It builds the object only
 * when all lookups succeed; otherwise it throws with the first missing id's resource name.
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

public final class ActivityChangeLoginPwdBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final EditText etPhoneCode;

    @NonNull
    public final EditText etPwd;

    @NonNull
    public final EditText etPwdSecond;

    /**
     * Typed as PasswordView rather than EditText despite the et prefix, so the view under this id
     * must be that class or a subclass, or bind throws ClassCastException.
     */
    @NonNull
    public final PasswordView etSmsCode;

    @NonNull
    public final ImageView ivShowPwd;

    @NonNull
    public final ImageView ivShowPwdSecond;

    /**
     * Holds a nested binding, not a view: bind finds the included layout's root and passes it to
     * IncludeMainTitleBinding.bind, so the title bar's own views are reached through this object.
     */
    @NonNull
    public final IncludeMainTitleBinding loginTitleView;

    @NonNull
    public final TextView tvAreaCode;

    @NonNull
    public final TextView tvCountryCodes;

    @NonNull
    public final TextView tvNext;

    @NonNull
    public final TextView tvSendCode;

    @NonNull
    public final TextView tvSmsCode;

    @NonNull
    public final View viewPwd;

    @NonNull
    public final View viewSmsCode;

    /**
     * Private, so every instance comes from bind with all fields already checked for null.
     */
    private ActivityChangeLoginPwdBinding(@NonNull ConstraintLayout rootView, @NonNull EditText etPhoneCode,
            @NonNull EditText etPwd, @NonNull EditText etPwdSecond, @NonNull PasswordView etSmsCode,
            @NonNull ImageView ivShowPwd, @NonNull ImageView ivShowPwdSecond,
            @NonNull IncludeMainTitleBinding loginTitleView, @NonNull TextView tvAreaCode,
            @NonNull TextView tvCountryCodes, @NonNull TextView tvNext, @NonNull TextView tvSendCode,
            @NonNull TextView tvSmsCode, @NonNull View viewPwd, @NonNull View viewSmsCode) {
        this.rootView = rootView;
        this.etPhoneCode = etPhoneCode;
        this.etPwd = etPwd;
        this.etPwdSecond = etPwdSecond;
        this.etSmsCode = etSmsCode;
        this.ivShowPwd = ivShowPwd;
        this.ivShowPwdSecond = ivShowPwdSecond;
        this.loginTitleView = loginTitleView;
        this.tvAreaCode = tvAreaCode;
        this.tvCountryCodes = tvCountryCodes;
        this.tvNext = tvNext;
        this.tvSendCode = tvSendCode;
        this.tvSmsCode = tvSmsCode;
        this.viewPwd = viewPwd;
        this.viewSmsCode = viewSmsCode;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityChangeLoginPwdBinding inflate(@NonNull LayoutInflater inflater) {
        // Shortcut for inflate(inflater, null, false); the root comes back detached from any
        // parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityChangeLoginPwdBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passes parent only for layout params and keeps attachToRoot false. The next lines add
        // the root themselves, which requires a non-null parent whenever attachToParent is true.
        View root = inflater.inflate(R.layout.activity_change_login_pwd, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityChangeLoginPwdBinding bind(@NonNull View rootView) {
        // Leaves the block with id set to the first missing view.
        int id;
        // Every failed lookup breaks to the throw that follows this block; the return at its end
        // is the only normal exit.
        missingId: {
            id = R.id.etPhoneCode;
            EditText etPhoneCode = ViewBindings.findChildViewById(rootView, id);
            if (etPhoneCode == null) {
                break missingId;
            }

            id = R.id.etPwd;
            EditText etPwd = ViewBindings.findChildViewById(rootView, id);
            if (etPwd == null) {
                break missingId;
            }

            id = R.id.etPwdSecond;
            EditText etPwdSecond = ViewBindings.findChildViewById(rootView, id);
            if (etPwdSecond == null) {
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

            id = R.id.iv_show_pwd_second;
            ImageView ivShowPwdSecond = ViewBindings.findChildViewById(rootView, id);
            if (ivShowPwdSecond == null) {
                break missingId;
            }

            id = R.id.login_title_view;
            // Looked up as a plain View because the field stores a binding built from it, not the
            // view itself.
            View loginTitleView = ViewBindings.findChildViewById(rootView, id);
            if (loginTitleView == null) {
                break missingId;
            }
            // Runs before the remaining lookups, so the nested binding is built even if a later
            // view such as tvAreaCode turns out to be missing.
            IncludeMainTitleBinding binding_loginTitleView = IncludeMainTitleBinding.bind(loginTitleView);

            id = R.id.tvAreaCode;
            TextView tvAreaCode = ViewBindings.findChildViewById(rootView, id);
            if (tvAreaCode == null) {
                break missingId;
            }

            id = R.id.tvCountryCodes;
            TextView tvCountryCodes = ViewBindings.findChildViewById(rootView, id);
            if (tvCountryCodes == null) {
                break missingId;
            }

            id = R.id.tv_next;
            TextView tvNext = ViewBindings.findChildViewById(rootView, id);
            if (tvNext == null) {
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

            id = R.id.viewPwd;
            View viewPwd = ViewBindings.findChildViewById(rootView, id);
            if (viewPwd == null) {
                break missingId;
            }

            id = R.id.viewSmsCode;
            View viewSmsCode = ViewBindings.findChildViewById(rootView, id);
            if (viewSmsCode == null) {
                break missingId;
            }

            // Arguments are positional and several share the TextView or EditText type, so their
            // order must follow the constructor exactly; swapping two of the same type would
            // compile but bind the wrong views.
            return new ActivityChangeLoginPwdBinding((ConstraintLayout) rootView, etPhoneCode, etPwd, etPwdSecond,
                    etSmsCode, ivShowPwd, ivShowPwdSecond, binding_loginTitleView, tvAreaCode, tvCountryCodes, tvNext,
                    tvSendCode, tvSmsCode, viewPwd, viewSmsCode);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // Reached only through a break, with id holding the first missing view; no partial binding
        // is returned.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
