/*
 * Binds the fragment_calendar layout's list, refresh container and filter label to typed fields,
 * with a RelativeLayout root returned by getRoot. inflate builds the layout and passes its root to
 * bind, which looks up the three children in order and constructs the binding only if all are
 * found, otherwise throwing with the first missing ID.
 */
package cn.com.torrovo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.torrovo.R;
import com.quavalor.vau.base.ui.widget.system.MyRecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class FragmentCalendarBinding implements ViewBinding {
    public final MyRecyclerView mRecyclerView;
    public final SmartRefreshLayout mRefreshLayout;
    private final RelativeLayout rootView;
    public final TextView tvFilter;

    private FragmentCalendarBinding(RelativeLayout rootView, MyRecyclerView mRecyclerView, SmartRefreshLayout mRefreshLayout, TextView tvFilter) {
        this.rootView = rootView;
        this.mRecyclerView = mRecyclerView;
        this.mRefreshLayout = mRefreshLayout;
        this.tvFilter = tvFilter;
    }

    @Override // androidx.viewbinding.ViewBinding
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    public static FragmentCalendarBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentCalendarBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout params only, and attaching is done by the next step; a null
        // parent with attachToParent true makes addView throw NullPointerException.
        View root = inflater.inflate(R.layout.fragment_calendar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentCalendarBinding bind(View rootView) {
        // id tracks the lookup in progress: if mRecyclerView is found but mRefreshLayout is not,
        // id stays at mRefreshLayout, the exception names it, and tvFilter is never searched.
        int id = R.id.mRecyclerView;
        MyRecyclerView myRecyclerView = (MyRecyclerView) ViewBindings.findChildViewById(rootView, R.id.mRecyclerView);
        if (myRecyclerView != null) {
            id = R.id.mRefreshLayout;
            SmartRefreshLayout smartRefreshLayout = (SmartRefreshLayout) ViewBindings.findChildViewById(rootView, R.id.mRefreshLayout);
            if (smartRefreshLayout != null) {
                id = R.id.tvFilter;
                TextView textView = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvFilter);
                if (textView != null) {
                    // rootView must be a RelativeLayout, or this cast throws ClassCastException
                    // even though all three children were found.
                    return new FragmentCalendarBinding((RelativeLayout) rootView, myRecyclerView, smartRefreshLayout, textView);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
