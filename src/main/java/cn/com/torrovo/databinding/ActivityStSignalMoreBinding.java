/*
 * Binds the signal list layout that has pull-to-refresh to typed references: the included title, a
 * SmartRefreshLayout and a RecyclerView. inflate builds the tree from
 * R.layout.activity_st_signal_more and passes the root to bind, which checks the children in order
 * and builds the instance only when all are found. The root must be a ConstraintLayout, which
 * getRoot and the view field both return.
 */
package cn.com.torrovo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.torrovo.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class ActivityStSignalMoreBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final IncludeMainTitleBinding layoutCommonTitle;

    /**
     * The refresh container comes from the scwang SmartRefreshLayout library and is looked up like
     * any other child view.
     */
    @NonNull
    public final SmartRefreshLayout mRefreshLayout;

    @NonNull
    public final RecyclerView recyclerview;

    @NonNull
    public final ConstraintLayout view;

    private ActivityStSignalMoreBinding(@NonNull ConstraintLayout rootView,
                                        @NonNull IncludeMainTitleBinding layoutCommonTitle,
                                        @NonNull SmartRefreshLayout mRefreshLayout,
                                        @NonNull RecyclerView recyclerview, @NonNull ConstraintLayout view) {
        this.rootView = rootView;
        this.layoutCommonTitle = layoutCommonTitle;
        this.mRefreshLayout = mRefreshLayout;
        this.recyclerview = recyclerview;
        this.view = view;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityStSignalMoreBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the caller must attach the returned root.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityStSignalMoreBinding inflate(@NonNull LayoutInflater inflater,
                                                      @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params here; addView attaches the root only when
        // attachToParent is true, which needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_st_signal_more, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityStSignalMoreBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first one missing is reported by its ID.
        int id;
        // A failed lookup breaks out of this block, or falls out of it in the include's case, and
        // leaves id set to the missing view's ID for the message below.
        missingId: {
            id = R.id.layoutCommonTitle;
            View layoutCommonTitle = ViewBindings.findChildViewById(rootView, id);
            // If the title include is absent, control skips to the throw with id equal to
            // R.id.layoutCommonTitle.
            if (layoutCommonTitle != null) {
                IncludeMainTitleBinding binding_layoutCommonTitle = IncludeMainTitleBinding.bind(layoutCommonTitle);
                id = R.id.mRefreshLayout;
                SmartRefreshLayout mRefreshLayout = ViewBindings.findChildViewById(rootView, id);
                if (mRefreshLayout == null) {
                    break missingId;
                }
                id = R.id.recyclerview;
                RecyclerView recyclerview = ViewBindings.findChildViewById(rootView, id);
                if (recyclerview == null) {
                    break missingId;
                }

                // The cast throws ClassCastException when the root is not a ConstraintLayout; the
                // same object fills both rootView and view.
                ConstraintLayout view = (ConstraintLayout) rootView;

                return new ActivityStSignalMoreBinding((ConstraintLayout) rootView, binding_layoutCommonTitle,
                        mRefreshLayout, recyclerview, view);
            }
        }
        // For example, if the list is absent the message ends with the qualified name
        // cn.com.torrovo:id/recyclerview.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
