/*
 * Binds the views of the fragment_st_commission layout to typed fields: a header row, an
 * empty-state container, a list, a SmartRefreshLayout and two text views. The inflate factories
 * inflate the layout, optionally attach it, then call bind, which finds six children in order,
 * casts them and builds the binding. A missing child makes bind throw with that child's id instead
 * of building a partial binding.
 */
package cn.com.torrovo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.torrovo.R;
import com.quavalor.vau.base.ui.widget.system.MyRecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * The private constructor means instances come only from bind, with all six child fields non-null.
 */
public final class FragmentStCommissionBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final LinearLayout commissionHeaderTitle;
    public final LinearLayout llEmptyIncomplete;
    public final MyRecyclerView mRecyclerViewCommission;
    public final SmartRefreshLayout mRefreshLayoutIncomplete;
    public final TextView tvNext;
    public final TextView tvSecondColTitle;
    /**
     * Assigns the references that bind has already checked, in the order bind passes them.
     */
    private FragmentStCommissionBinding(LinearLayout rootId, LinearLayout commissionHeaderTitleId,
            LinearLayout llEmptyIncompleteId, MyRecyclerView mRecyclerViewCommissionId,
            SmartRefreshLayout mRefreshLayoutIncompleteId, TextView tvNextId, TextView tvSecondColTitleId) {
        this.rootView = rootId;
        this.commissionHeaderTitle = commissionHeaderTitleId;
        this.llEmptyIncomplete = llEmptyIncompleteId;
        this.mRecyclerViewCommission = mRecyclerViewCommissionId;
        this.mRefreshLayoutIncomplete = mRefreshLayoutIncompleteId;
        this.tvNext = tvNextId;
        this.tvSecondColTitle = tvSecondColTitleId;
    }

    @Override // androidx.viewbinding.ViewBinding
    public LinearLayout getRoot() {
        return this.rootView;
    }

    /**
     * Inflates without a parent, so attaching the root and giving it layout params is left to the
     * caller.
     */
    public static FragmentStCommissionBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentStCommissionBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_st_commission, parent, false);
        // parent must be non-null here, because addView is called on it when attachToParent is
        // true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * i always names the view being searched for. For example, if the header and empty-state
     * layouts are found but mRecyclerViewCommission is not, the exception reports
     * R.id.mRecyclerViewCommission.
     */
    public static FragmentStCommissionBinding bind(View rootView) {
        int i = R.id.commissionHeaderTitle;
        LinearLayout linearLayout =  (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.commissionHeaderTitle);
        if (linearLayout != null) {
            i = R.id.llEmptyIncomplete;
            LinearLayout linearLayout2 = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.llEmptyIncomplete);
            if (linearLayout2 != null) {
                i = R.id.mRecyclerViewCommission;
                MyRecyclerView myRecyclerView =  (MyRecyclerView) ViewBindings.findChildViewById(rootView, R.id.mRecyclerViewCommission);
                if (myRecyclerView != null) {
                    i = R.id.mRefreshLayoutIncomplete;
                    // SmartRefreshLayout comes from the SmartRefreshLayout library, so the layout
                    // element with this id must be that class for the cast to succeed.
                    SmartRefreshLayout smartRefreshLayout =  (SmartRefreshLayout) ViewBindings.findChildViewById(rootView, R.id.mRefreshLayoutIncomplete);
                    if (smartRefreshLayout != null) {
                        i = R.id.tvNext;
                        TextView textView =  (TextView) ViewBindings.findChildViewById(rootView, R.id.tvNext);
                        if (textView != null) {
                            i = R.id.tvSecondColTitle;
                            TextView textView2 = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvSecondColTitle);
                            if (textView2 != null) {
                                // Reached only when all six children exist, and the root must be a
                                // LinearLayout.
                                return new FragmentStCommissionBinding((LinearLayout) rootView, linearLayout, linearLayout2,
                                        myRecyclerView, smartRefreshLayout, textView, textView2);
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }
}
