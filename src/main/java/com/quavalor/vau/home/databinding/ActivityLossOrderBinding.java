/*
 * Holds typed references to the views of the activity_loss_order layout so a screen can reach them
 * without its own id lookups. A caller gets an instance from either inflate overload, both of
 * which inflate the layout and then call bind, or passes an already inflated root straight to
 * bind. bind looks up six required children by id in a fixed order and throws a
 * NullPointerException naming the first id it cannot find. On success the looked-up fields are
 * non-null and, being final, stay fixed for the life of the binding.
 */
package com.quavalor.vau.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.quavalor.vau.base.ui.widget.HeaderBar;
import com.quavalor.vau.home.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityLossOrderBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Same object as rootView: bind casts the root itself to LinearLayout for this field, so it is
     * not a separate child found by id.
     */
    @NonNull
    public final LinearLayout clParent;

    @NonNull
    public final HeaderBar mHeaderBar;

    @NonNull
    public final RecyclerView mRecyclerView;

    @NonNull
    public final SmartRefreshLayout mSmartRefreshLayout;

    /**
     * Holds the ViewStub as it was found at bind time; nothing in this class inflates it.
     */
    @NonNull
    public final ViewStub mVsNoData;

    @NonNull
    public final TextView tvSubmit;

    @NonNull
    public final TextView tvTransactions;

    private ActivityLossOrderBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout clParent,
            @NonNull HeaderBar mHeaderBar, @NonNull RecyclerView mRecyclerView,
            @NonNull SmartRefreshLayout mSmartRefreshLayout, @NonNull ViewStub mVsNoData,
            @NonNull TextView tvSubmit, @NonNull TextView tvTransactions) {
        this.rootView = rootView;
        this.clParent = clParent;
        this.mHeaderBar = mHeaderBar;
        this.mRecyclerView = mRecyclerView;
        this.mSmartRefreshLayout = mSmartRefreshLayout;
        this.mVsNoData = mVsNoData;
        this.tvSubmit = tvSubmit;
        this.tvTransactions = tvTransactions;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityLossOrderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityLossOrderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is always told not to attach, so the layout parameters come from parent
        // while the single explicit addView below does the attaching; passing attachToParent true
        // with a null parent makes that addView throw a NullPointerException.
        View root = inflater.inflate(R.layout.activity_loss_order, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityLossOrderBinding bind(@NonNull View rootView) {
        // Each lookup records its id so that a missing view can be reported by name.
        int id;
        missingId: {
            // This cast runs before any lookup, so a root that is not a LinearLayout fails with
            // ClassCastException instead of the missing-view error.
            LinearLayout clParent = (LinearLayout) rootView;

            // Order decides the report: if both mRecyclerView and tvSubmit were absent, the break
            // after the mRecyclerView lookup fires first and the message names mRecyclerView.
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

            id = R.id.mSmartRefreshLayout;
            SmartRefreshLayout mSmartRefreshLayout = (SmartRefreshLayout) ViewBindings.findChildViewById(rootView, id);
            if (mSmartRefreshLayout == null) {
                break missingId;
            }

            id = R.id.mVsNoData;
            ViewStub mVsNoData = (ViewStub) ViewBindings.findChildViewById(rootView, id);
            if (mVsNoData == null) {
                break missingId;
            }

            id = R.id.tvSubmit;
            TextView tvSubmit = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvSubmit == null) {
                break missingId;
            }

            id = R.id.tvTransactions;
            TextView tvTransactions = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvTransactions == null) {
                break missingId;
            }

            return new ActivityLossOrderBinding((LinearLayout) rootView, clParent, mHeaderBar,
                    mRecyclerView, mSmartRefreshLayout, mVsNoData, tvSubmit, tvTransactions);
        }
        // Only reached through a break, and each id is assigned just before its lookup, so id
        // holds the one that failed; getResourceName turns it into a full name of the form
        // package:id/entry for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
