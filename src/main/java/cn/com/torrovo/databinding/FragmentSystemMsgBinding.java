/*
 * Binds the fragment_system_msg layout, whose root is a LinearLayout, to an empty-state container,
 * a list and a refresh layout. Either inflate overload inflates the layout and passes the root to
 * bind. bind resolves each required child by id in a fixed order and throws at the first one
 * absent, so a returned binding always holds all three views.
 */
package cn.com.torrovo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.torrovo.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class FragmentSystemMsgBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout llEmpty;

    @NonNull
    public final RecyclerView mRecyclerView;

    @NonNull
    public final SmartRefreshLayout mRefreshLayout;

    private FragmentSystemMsgBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llEmpty,
            @NonNull RecyclerView mRecyclerView, @NonNull SmartRefreshLayout mRefreshLayout) {
        this.rootView = rootView;
        this.llEmpty = llEmpty;
        this.mRecyclerView = mRecyclerView;
        this.mRefreshLayout = mRefreshLayout;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentSystemMsgBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentSystemMsgBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is left to addView below rather than to the inflater, so root is the layout's
        // own root and bind receives the view it expects.
        View root = inflater.inflate(R.layout.fragment_system_msg, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentSystemMsgBinding bind(@NonNull View rootView) {
        // Breaks out to the error below at the first missing view.
        int id;
        // The order llEmpty, mRecyclerView, mRefreshLayout decides which id is named when more
        // than one is missing: only the earliest absent one is reported.
        missingId: {
            id = R.id.llEmpty;
            LinearLayout llEmpty = ViewBindings.findChildViewById(rootView, id);
            if (llEmpty == null) {
                break missingId;
            }

            id = R.id.mRecyclerView;
            RecyclerView mRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (mRecyclerView == null) {
                break missingId;
            }

            id = R.id.mRefreshLayout;
            SmartRefreshLayout mRefreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (mRefreshLayout == null) {
                break missingId;
            }

            // Casting the root fails with a ClassCastException if the layout's root is not a
            // LinearLayout.
            return new FragmentSystemMsgBinding((LinearLayout) rootView, llEmpty, mRecyclerView,
                    mRefreshLayout);
        }
        // Reached only after a break. For a missing list, the message names the id in its
        // package:type/entry form with the entry mRecyclerView, rather than the raw integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
