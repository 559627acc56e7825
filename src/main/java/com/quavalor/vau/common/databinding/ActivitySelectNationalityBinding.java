/*
 * Binds the activity_select_nationality layout to typed references for its header, lists, letter
 * navigation, popular title and no-data stub. inflate inflates without attaching, adds the root to
 * the parent itself when asked, and passes it to bind. bind fetches the eight children in a fixed
 * order and stops at the first missing one, throwing a NullPointerException with that ID's
 * resource name. The root view is returned by getRoot and is not exposed as a field.
 */
package com.quavalor.vau.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.quavalor.vau.base.ui.widget.HeaderBar;
import com.quavalor.vau.common.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivitySelectNationalityBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout clContainer;

    @NonNull
    public final FrameLayout clFilterContainer;

    @NonNull
    public final ExpandableListView expandListView;

    @NonNull
    public final HeaderBar mHeaderBar;

    @NonNull
    public final RecyclerView mRecyclerView;

    /**
     * Refers to the stub itself. Once a ViewStub inflates, it removes itself from the tree, so
     * this field then points to a detached stub rather than the inflated content.
     */
    @NonNull
    public final ViewStub mVsNoData;

    @NonNull
    public final RecyclerView rcyNavLetter;

    @NonNull
    public final TextView titlePopular;

    private ActivitySelectNationalityBinding(@NonNull ConstraintLayout rootView,
                                             @NonNull ConstraintLayout clContainer,
                                             @NonNull FrameLayout clFilterContainer,
                                             @NonNull ExpandableListView expandListView,
                                             @NonNull HeaderBar mHeaderBar,
                                             @NonNull RecyclerView mRecyclerView,
                                             @NonNull ViewStub mVsNoData,
                                             @NonNull RecyclerView rcyNavLetter,
                                             @NonNull TextView titlePopular) {
        this.rootView = rootView;
        this.clContainer = clContainer;
        this.clFilterContainer = clFilterContainer;
        this.expandListView = expandListView;
        this.mHeaderBar = mHeaderBar;
        this.mRecyclerView = mRecyclerView;
        this.mVsNoData = mVsNoData;
        this.rcyNavLetter = rcyNavLetter;
        this.titlePopular = titlePopular;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivitySelectNationalityBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses no parent and no attach, so the root gets no layout params from a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySelectNationalityBinding inflate(@NonNull LayoutInflater inflater,
                                                           @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so the inflated root, not the parent, is returned; a true
        // attachToParent with a null parent throws in addView.
        View root = inflater.inflate(R.layout.activity_select_nationality, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivitySelectNationalityBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block lets any failed lookup jump straight to the error path with id still
        // holding the ID that failed.
        missingId: {
            id = R.id.clContainer;
            ConstraintLayout clContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (clContainer == null) {
                break missingId;
            }

            id = R.id.clFilterContainer;
            FrameLayout clFilterContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (clFilterContainer == null) {
                break missingId;
            }

            // The check order decides the message: if both expandListView and mHeaderBar are
            // missing, only expandListView is reported.
            id = R.id.expandListView;
            ExpandableListView expandListView = (ExpandableListView) ViewBindings.findChildViewById(rootView, id);
            if (expandListView == null) {
                break missingId;
            }

            id = R.id.mHeaderBar;
            HeaderBar mHeaderBar = (HeaderBar) ViewBindings.findChildViewById(rootView, id);
            if (mHeaderBar == null) {
                break missingId;
            }

            id = R.id.mRecyclerView;
            RecyclerView mRecyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (mRecyclerView == null) {
                break missingId;
            }

            id = R.id.mVsNoData;
            // Expects the stub to still be in the tree. Binding a root after the stub has inflated
            // finds nothing under this ID unless the inflated view carries it.
            ViewStub mVsNoData = (ViewStub) ViewBindings.findChildViewById(rootView, id);
            if (mVsNoData == null) {
                break missingId;
            }

            id = R.id.rcyNavLetter;
            RecyclerView rcyNavLetter = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (rcyNavLetter == null) {
                break missingId;
            }

            id = R.id.titlePopular;
            TextView titlePopular = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (titlePopular == null) {
                break missingId;
            }

            // Casts the root to ConstraintLayout; a layout whose root is another type throws
            // ClassCastException instead of the missing-view error.
            return new ActivitySelectNationalityBinding((ConstraintLayout) rootView, clContainer,
                    clFilterContainer, expandListView, mHeaderBar, mRecyclerView, mVsNoData,
                    rcyNavLetter, titlePopular);
        }
        // Converts the numeric ID into its resource name so the exception names the view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
