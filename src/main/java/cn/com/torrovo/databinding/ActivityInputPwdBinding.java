/*
 * Binds the activity_input_pwd layout: a ConstraintLayout root, also exposed as clInput, holding a
 * password EditText, a show-password icon, the included title bar, three text views and a plain
 * view with the viewPwdRepeat ID. The usual path is inflate, then bind, which looks up the six
 * child IDs one by one and builds the object only when all are found. The constructor is private,
 * so no instance can exist with a missing field.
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

public final class ActivityInputPwdBinding implements ViewBinding {

    /**
     * Returned by getRoot; bind passes the same root object for both this field and clInput.
     */
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final ConstraintLayout clInput;
    /**
     * Declared as EditText, so the view carrying this ID must be an EditText or a subclass for the
     * cast in bind to succeed.
     */
    @NonNull
    public final EditText etInputPWD;
    @NonNull
    public final ImageView ivShowPwd;
    /**
     * A nested binding for the included title layout, built from the view found under
     * login_titleView.
     */
    @NonNull
    public final IncludeMainTitleBinding loginTitleView;
    @NonNull
    public final TextView tvForgotPWD;
    @NonNull
    public final TextView tvInputPwdHide;
    @NonNull
    public final TextView tvNext;
    /**
     * Typed as plain View, so a view of any class under the viewPwdRepeat ID satisfies the lookup.
     */
    @NonNull
    public final View viewPwdRepeat;

    /**
     * Private; reached only from bind after every lookup has succeeded.
     */
    private ActivityInputPwdBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout clInput, @NonNull EditText etInputPWD,
            @NonNull ImageView ivShowPwd, @NonNull IncludeMainTitleBinding loginTitleView,
            @NonNull TextView tvForgotPWD, @NonNull TextView tvInputPwdHide,
            @NonNull TextView tvNext, @NonNull View viewPwdRepeat) {
        this.rootView = rootView;
        this.clInput = clInput;
        this.etInputPWD = etInputPWD;
        this.ivShowPwd = ivShowPwd;
        this.loginTitleView = loginTitleView;
        this.tvForgotPWD = tvForgotPWD;
        this.tvInputPwdHide = tvInputPwdHide;
        this.tvNext = tvNext;
        this.viewPwdRepeat = viewPwdRepeat;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Single-argument form with no parent, so the root is detached and lacks parent-derived layout
     * params until the caller attaches it.
     */
    @NonNull
    public static ActivityInputPwdBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityInputPwdBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the returned View is the layout root; attaching is done
        // separately so bind always receives that root.
        View root = inflater.inflate(R.layout.activity_input_pwd, parent, false);
        // parent must be non-null whenever this is true, since addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityInputPwdBinding bind(@NonNull View rootView) {
        int id;
        // A break from this labeled block skips the constructor and jumps to the error path, with
        // id still holding the ID that failed.
        missingId: {
            // The root layout itself is the input container.
            ConstraintLayout clInput = (ConstraintLayout) rootView;

            id = R.id.et_InputPWD;
            // findChildViewById returns null when no descendant of rootView has this ID, which
            // triggers the break.
            EditText etInputPWD = ViewBindings.findChildViewById(rootView, id);
            if (etInputPWD == null) {
                break missingId;
            }

            id = R.id.ivShowPwd;
            ImageView ivShowPwd = ViewBindings.findChildViewById(rootView, id);
            if (ivShowPwd == null) {
                break missingId;
            }

            id = R.id.login_titleView;
            View loginTitleView = ViewBindings.findChildViewById(rootView, id);
            if (loginTitleView == null) {
                break missingId;
            }
            // Only the included layout's root View is looked up here; IncludeMainTitleBinding.bind
            // resolves the views inside it.
            IncludeMainTitleBinding binding_loginTitleView = IncludeMainTitleBinding.bind(loginTitleView);

            id = R.id.tv_ForgotPWD;
            TextView tvForgotPWD = ViewBindings.findChildViewById(rootView, id);
            if (tvForgotPWD == null) {
                break missingId;
            }

            id = R.id.tvInputPwdHide;
            TextView tvInputPwdHide = ViewBindings.findChildViewById(rootView, id);
            if (tvInputPwdHide == null) {
                break missingId;
            }

            id = R.id.tvNext;
            TextView tvNext = ViewBindings.findChildViewById(rootView, id);
            if (tvNext == null) {
                break missingId;
            }

            id = R.id.viewPwdRepeat;
            View viewPwdRepeat = ViewBindings.findChildViewById(rootView, id);
            if (viewPwdRepeat == null) {
                break missingId;
            }

            return new ActivityInputPwdBinding((ConstraintLayout) rootView, clInput, etInputPWD,
                    ivShowPwd, binding_loginTitleView, tvForgotPWD, tvInputPwdHide, tvNext,
                    viewPwdRepeat);
        }
        // For example, if tvNext is absent, the checks before it pass, id is R.id.tvNext at the
        // break, and the message ends with id/tvNext.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
