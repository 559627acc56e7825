/*
 * Holds the two named views of the dialog_bottom_not_receive_code_tips layout, a TextView and a
 * DashSpanTextView, beneath a LinearLayout root. inflate builds the tree and hands it to bind.
 * bind fills the fields only after both ids resolve, so neither field is ever null.
 */
package com.quavalor.vau.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quavalor.vau.base.ui.widget.DashSpanTextView;
import com.quavalor.vau.user.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogBottomNotReceiveCodeTipsBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView tvContent;

    @NonNull
    public final DashSpanTextView tvLink;

    private DialogBottomNotReceiveCodeTipsBinding(@NonNull LinearLayout rootView,
            @NonNull TextView tvContent, @NonNull DashSpanTextView tvLink) {
        this.rootView = rootView;
        this.tvContent = tvContent;
        this.tvLink = tvLink;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        // Returns the same LinearLayout that bind received.
        return rootView;
    }

    @NonNull
    public static DialogBottomNotReceiveCodeTipsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogBottomNotReceiveCodeTipsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false in the inflater call even when a parent is given, because the
        // code adds the root itself below. Passing true there would make the inflater return the
        // parent instead of the layout root, and bind would then search the wrong tree.
        View root = inflater.inflate(R.layout.dialog_bottom_not_receive_code_tips, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogBottomNotReceiveCodeTipsBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.tvContent;
            TextView tvContent = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvContent == null) {
                break missingId;
            }

            id = R.id.tvLink;
            // tvLink is looked up only after tvContent was found, so when both are absent the
            // exception names tvContent.
            DashSpanTextView tvLink = (DashSpanTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvLink == null) {
                break missingId;
            }

            return new DialogBottomNotReceiveCodeTipsBinding((LinearLayout) rootView, tvContent,
                    tvLink);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
