/*
 * Gives typed, final references to ten views of
 * R.layout.activity_modified_close_configuration_end, whose root is a ConstraintLayout: two
 * constraint layouts, a check box, a header bar, a recycler view, a link-span text view, three
 * font text views and a button. inflate creates the layout detached, adds it to a parent only on
 * request, and hands the root to bind. bind checks the ten children by id in a fixed order and
 * throws with the resource name of the first one it cannot find, so a built instance has no null
 * fields.
 */
package com.quavalor.vau.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.quavalor.vau.base.ui.widget.HeaderBar;
import com.quavalor.vau.base.ui.widget.system.LinkSpanTextView;
import com.quavalor.vau.trade.R;
import com.torrovo.ui.component.AuButton;
import com.torrovo.ui.component.AuCheckBox;
import com.torrovo.ui.component.AuFontTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityModifiedCloseConfigurationEndBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout clSelectAll;

    @NonNull
    public final ConstraintLayout ctlPnl;

    @NonNull
    public final AuCheckBox ivSelectAll;

    @NonNull
    public final HeaderBar mHeaderBar;

    @NonNull
    public final RecyclerView mRecyclerView;

    @NonNull
    public final LinkSpanTextView stvCloseAll;

    @NonNull
    public final AuFontTextView tvEstimatedPnl;

    @NonNull
    public final AuFontTextView tvEstimatedPnlTitle;

    @NonNull
    public final AuButton tvNext;

    @NonNull
    public final AuFontTextView tvSelectAll;

    /**
     * Private, so instances come only from bind once all ten lookups have found their views.
     */
    private ActivityModifiedCloseConfigurationEndBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout clSelectAll, @NonNull ConstraintLayout ctlPnl,
            @NonNull AuCheckBox ivSelectAll, @NonNull HeaderBar mHeaderBar,
            @NonNull RecyclerView mRecyclerView, @NonNull LinkSpanTextView stvCloseAll,
            @NonNull AuFontTextView tvEstimatedPnl, @NonNull AuFontTextView tvEstimatedPnlTitle,
            @NonNull AuButton tvNext, @NonNull AuFontTextView tvSelectAll) {
        this.rootView = rootView;
        this.clSelectAll = clSelectAll;
        this.ctlPnl = ctlPnl;
        this.ivSelectAll = ivSelectAll;
        this.mHeaderBar = mHeaderBar;
        this.mRecyclerView = mRecyclerView;
        this.stvCloseAll = stvCloseAll;
        this.tvEstimatedPnl = tvEstimatedPnl;
        this.tvEstimatedPnlTitle = tvEstimatedPnlTitle;
        this.tvNext = tvNext;
        this.tvSelectAll = tvSelectAll;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityModifiedCloseConfigurationEndBinding inflate(@NonNull LayoutInflater inflater) {
        // Without a parent the root stays detached and gets no layout params from a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityModifiedCloseConfigurationEndBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false returns the layout root itself; addView below does any attaching, so
        // attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_modified_close_configuration_end, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityModifiedCloseConfigurationEndBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first required view that is missing.
        int id;
        missingId: {
            // Lookups run in this order and each sets id first, so with several views missing the
            // message names only the earliest, here clSelectAll before ctlPnl.
            id = R.id.clSelectAll;
            ConstraintLayout clSelectAll = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (clSelectAll == null) {
                break missingId;
            }

            id = R.id.ctlPnl;
            ConstraintLayout ctlPnl = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (ctlPnl == null) {
                break missingId;
            }

            id = R.id.ivSelectAll;
            // Cast to AuCheckBox, so a view of another type under this id throws
            // ClassCastException rather than the missing-view exception.
            AuCheckBox ivSelectAll = (AuCheckBox) ViewBindings.findChildViewById(rootView, id);
            if (ivSelectAll == null) {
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

            id = R.id.stvCloseAll;
            // Casting null succeeds in Java, so a missing view reaches the null check below
            // instead of failing the cast.
            LinkSpanTextView stvCloseAll = (LinkSpanTextView) ViewBindings.findChildViewById(rootView, id);
            if (stvCloseAll == null) {
                break missingId;
            }

            id = R.id.tvEstimatedPnl;
            AuFontTextView tvEstimatedPnl = (AuFontTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvEstimatedPnl == null) {
                break missingId;
            }

            id = R.id.tvEstimatedPnlTitle;
            AuFontTextView tvEstimatedPnlTitle = (AuFontTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvEstimatedPnlTitle == null) {
                break missingId;
            }

            id = R.id.tvNext;
            AuButton tvNext = (AuButton) ViewBindings.findChildViewById(rootView, id);
            if (tvNext == null) {
                break missingId;
            }

            id = R.id.tvSelectAll;
            AuFontTextView tvSelectAll = (AuFontTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvSelectAll == null) {
                break missingId;
            }

            // The root cast runs only after all ten lookups succeed, so a missing child is
            // reported before a wrong root type.
            return new ActivityModifiedCloseConfigurationEndBinding((ConstraintLayout) rootView,
                    clSelectAll, ctlPnl, ivSelectAll, mHeaderBar, mRecyclerView, stvCloseAll,
                    tvEstimatedPnl, tvEstimatedPnlTitle, tvNext, tvSelectAll);
        }
        // Reached only after a break; e.g. if tvNext is absent while the eight views before it are
        // found, id is R.id.tvNext and its full resource name ends the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
