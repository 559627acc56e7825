/*
 * Binds the questionnaire screen's header bar, list and next action into typed fields. An inflate
 * overload creates the tree and hands the root to bind. bind finds the three children by ID in a
 * fixed order and builds the instance only when all are present. Otherwise it throws a
 * NullPointerException naming the first missing ID. The root is cast to ConstraintLayout.
 */
package com.quavalor.vau.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.quavalor.vau.base.ui.widget.HeaderBar;
import com.quavalor.vau.user.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityAsicQuestionnaireBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final HeaderBar mHeaderBar;

    @NonNull
    public final RecyclerView mRecyclerView;

    @NonNull
    public final TextView tvNext;

    private ActivityAsicQuestionnaireBinding(@NonNull ConstraintLayout rootView,
            @NonNull HeaderBar mHeaderBar, @NonNull RecyclerView mRecyclerView,
            @NonNull TextView tvNext) {
        this.rootView = rootView;
        this.mHeaderBar = mHeaderBar;
        this.mRecyclerView = mRecyclerView;
        this.tvNext = tvNext;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityAsicQuestionnaireBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent, so the result is not attached and has no parent layout
        // params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityAsicQuestionnaireBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates with attachToRoot false. The addView below attaches the view, which
        // requires a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.activity_asic_questionnaire, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityAsicQuestionnaireBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run in the order mHeaderBar, mRecyclerView, tvNext. Breaking out leaves id at
        // the first one not found.
        missingId: {
            id = R.id.mHeaderBar;
            HeaderBar mHeaderBar = (HeaderBar) ViewBindings.findChildViewById(rootView, id);
            if (mHeaderBar == null) {
                break missingId;
            }

            id = R.id.mRecyclerView;
            RecyclerView mRecyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (mRecyclerView == null) {
                break missingId;
            }

            id = R.id.tvNext;
            TextView tvNext = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvNext == null) {
                break missingId;
            }

            // Runs only when all three lookups returned non-null. A root of another type fails
            // here with ClassCastException.
            return new ActivityAsicQuestionnaireBinding((ConstraintLayout) rootView, mHeaderBar,
                    mRecyclerView, tvNext);
        }
        // For example, if mRecyclerView is missing, the message carries the resource name of
        // R.id.mRecyclerView.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
