/*
 * Binds the signal screening layout: a confirm button, the included title and a RecyclerView, all
 * inside a ConstraintLayout root. inflate creates the tree from R.layout.activity_st_signal_screen
 * and passes it to bind, which checks the children in a fixed order and throws on the first one
 * missing. Unlike the sibling bindings, the field for the root is called signalContainer, and it
 * holds the same object that getRoot returns.
 */
package cn.com.torrovo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.torrovo.R;

public final class ActivityStSignalScreenBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Button btnConfirm;

    @NonNull
    public final IncludeMainTitleBinding layoutCommonTitle;

    @NonNull
    public final RecyclerView recyclerview;

    @NonNull
    public final ConstraintLayout signalContainer;

    /**
     * Only bind calls this constructor, after all lookups have succeeded, so no field is ever
     * null.
     */
    private ActivityStSignalScreenBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnConfirm,
                                          @NonNull IncludeMainTitleBinding layoutCommonTitle,
                                          @NonNull RecyclerView recyclerview,
                                          @NonNull ConstraintLayout signalContainer) {
        this.rootView = rootView;
        this.btnConfirm = btnConfirm;
        this.layoutCommonTitle = layoutCommonTitle;
        this.recyclerview = recyclerview;
        this.signalContainer = signalContainer;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityStSignalScreenBinding inflate(@NonNull LayoutInflater inflater) {
        // Leaves attaching to the caller, since there is no parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityStSignalScreenBinding inflate(@NonNull LayoutInflater inflater,
                                                        @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach set to false and then calling addView only when requested means a
        // true attachToParent needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_st_signal_screen, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityStSignalScreenBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first one missing is reported by its ID.
        int id;
        // btnConfirm is checked before the include, so a layout missing both reports btnConfirm,
        // not layoutCommonTitle.
        missingId: {
            id = R.id.btnConfirm;
            Button btnConfirm = ViewBindings.findChildViewById(rootView, id);
            if (btnConfirm == null) {
                break missingId;
            }
            id = R.id.layoutCommonTitle;
            View layoutCommonTitle = ViewBindings.findChildViewById(rootView, id);
            // When the include is absent, the if is skipped and control drops to the throw with id
            // still equal to R.id.layoutCommonTitle.
            if (layoutCommonTitle != null) {
                IncludeMainTitleBinding binding_layoutCommonTitle = IncludeMainTitleBinding.bind(layoutCommonTitle);
                id = R.id.recyclerview;
                // A view with this ID but another class raises ClassCastException at this
                // assignment rather than the missing-view message.
                RecyclerView recyclerview = ViewBindings.findChildViewById(rootView, id);
                if (recyclerview == null) {
                    break missingId;
                }

                // The root layout itself is the signal container.
                ConstraintLayout signalContainer = (ConstraintLayout) rootView;

                // The cast throws ClassCastException when the root element is not a
                // ConstraintLayout.
                return new ActivityStSignalScreenBinding((ConstraintLayout) rootView, btnConfirm,
                        binding_layoutCommonTitle, recyclerview, signalContainer);
            }
        }
        // getResourceName turns the integer ID into its package-qualified name, such as
        // cn.com.torrovo:id/btnConfirm.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
