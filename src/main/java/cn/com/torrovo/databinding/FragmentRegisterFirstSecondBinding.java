/*
 * Binds the children of the fragment_register_first_second layout to typed final fields, so
 * callers reach each view without doing their own id lookups. Both inflate overloads end in bind,
 * and bind is the only path that builds an instance. bind looks up ten required children by id in
 * a fixed order and wraps the included title layout in its own binding. It constructs the object
 * only when every lookup succeeds; otherwise it throws, naming the first id it could not find. An
 * instance keeps no state beyond the view references it was built with.
 */
package cn.com.torrovo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.torrovo.R;
import cn.com.torrovo.common.view.PasswordView;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Holds one final reference per required child. rootView stays private and is exposed only through
 * getRoot, so the root and the child fields always come from the same bind call.
 */
public final class FragmentRegisterFirstSecondBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final CircleImageView civHeader;

    @NonNull
    public final ImageFilterView ifvLogo;

    /**
     * Typed as the included layout's binding rather than a plain View, so the views inside the
     * include are reached as fields of this object.
     */
    @NonNull
    public final IncludeLoginTitleBinding loginTitleView;

    @NonNull
    public final View parentStatusBarView;

    @NonNull
    public final PasswordView passwordView;

    @NonNull
    public final TextView tvNext;

    @NonNull
    public final TextView tvNickName;

    @NonNull
    public final TextView tvPhoneNumber;

    @NonNull
    public final TextView tvSendEms;

    @NonNull
    public final TextView tvTopProgress;

    /**
     * Private, so instances come only from bind, directly or through inflate. bind passes a found,
     * non-null view for every parameter.
     */
    private FragmentRegisterFirstSecondBinding(@NonNull final ConstraintLayout rootView,
            @NonNull final CircleImageView civHeader, @NonNull final ImageFilterView ifvLogo,
            @NonNull final IncludeLoginTitleBinding loginTitleView,
            @NonNull final View parentStatusBarView, @NonNull final PasswordView passwordView,
            @NonNull final TextView tvNext, @NonNull final TextView tvNickName,
            @NonNull final TextView tvPhoneNumber, @NonNull final TextView tvSendEms,
            @NonNull final TextView tvTopProgress) {
        this.rootView = rootView;
        this.civHeader = civHeader;
        this.ifvLogo = ifvLogo;
        this.loginTitleView = loginTitleView;
        this.parentStatusBarView = parentStatusBarView;
        this.passwordView = passwordView;
        this.tvNext = tvNext;
        this.tvNickName = tvNickName;
        this.tvPhoneNumber = tvPhoneNumber;
        this.tvSendEms = tvSendEms;
        this.tvTopProgress = tvTopProgress;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentRegisterFirstSecondBinding inflate(
            @NonNull final LayoutInflater inflater) {
        // Passing a null parent means the root gets no layout params from a container and is never
        // attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentRegisterFirstSecondBinding inflate(@NonNull final LayoutInflater inflater,
            @Nullable final ViewGroup parent, final boolean attachToParent) {
        // The parent is passed so the root's layout attributes are resolved against it, but
        // attaching is left to the next step. This way inflate returns the layout root itself
        // rather than the parent.
        final View root = inflater.inflate(R.layout.fragment_register_first_second, parent, false);
        // When attachToParent is true, parent must be non-null, otherwise addView is called on
        // null.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentRegisterFirstSecondBinding bind(@NonNull final View rootView) {
        int id;
        // The labelled block lets every failed lookup jump to the shared throw below. id always
        // holds the id tried last, so after a break it names the missing view.
        missingId: {
            id = R.id.civ_header;
            // findChildViewById searches below rootView. The result is cast to the declared type
            // on assignment, so a view with this id but another class throws ClassCastException
            // instead of breaking out.
            final CircleImageView civHeader = ViewBindings.findChildViewById(rootView, id);
            if (civHeader == null) break missingId;

            id = R.id.ifv_logo;
            final ImageFilterView ifvLogo = ViewBindings.findChildViewById(rootView, id);
            if (ifvLogo == null) break missingId;

            id = R.id.login_title_view;
            final View loginTitleView = ViewBindings.findChildViewById(rootView, id);
            if (loginTitleView == null) {
                break missingId;
            }
            // Reached only once the include's root is found; the nested bind then resolves the
            // views inside it.
            final IncludeLoginTitleBinding binding_loginTitleView = IncludeLoginTitleBinding.bind(loginTitleView);

            id = R.id.parentStatusBarView;
            final View parentStatusBarView = ViewBindings.findChildViewById(rootView, id);
            if (parentStatusBarView == null) break missingId;

            id = R.id.passwordView;
            final PasswordView passwordView = ViewBindings.findChildViewById(rootView, id);
            if (passwordView == null) break missingId;

            id = R.id.tvNext;
            final TextView tvNext = ViewBindings.findChildViewById(rootView, id);
            if (tvNext == null) break missingId;

            id = R.id.tvNickName;
            final TextView tvNickName = ViewBindings.findChildViewById(rootView, id);
            if (tvNickName == null) break missingId;

            id = R.id.tvPhoneNumber;
            final TextView tvPhoneNumber = ViewBindings.findChildViewById(rootView, id);
            if (tvPhoneNumber == null) break missingId;

            id = R.id.tvSendEms;
            final TextView tvSendEms = ViewBindings.findChildViewById(rootView, id);
            if (tvSendEms == null) break missingId;

            id = R.id.tvTopProgress;
            final TextView tvTopProgress = ViewBindings.findChildViewById(rootView, id);
            if (tvTopProgress == null) break missingId;

            // The cast assumes the layout root is a ConstraintLayout; any other root type fails
            // here with ClassCastException.
            return new FragmentRegisterFirstSecondBinding((ConstraintLayout) rootView,
                    civHeader, ifvLogo,
                    binding_loginTitleView, parentStatusBarView, passwordView, tvNext,
                    tvNickName, tvPhoneNumber, tvSendEms, tvTopProgress);
        }
        // Example: if tvNickName is absent, the six lookups before it succeed and id still equals
        // R.id.tvNickName at the break. The message then carries its full resource name, of the
        // form package:id/tvNickName.
        final String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
