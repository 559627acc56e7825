/*
 * Gives typed, non-null access to the views of the activity_funds_history layout. Either inflate
 * overload builds the view tree and passes its root to bind, which looks up thirteen required
 * child views by id and, only when all are found, hands them with the root to the private
 * constructor. A missing view ends binding with a NullPointerException naming its resource.
 * Afterwards callers read the public final fields and getRoot, with no further lookups.
 */
package com.quavalor.vau.wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.torrovo.skeleton.SkeletonView;

import com.quavalor.vau.base.ui.widget.HeaderBar;
import com.quavalor.vau.wallet.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.torrovo.ui.component.AuTag;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityFundsHistoryBinding implements ViewBinding {
    /**
     * Private and exposed only through getRoot, so callers can read it but not replace it; it is
     * the View given to bind, cast to ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;
    /**
     * This and every view field below are set once by the constructor and are non-null, because
     * bind constructs only after each lookup succeeded.
     */
    @NonNull
    public final ImageView icNoData;
    @NonNull
    public final LinearLayout llAccount;
    @NonNull
    public final LinearLayout llNoData;
    @NonNull
    public final HeaderBar mHeaderBar;
    @NonNull
    public final RecyclerView mRecyclerView;
    @NonNull
    public final SmartRefreshLayout mRefreshLayout;
    @NonNull
    public final HorizontalScrollView mScrollView;
    @NonNull
    public final SkeletonView mSkeletonView;
    @NonNull
    public final AuTag tagDate;
    @NonNull
    public final AuTag tagType;
    @NonNull
    public final AppCompatTextView tvAccountId;
    @NonNull
    public final AppCompatTextView tvNickname;
    @NonNull
    public final AppCompatTextView tvNoData;

    /**
     * Private, so instances come only from bind; it stores the arguments without checks of its
     * own.
     */
    private ActivityFundsHistoryBinding(
        @NonNull final ConstraintLayout rootView, @NonNull final ImageView icNoData,
        @NonNull final LinearLayout llAccount, @NonNull final LinearLayout llNoData,
        @NonNull final HeaderBar mHeaderBar, @NonNull final RecyclerView mRecyclerView,
        @NonNull final SmartRefreshLayout mRefreshLayout,
        @NonNull final HorizontalScrollView mScrollView, @NonNull final SkeletonView mSkeletonView,
        @NonNull final AuTag tagDate, @NonNull final AuTag tagType,
        @NonNull final AppCompatTextView tvAccountId, @NonNull final AppCompatTextView tvNickname,
        @NonNull final AppCompatTextView tvNoData) {
        this.rootView = rootView;
        this.icNoData = icNoData;
        this.llAccount = llAccount;
        this.llNoData = llNoData;
        this.mHeaderBar = mHeaderBar;
        this.mRecyclerView = mRecyclerView;
        this.mRefreshLayout = mRefreshLayout;
        this.mScrollView = mScrollView;
        this.mSkeletonView = mSkeletonView;
        this.tagDate = tagDate;
        this.tagType = tagType;
        this.tvAccountId = tvAccountId;
        this.tvNickname = tvNickname;
        this.tvNoData = tvNoData;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and no attachment, so the root gets no layout params from a parent
     * and the caller places it.
     */
    @NonNull
    public static ActivityFundsHistoryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Precondition: parent must be non-null when attachToParent is true, because parent.addView is
     * then called on it.
     */
    @NonNull
    public static ActivityFundsHistoryBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // Passes parent but always false, so the inflater can derive layout params from parent
        // while the next step does the attaching, at most once.
        View root = inflater.inflate(R.layout.activity_funds_history, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any addView, so a missing view throws with the root already added to
        // parent.
        return bind(root);
    }

    @NonNull
    public static ActivityFundsHistoryBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing view.
        int id;
        // Nothing is constructed until all thirteen lookups pass; on a break, control skips the
        // return and reaches the error code below with id as it was last set.
        missingId: {
            id = R.id.icNoData;
            // If a view with this id exists but is not an ImageView, the assignment throws
            // ClassCastException instead of breaking out; the same holds for each typed lookup
            // below.
            ImageView icNoData = ViewBindings.findChildViewById(rootView, id);
            if (icNoData == null) {
              break missingId;
            }

            id = R.id.llAccount;
            LinearLayout llAccount = ViewBindings.findChildViewById(rootView, id);
            if (llAccount == null) {
              break missingId;
            }

            id = R.id.llNoData;
            LinearLayout llNoData = ViewBindings.findChildViewById(rootView, id);
            if (llNoData == null) {
              break missingId;
            }

            id = R.id.mHeaderBar;
            HeaderBar mHeaderBar = ViewBindings.findChildViewById(rootView, id);
            if (mHeaderBar == null) {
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

            id = R.id.mScrollView;
            HorizontalScrollView mScrollView = ViewBindings.findChildViewById(rootView, id);
            if (mScrollView == null) {
              break missingId;
            }

            id = R.id.mSkeletonView;
            SkeletonView mSkeletonView = ViewBindings.findChildViewById(rootView, id);
            if (mSkeletonView == null) {
              break missingId;
            }

            id = R.id.tagDate;
            AuTag tagDate = ViewBindings.findChildViewById(rootView, id);
            if (tagDate == null) {
              break missingId;
            }

            id = R.id.tagType;
            AuTag tagType = ViewBindings.findChildViewById(rootView, id);
            if (tagType == null) {
              break missingId;
            }

            id = R.id.tvAccountId;
            AppCompatTextView tvAccountId = ViewBindings.findChildViewById(rootView, id);
            if (tvAccountId == null) {
              break missingId;
            }

            id = R.id.tvNickname;
            AppCompatTextView tvNickname = ViewBindings.findChildViewById(rootView, id);
            if (tvNickname == null) {
              break missingId;
            }

            id = R.id.tvNoData;
            AppCompatTextView tvNoData = ViewBindings.findChildViewById(rootView, id);
            if (tvNoData == null) {
              break missingId;
            }

            // The cast requires the layout root to be a ConstraintLayout; any other root type
            // throws ClassCastException here even though every child was found.
            return new ActivityFundsHistoryBinding((ConstraintLayout) rootView, icNoData, llAccount,
                llNoData, mHeaderBar, mRecyclerView, mRefreshLayout, mScrollView, mSkeletonView,
                tagDate, tagType, tvAccountId, tvNickname, tvNoData);
        }
        // getResourceName turns the numeric id into its resource name; e.g. if every view up to
        // tvNickname was found but tvNoData was not, id is R.id.tvNoData and its name ends the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
