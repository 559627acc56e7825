/*
 * Binds the fragment_st_top_trader layout to typed fields. Either inflate overload builds the view
 * tree and passes its root to bind. bind looks up the one required child by id, then either
 * returns a binding holding the root and that list or throws an exception naming the missing id.
 * The root serves as both rootView and mainView, so it needs no lookup of its own.
 */
package cn.com.torrovo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.torrovo.R;
import com.quavalor.vau.base.ui.widget.system.MyRecyclerView;

public final class FragmentStTopTraderBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final MyRecyclerView mRecyclerView;

    @NonNull
    public final ConstraintLayout mainView;

    private FragmentStTopTraderBinding(@NonNull ConstraintLayout rootView,
            @NonNull MyRecyclerView mRecyclerView, @NonNull ConstraintLayout mainView) {
        this.rootView = rootView;
        this.mRecyclerView = mRecyclerView;
        this.mainView = mainView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentStTopTraderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentStTopTraderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attach set to false even when attaching, so the parent still supplies
        // layout params but the returned view is the layout root rather than the parent. parent
        // must be non-null whenever attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_st_top_trader, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentStTopTraderBinding bind(@NonNull View rootView) {
        // Breaks out to the error below at the first missing view.
        int id;
        missingId: {
            id = R.id.mRecyclerView;
            MyRecyclerView mRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (mRecyclerView == null) {
                break missingId;
            }

            // The root doubles as mainView, so a layout whose root is not a ConstraintLayout fails
            // here with a ClassCastException.
            ConstraintLayout mainView = (ConstraintLayout) rootView;

            return new FragmentStTopTraderBinding((ConstraintLayout) rootView, mRecyclerView,
                    mainView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
