/*
 * Typed access to the popup_open_account_list_bottom layout: a RecyclerView and two text views
 * under a ConstraintLayout root. Either inflate overload builds the layout detached and passes its
 * root to bind. bind looks up mRecyclerView, tvDone and tv_title in that order. It returns a
 * binding holding all of them, or it throws, naming the first id not found.
 */
package cn.com.torrovo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.torrovo.R;

public final class PopupOpenAccountListBottomBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * This is only the view; nothing here sets an adapter or layout manager, so the caller must
     * supply both before any items appear.
     */
    @NonNull
    public final RecyclerView mRecyclerView;

    @NonNull
    public final TextView tvDone;

    @NonNull
    public final TextView tvTitle;

    private PopupOpenAccountListBottomBinding(@NonNull ConstraintLayout rootView,
            @NonNull RecyclerView mRecyclerView, @NonNull TextView tvDone,
            @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.mRecyclerView = mRecyclerView;
        this.tvDone = tvDone;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PopupOpenAccountListBottomBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attaching; the caller adds the root where it is needed.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PopupOpenAccountListBottomBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater does not attach, so the inflated root comes back for bind and not the
        // parent.
        View root = inflater.inflate(R.layout.popup_open_account_list_bottom, parent, false);
        if (attachToParent) {
            // This line needs a non-null parent whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PopupOpenAccountListBottomBinding bind(@NonNull View rootView) {
        // Each lookup records its id first, so a missing view can be reported by name.
        int id;
        missingId: {
            id = R.id.mRecyclerView;
            RecyclerView mRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (mRecyclerView == null) {
                break missingId;
            }

            id = R.id.tvDone;
            TextView tvDone = ViewBindings.findChildViewById(rootView, id);
            if (tvDone == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // The cast makes a ConstraintLayout root a precondition; any other root throws
            // ClassCastException here.
            return new PopupOpenAccountListBottomBinding((ConstraintLayout) rootView, mRecyclerView,
                    tvDone, tvTitle);
        }
        // For example, if mRecyclerView and tvDone are found but tv_title is missing, id was last
        // set to R.id.tv_title, and the message names it.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
