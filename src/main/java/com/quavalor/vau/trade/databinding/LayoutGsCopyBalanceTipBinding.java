/*
 * Holds typed references to the four text views of the layout_gs_copy_balance_tip layout. It
 * builds them either by inflating that layout or from a view that already exists. Both inflate
 * overloads end in bind. bind looks up each child by ID in a fixed order and throws as soon as one
 * is absent, so a returned binding has every field set.
 */
package com.quavalor.vau.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.quavalor.vau.base.ui.widget.SerialTextView;
import com.quavalor.vau.trade.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LayoutGsCopyBalanceTipBinding implements ViewBinding {
    /**
     * Root of the layout. bind casts the view it receives to ConstraintLayout, so a root of any
     * other type fails there with a ClassCastException.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final SerialTextView stvDesc1;

    @NonNull
    public final SerialTextView stvDesc2;

    @NonNull
    public final SerialTextView stvDesc3;

    @NonNull
    public final AppCompatTextView tvExample;

    private LayoutGsCopyBalanceTipBinding(@NonNull ConstraintLayout rootView, @NonNull final SerialTextView stvDesc1, @NonNull final SerialTextView stvDesc2, @NonNull final SerialTextView stvDesc3, @NonNull final AppCompatTextView tvExample) {
        this.rootView = rootView;
        this.stvDesc1 = stvDesc1;
        this.stvDesc2 = stvDesc2;
        this.stvDesc3 = stvDesc3;
        this.tvExample = tvExample;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutGsCopyBalanceTipBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, the returned root is left detached and gets no layout parameters
        // from a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutGsCopyBalanceTipBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is fixed to false, so root is the layout's own top view rather than parent, and
        // parent only supplies layout parameters. Attaching is done by the addView call below, so
        // parent must not be null when attachToParent is true.
        View root = inflater.inflate(R.layout.layout_gs_copy_balance_tip, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutGsCopyBalanceTipBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block lets any failed lookup jump to the error path with id still holding
        // the ID that failed. For example, if stvDesc1 is found but stvDesc2 is not, the break
        // happens after id was set to R.id.stvDesc2, stvDesc3 and tvExample are never searched,
        // and the message names stvDesc2.
        missingId: {
            id = R.id.stvDesc1;
            SerialTextView stvDesc1 = (SerialTextView) ViewBindings.findChildViewById(rootView, id);
            if (stvDesc1 == null) {
                break missingId;
            }
            id = R.id.stvDesc2;
            SerialTextView stvDesc2 = (SerialTextView) ViewBindings.findChildViewById(rootView, id);
            if (stvDesc2 == null) {
                break missingId;
            }
            id = R.id.stvDesc3;
            SerialTextView stvDesc3 = (SerialTextView) ViewBindings.findChildViewById(rootView, id);
            if (stvDesc3 == null) {
                break missingId;
            }
            id = R.id.tvExample;
            AppCompatTextView tvExample = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvExample == null) {
                break missingId;
            }
            return new LayoutGsCopyBalanceTipBinding((ConstraintLayout) rootView, stvDesc1, stvDesc2, stvDesc3, tvExample);
        }
        // getResourceName turns the numeric ID into its package:type/entry name, so the message
        // identifies the view by its layout ID rather than by a number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
