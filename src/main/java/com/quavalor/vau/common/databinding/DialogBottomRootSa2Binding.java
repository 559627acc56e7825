/*
 * Binds the bottom dialog root layout to four typed views: two frames, a title stub and a line
 * view. Both inflate overloads end in bind. bind looks the ids up in a fixed order and throws on
 * the first one absent, naming it.
 */
package com.quavalor.vau.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.quavalor.vau.common.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogBottomRootSa2Binding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final FrameLayout container;

    @NonNull
    public final FrameLayout layoutDialogBg;

    /**
     * Holds the ViewStub object itself. Once the stub is inflated it is replaced in the layout by
     * the inflated view, which this field does not point to.
     */
    @NonNull
    public final ViewStub stubTitle;

    /**
     * Typed as plain View, so bind needs no cast, and a view of any class with this id satisfies
     * the lookup.
     */
    @NonNull
    public final View viewLine;

    private DialogBottomRootSa2Binding(@NonNull ConstraintLayout rootView,
            @NonNull FrameLayout container, @NonNull FrameLayout layoutDialogBg,
            @NonNull ViewStub stubTitle, @NonNull View viewLine) {
        this.rootView = rootView;
        this.container = container;
        this.layoutDialogBg = layoutDialogBg;
        this.stubTitle = stubTitle;
        this.viewLine = viewLine;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogBottomRootSa2Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogBottomRootSa2Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout parameters here. Attaching happens next and needs a
        // non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.dialog_bottom_root_sa2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogBottomRootSa2Binding bind(@NonNull View rootView) {
        int id;
        // Lookup order is container, layoutDialogBg, stubTitle, viewLine. If container and
        // viewLine are both missing, only container is reported, because the first break ends the
        // block.
        missingId: {
            id = R.id.container;
            FrameLayout container = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }

            id = R.id.layoutDialogBg;
            FrameLayout layoutDialogBg = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (layoutDialogBg == null) {
                break missingId;
            }

            id = R.id.stubTitle;
            ViewStub stubTitle = (ViewStub) ViewBindings.findChildViewById(rootView, id);
            if (stubTitle == null) {
                break missingId;
            }

            id = R.id.viewLine;
            View viewLine = ViewBindings.findChildViewById(rootView, id);
            if (viewLine == null) {
                break missingId;
            }

            return new DialogBottomRootSa2Binding((ConstraintLayout) rootView, container,
                    layoutDialogBg, stubTitle, viewLine);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
