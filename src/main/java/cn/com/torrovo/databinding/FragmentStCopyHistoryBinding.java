/*
 * Binds the single list view of the fragment_st_copy_history layout to a typed field under a
 * ConstraintLayout root. Both inflate factories lead to bind, which fails with an exception when
 * that list is absent.
 */
package cn.com.torrovo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.torrovo.R;
import com.quavalor.vau.base.ui.widget.system.MyRecyclerView;

public final class FragmentStCopyHistoryBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final MyRecyclerView mRecyclerView;
    private FragmentStCopyHistoryBinding(ConstraintLayout rootId, MyRecyclerView mRecyclerViewId) {
        this.rootView = rootId;
        this.mRecyclerView = mRecyclerViewId;
    }

    @Override // androidx.viewbinding.ViewBinding
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static FragmentStCopyHistoryBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Passing true for attachToParent requires a non-null parent, because addView is called on it.
     */
    public static FragmentStCopyHistoryBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_st_copy_history, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentStCopyHistoryBinding bind(View rootView) {
        // There is only one lookup, so no id variable is kept, and the error message below names
        // R.id.mRecyclerView directly.
        MyRecyclerView mRecyclerView = (MyRecyclerView) ViewBindings.findChildViewById(rootView, R.id.mRecyclerView);
        if (mRecyclerView != null) {
            // The root must be a ConstraintLayout, or this cast throws a ClassCastException.
            return new FragmentStCopyHistoryBinding((ConstraintLayout) rootView, mRecyclerView);
        }
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.mRecyclerView));
    }
}
