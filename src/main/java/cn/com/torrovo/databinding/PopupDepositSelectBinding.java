/*
 * Wraps the views of the popup_deposit_select layout in typed fields so callers can reach them
 * without their own findViewById calls. Either inflate overload builds the layout detached and
 * passes its root to bind. bind looks up the title include, the RecyclerView and the status bar
 * view in that order. It either returns a fully filled binding or throws, naming the first id it
 * could not find. The title include is wrapped in its own IncludeMainTitleBinding, so callers
 * reach its children through loginTitleView.
 */
package cn.com.torrovo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.torrovo.R;

public final class PopupDepositSelectBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final IncludeMainTitleBinding loginTitleView;

    @NonNull
    public final RecyclerView mRecyclerView;

    @NonNull
    public final View mStatusBarView;

    private PopupDepositSelectBinding(@NonNull ConstraintLayout rootView,
            @NonNull IncludeMainTitleBinding loginTitleView,
            @NonNull RecyclerView mRecyclerView, @NonNull View mStatusBarView) {
        this.rootView = rootView;
        this.loginTitleView = loginTitleView;
        this.mRecyclerView = mRecyclerView;
        this.mStatusBarView = mStatusBarView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PopupDepositSelectBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent and no attaching, the root is returned detached, and the caller has
        // to add it to a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PopupDepositSelectBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here, so the inflater returns the layout root rather than
        // the parent, which is what bind must receive; any attaching is done by the explicit
        // addView below.
        View root = inflater.inflate(R.layout.popup_deposit_select, parent, false);
        if (attachToParent) {
            // If attachToParent is true, parent must be non-null, because addView is called on it
            // directly.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PopupDepositSelectBinding bind(@NonNull View rootView) {
        // Each lookup records its id first, so a missing view can be reported by name.
        int id;
        missingId: {
            id = R.id.login_title_view;
            View loginTitleView = ViewBindings.findChildViewById(rootView, id);
            if (loginTitleView == null) {
                break missingId;
            }
            // Any exception from the nested bind propagates from here, before the RecyclerView and
            // status bar lookups run.
            IncludeMainTitleBinding binding_loginTitleView = IncludeMainTitleBinding.bind(loginTitleView);

            id = R.id.mRecyclerView;
            RecyclerView mRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (mRecyclerView == null) {
                break missingId;
            }

            id = R.id.mStatusBarView;
            View mStatusBarView = ViewBindings.findChildViewById(rootView, id);
            if (mStatusBarView == null) {
                break missingId;
            }

            // This cast assumes the layout root is a ConstraintLayout; any other root type throws
            // ClassCastException instead of the missing-view error.
            return new PopupDepositSelectBinding((ConstraintLayout) rootView, binding_loginTitleView,
                    mRecyclerView, mStatusBarView);
        }
        // Only a break reaches this line, so id holds the lookup that returned null. For example,
        // if only mRecyclerView is absent, id stays R.id.mRecyclerView, and the message ends with
        // a name of the form package:id/mRecyclerView.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
