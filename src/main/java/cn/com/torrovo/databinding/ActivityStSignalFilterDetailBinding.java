/*
 * Binds the signal filter detail layout to typed view references. inflate builds the view tree
 * from R.layout.activity_st_signal_filter_detail and passes its root to bind, which finds each
 * required child by ID and returns one instance holding them all. The root must be a
 * ConstraintLayout, and getRoot and the view field both expose it. The included title layout is
 * wrapped in its own IncludeMainTitleBinding. If a required child is missing, binding stops with a
 * NullPointerException that names the ID, so a partly filled instance is never returned.
 */
package cn.com.torrovo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.torrovo.R;

/**
 * Instances never change: every field is final and is set once in the private constructor, and
 * only bind calls it, after every lookup has succeeded.
 */
public final class ActivityStSignalFilterDetailBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final IncludeMainTitleBinding layoutCommonTitle;

    @NonNull
    public final LinearLayoutCompat llHeaderContainer;

    @NonNull
    public final RecyclerView recyclerview;

    @NonNull
    public final TextView tvCopiers;

    @NonNull
    public final TextView tvCopyAum;

    @NonNull
    public final TextView tvProfitOrder;

    @NonNull
    public final TextView tvReturnRate;

    /**
     * Holds the same ConstraintLayout object as rootView, because bind passes the cast root for
     * both arguments.
     */
    @NonNull
    public final ConstraintLayout view;

    private ActivityStSignalFilterDetailBinding(@NonNull ConstraintLayout rootView,
                                                @NonNull IncludeMainTitleBinding layoutCommonTitle,
                                                @NonNull LinearLayoutCompat llHeaderContainer,
                                                @NonNull RecyclerView recyclerview, @NonNull TextView tvCopiers,
                                                @NonNull TextView tvCopyAum, @NonNull TextView tvProfitOrder,
                                                @NonNull TextView tvReturnRate, @NonNull ConstraintLayout view) {
        this.rootView = rootView;
        this.layoutCommonTitle = layoutCommonTitle;
        this.llHeaderContainer = llHeaderContainer;
        this.recyclerview = recyclerview;
        this.tvCopiers = tvCopiers;
        this.tvCopyAum = tvCopyAum;
        this.tvProfitOrder = tvProfitOrder;
        this.tvReturnRate = tvReturnRate;
        this.view = view;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityStSignalFilterDetailBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the root gets no layout params from a container, and the caller must
        // attach the returned root itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityStSignalFilterDetailBinding inflate(@NonNull LayoutInflater inflater,
                                                              @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against parent without attaching lets the parent supply layout params from the
        // root's layout attributes. addView then attaches the root only when asked, and that path
        // needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_st_signal_filter_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityStSignalFilterDetailBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first one missing is reported by its ID.
        int id;
        // Each failed check breaks out of this labeled block while id still holds the ID just
        // tried, so control reaches the throw below. Only the path where every check succeeds
        // returns from inside the block.
        missingId: {
            id = R.id.layoutCommonTitle;
            View layoutCommonTitle = ViewBindings.findChildViewById(rootView, id);
            // The check is inverted here: if the include is absent, the if body is skipped and
            // control falls out of the block with id still equal to R.id.layoutCommonTitle.
            if (layoutCommonTitle != null) {
                IncludeMainTitleBinding binding_layoutCommonTitle = IncludeMainTitleBinding.bind(layoutCommonTitle);
                id = R.id.llHeaderContainer;
                // findChildViewById returns its result cast to the declared type, so a view that
                // has this ID but another class fails with ClassCastException rather than the
                // missing-view error.
                LinearLayoutCompat llHeaderContainer = ViewBindings.findChildViewById(rootView, id);
                if (llHeaderContainer == null) {
                    break missingId;
                }
                id = R.id.recyclerview;
                RecyclerView recyclerview = ViewBindings.findChildViewById(rootView, id);
                if (recyclerview == null) {
                    break missingId;
                }
                id = R.id.tvCopiers;
                TextView tvCopiers = ViewBindings.findChildViewById(rootView, id);
                if (tvCopiers == null) {
                    break missingId;
                }
                id = R.id.tvCopyAum;
                TextView tvCopyAum = ViewBindings.findChildViewById(rootView, id);
                if (tvCopyAum == null) {
                    break missingId;
                }
                id = R.id.tvProfitOrder;
                TextView tvProfitOrder = ViewBindings.findChildViewById(rootView, id);
                if (tvProfitOrder == null) {
                    break missingId;
                }
                id = R.id.tvReturnRate;
                TextView tvReturnRate = ViewBindings.findChildViewById(rootView, id);
                if (tvReturnRate == null) {
                    break missingId;
                }

                // Throws ClassCastException when the layout's root element is not a
                // ConstraintLayout.
                ConstraintLayout view = (ConstraintLayout) rootView;

                return new ActivityStSignalFilterDetailBinding((ConstraintLayout) rootView,
                        binding_layoutCommonTitle, llHeaderContainer, recyclerview, tvCopiers, tvCopyAum,
                        tvProfitOrder, tvReturnRate, view);
            }
        }
        // getResourceName gives the package-qualified name, for example
        // cn.com.torrovo:id/tvCopyAum when that view is absent, so the message names the layout
        // entry instead of a raw integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
