/*
 * Binds the views of the fragment_st_copy_orders layout to typed fields: a TabLayout and a
 * CustomGestureViewPager under a ConstraintLayout root. The inflate factories inflate the layout,
 * optionally attach it, and call bind. bind resolves the two children in order and stores the root
 * twice, once as the root and once as clParent, so both fields refer to the same view.
 */
package cn.com.torrovo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.torrovo.R;
import cn.com.torrovo.common.view.system.CustomGestureViewPager;
import cn.com.torrovo.common.view.tablayout.TabLayout;

public final class FragmentStCopyOrdersBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    /**
     * clParent is the same object that getRoot returns, so changes made through either field
     * affect a single view.
     */
    public final ConstraintLayout clParent;
    public final TabLayout mTabLayout;
    public final CustomGestureViewPager mViewPager;
    private FragmentStCopyOrdersBinding(ConstraintLayout rootId, ConstraintLayout clParentId, TabLayout mTabLayoutId,
            CustomGestureViewPager mViewPagerId) {
        this.rootView = rootId;
        this.clParent = clParentId;
        this.mTabLayout = mTabLayoutId;
        this.mViewPager = mViewPagerId;
    }

    @Override // androidx.viewbinding.ViewBinding
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static FragmentStCopyOrdersBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null, because addView is called on it.
     */
    public static FragmentStCopyOrdersBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_st_copy_orders, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentStCopyOrdersBinding bind(View rootView) {
        // the root layout doubles as clParent
        ConstraintLayout constraintLayout = (ConstraintLayout) rootView;
        // i holds the id being searched for, so if mTabLayout is found but mViewPager is not, the
        // message reports R.id.mViewPager.
        int i = R.id.mTabLayout;
        TabLayout tabLayout = (TabLayout) ViewBindings.findChildViewById(rootView, R.id.mTabLayout);
        if (tabLayout != null) {
            i = R.id.mViewPager;
            CustomGestureViewPager customGestureViewPager = (CustomGestureViewPager) ViewBindings.findChildViewById(rootView, R.id.mViewPager);
            if (customGestureViewPager != null) {
                return new FragmentStCopyOrdersBinding(constraintLayout, constraintLayout, tabLayout, customGestureViewPager);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }
}
