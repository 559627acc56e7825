/*
 * Binds the single list view of the fragment_st_copy_positions layout to a typed field under a
 * ConstraintLayout root. Both inflate factories end in bind, which throws naming the missing id
 * when that list is absent.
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

public final class FragmentStCopyPositionsBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final MyRecyclerView mRecyclerView;
    private FragmentStCopyPositionsBinding(ConstraintLayout rootId, MyRecyclerView mRecyclerViewId) {
        this.rootView = rootId;
        this.mRecyclerView = mRecyclerViewId;
    }

    @Override // androidx.viewbinding.ViewBinding
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static FragmentStCopyPositionsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null, because addView is called on it.
     */
    public static FragmentStCopyPositionsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_st_copy_positions, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentStCopyPositionsBinding bind(View rootView) {
        // With just one required child, the missing id is known in advance, and the message below
        // uses R.id.mRecyclerView directly.
        MyRecyclerView mRecyclerView = (MyRecyclerView) ViewBindings.findChildViewById(rootView, R.id.mRecyclerView);
        if (mRecyclerView != null) {
            // The root is cast to ConstraintLayout here, so a layout with another top-level class
            // fails at this line.
            return new FragmentStCopyPositionsBinding((ConstraintLayout) rootView, mRecyclerView);
        }
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.mRecyclerView));
    }
}
