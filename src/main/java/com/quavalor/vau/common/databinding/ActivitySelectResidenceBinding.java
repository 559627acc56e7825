/*
 * Binds the activity_select_residence layout to typed references for its search area, residence
 * list, header, no-data stub, big-letter list and search list. inflate inflates without attaching,
 * adds the root to the parent itself when asked, and passes it to bind. bind resolves the six
 * children in order and throws a NullPointerException naming the first missing ID.
 */
package com.quavalor.vau.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ExpandableListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.quavalor.vau.base.ui.widget.HeaderBar;
import com.quavalor.vau.base.ui.widget.system.MyRecyclerView;
import com.quavalor.vau.common.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivitySelectResidenceBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout ctlSearch;

    @NonNull
    public final ExpandableListView elvResidenceList;

    @NonNull
    public final HeaderBar mHeaderBar;

    @NonNull
    public final ViewStub mVsNoData;

    @NonNull
    public final RecyclerView rcyBigLetter;

    /**
     * Typed as MyRecyclerView, so the view with this ID must be that class or a subclass, or bind
     * throws ClassCastException.
     */
    @NonNull
    public final MyRecyclerView searchRecyclerView;

    private ActivitySelectResidenceBinding(@NonNull ConstraintLayout rootView,
                                           @NonNull ConstraintLayout ctlSearch,
                                           @NonNull ExpandableListView elvResidenceList,
                                           @NonNull HeaderBar mHeaderBar, @NonNull ViewStub mVsNoData,
                                           @NonNull RecyclerView rcyBigLetter,
                                           @NonNull MyRecyclerView searchRecyclerView) {
        this.rootView = rootView;
        this.ctlSearch = ctlSearch;
        this.elvResidenceList = elvResidenceList;
        this.mHeaderBar = mHeaderBar;
        this.mVsNoData = mVsNoData;
        this.rcyBigLetter = rcyBigLetter;
        this.searchRecyclerView = searchRecyclerView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivitySelectResidenceBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses no parent and no attach, so the root gets no layout params from a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySelectResidenceBinding inflate(@NonNull LayoutInflater inflater,
                                                         @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates detached and adds the root only on request; with attachToParent true, the
        // parent must be non-null.
        View root = inflater.inflate(R.layout.activity_select_residence, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivitySelectResidenceBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block lets any failed lookup jump straight to the error path with id still
        // holding the ID that failed.
        missingId: {
            id = R.id.ctlSearch;
            ConstraintLayout ctlSearch = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (ctlSearch == null) {
                break missingId;
            }

            id = R.id.elvResidenceList;
            ExpandableListView elvResidenceList = (ExpandableListView) ViewBindings.findChildViewById(rootView, id);
            if (elvResidenceList == null) {
                break missingId;
            }

            id = R.id.mHeaderBar;
            HeaderBar mHeaderBar = (HeaderBar) ViewBindings.findChildViewById(rootView, id);
            if (mHeaderBar == null) {
                break missingId;
            }

            // The stub is only found while it is still uninflated in this tree; after it inflates,
            // it has left its parent.
            id = R.id.mVsNoData;
            ViewStub mVsNoData = (ViewStub) ViewBindings.findChildViewById(rootView, id);
            if (mVsNoData == null) {
                break missingId;
            }

            id = R.id.rcyBigLetter;
            RecyclerView rcyBigLetter = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (rcyBigLetter == null) {
                break missingId;
            }

            id = R.id.searchRecyclerView;
            // A view with this ID that is a plain RecyclerView fails this cast rather than
            // reaching the null check.
            MyRecyclerView searchRecyclerView = (MyRecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (searchRecyclerView == null) {
                break missingId;
            }

            // Casts the root to ConstraintLayout; a root of another type throws ClassCastException
            // here.
            return new ActivitySelectResidenceBinding((ConstraintLayout) rootView, ctlSearch,
                    elvResidenceList, mHeaderBar, mVsNoData, rcyBigLetter, searchRecyclerView);
        }
        // Looks up the resource name of whichever ID was being searched when the break happened.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
