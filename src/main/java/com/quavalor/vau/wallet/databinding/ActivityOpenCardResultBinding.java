/*
 * Binds the activity_open_card_result layout to six typed views under a ConstraintLayout root,
 * among them a RecyclerView and an AuButton. inflate builds the view tree and hands its root to
 * bind, which finds each view by id in declaration order and constructs the binding only if all
 * are present. Otherwise a NullPointerException names the first missing id.
 */
package com.quavalor.vau.wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.quavalor.vau.base.ui.widget.HeaderBar;
import com.quavalor.vau.wallet.R;
import com.torrovo.ui.component.AuButton;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityOpenCardResultBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    /**
     * A ConstraintLayout found below the root, separate from the private rootView that getRoot
     * returns.
     */
    @NonNull
    public final ConstraintLayout clBottomContainer;
    @NonNull
    public final HeaderBar headerBar;
    @NonNull
    public final ImageView ivTopBg;
    @NonNull
    public final RecyclerView mRecyclerView;
    @NonNull
    public final TextView tvMaybeLater;
    /**
     * Typed as AuButton, so the view with id tvNext in this layout must be one;
     * ActivityKycResultBinding binds the same id name as a TextView in its own layout.
     */
    @NonNull
    public final AuButton tvNext;

    /**
     * Private, reached only through bind once all six views were found.
     */
    private ActivityOpenCardResultBinding(@NonNull final ConstraintLayout rootView,
        @NonNull final ConstraintLayout clBottomContainer, @NonNull final HeaderBar headerBar,
        @NonNull final ImageView ivTopBg, @NonNull final RecyclerView mRecyclerView,
        @NonNull final TextView tvMaybeLater, @NonNull final AuButton tvNext) {
        this.rootView = rootView;
        this.clBottomContainer = clBottomContainer;
        this.headerBar = headerBar;
        this.ivTopBg = ivTopBg;
        this.mRecyclerView = mRecyclerView;
        this.tvMaybeLater = tvMaybeLater;
        this.tvNext = tvNext;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityOpenCardResultBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityOpenCardResultBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated against parent for its layout params but never attached by the inflater;
        // attachToParent true with a null parent fails at addView.
        View root = inflater.inflate(R.layout.activity_open_card_result, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityOpenCardResultBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing view.
        int id;
        // Each lookup sets id first, so a null result leaves the failed id for the error path;
        // e.g. a layout lacking ivTopBg and tvNext reports ivTopBg, the earlier of the two.
        missingId: {
            id = R.id.clBottomContainer;
            ConstraintLayout clBottomContainer = ViewBindings.findChildViewById(rootView, id);
            if (clBottomContainer == null) {
              break missingId;
            }

            id = R.id.headerBar;
            HeaderBar headerBar = ViewBindings.findChildViewById(rootView, id);
            if (headerBar == null) {
              break missingId;
            }

            id = R.id.ivTopBg;
            ImageView ivTopBg = ViewBindings.findChildViewById(rootView, id);
            if (ivTopBg == null) {
              break missingId;
            }

            id = R.id.mRecyclerView;
            RecyclerView mRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (mRecyclerView == null) {
              break missingId;
            }

            id = R.id.tvMaybeLater;
            TextView tvMaybeLater = ViewBindings.findChildViewById(rootView, id);
            if (tvMaybeLater == null) {
              break missingId;
            }

            id = R.id.tvNext;
            AuButton tvNext = ViewBindings.findChildViewById(rootView, id);
            if (tvNext == null) {
              break missingId;
            }

            // The cast requires a ConstraintLayout root, separate from the clBottomContainer
            // already found; another root type throws ClassCastException.
            return new ActivityOpenCardResultBinding((ConstraintLayout) rootView,
                clBottomContainer, headerBar, ivTopBg, mRecyclerView, tvMaybeLater, tvNext);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
