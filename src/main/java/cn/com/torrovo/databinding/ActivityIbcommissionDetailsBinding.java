/*
 * Binds the activity_ibcommission_details layout: a LinearLayout root holding an empty-state
 * container, the included title bar, a refresh layout, a recycler view and a year-month date
 * label. inflate creates the layout and hands its root to bind, which finds each of the five
 * children by ID in order and builds the object only if all exist; otherwise it throws with the
 * name of the first missing ID.
 */
package cn.com.torrovo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.torrovo.R;
import com.quavalor.vau.base.ui.widget.system.MyRecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class ActivityIbcommissionDetailsBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final LinearLayout llEmpty;
    @NonNull
    public final IncludeMainTitleBinding loginTitleView;
    @NonNull
    public final MyRecyclerView mRecyclerView;
    @NonNull
    public final SmartRefreshLayout mRefreshLayout;
    @NonNull
    public final TextView tvDateYM;

    /**
     * Stores the references exactly as bind found them; being private, it is reached only through
     * bind.
     */
    private ActivityIbcommissionDetailsBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout llEmpty, @NonNull IncludeMainTitleBinding loginTitleView,
            @NonNull MyRecyclerView mRecyclerView, @NonNull SmartRefreshLayout mRefreshLayout,
            @NonNull TextView tvDateYM) {
        this.rootView = rootView;
        this.llEmpty = llEmpty;
        this.loginTitleView = loginTitleView;
        this.mRecyclerView = mRecyclerView;
        this.mRefreshLayout = mRefreshLayout;
        this.tvDateYM = tvDateYM;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityIbcommissionDetailsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityIbcommissionDetailsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the returned View is the layout root, which is what bind
        // expects; attaching, when requested, happens afterwards with addView.
        View root = inflater.inflate(R.layout.activity_ibcommission_details, parent, false);
        // Requires a non-null parent when true; the one-argument inflate never takes this branch
        // because it passes false.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityIbcommissionDetailsBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run in the order shown; a break at any step leaves id set to that step's ID for
        // the error message below.
        missingId: {
            id = R.id.ll_Empty;
            LinearLayout llEmpty = ViewBindings.findChildViewById(rootView, id);
            if (llEmpty == null) {
                break missingId;
            }

            id = R.id.login_titleView;
            View loginTitleView = ViewBindings.findChildViewById(rootView, id);
            if (loginTitleView == null) {
                break missingId;
            }
            // Only the included layout's root is found here; IncludeMainTitleBinding.bind resolves
            // the views inside it.
            IncludeMainTitleBinding binding_loginTitleView = IncludeMainTitleBinding.bind(loginTitleView);

            id = R.id.mRecyclerView;
            MyRecyclerView mRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (mRecyclerView == null) {
                break missingId;
            }

            id = R.id.mRefreshLayout;
            SmartRefreshLayout mRefreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (mRefreshLayout == null) {
                break missingId;
            }

            id = R.id.tvDateYM;
            TextView tvDateYM = ViewBindings.findChildViewById(rootView, id);
            if (tvDateYM == null) {
                break missingId;
            }

            return new ActivityIbcommissionDetailsBinding((LinearLayout) rootView, llEmpty,
                    binding_loginTitleView, mRecyclerView, mRefreshLayout, tvDateYM);
        }
        // Resolves id to its resource name for the message; ll_Empty is checked first, so when it
        // is missing along with others, it is the one named.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
