/*
 * Binds the text-message input dialog layout to its edit field and its container. The container
 * field is not looked up: it is the same LinearLayout object as the root, so getRoot and
 * rlInputdlgView return one instance. bind throws an exception naming the id only when the edit
 * field is absent.
 */
package com.quavalor.vau.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;

import com.quavalor.vau.common.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogInputTextMsgBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final AppCompatEditText etInputMessage;

    @NonNull
    public final LinearLayout rlInputdlgView;

    private DialogInputTextMsgBinding(@NonNull LinearLayout rootView,
            @NonNull AppCompatEditText etInputMessage, @NonNull LinearLayout rlInputdlgView) {
        this.rootView = rootView;
        this.etInputMessage = etInputMessage;
        this.rlInputdlgView = rlInputdlgView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogInputTextMsgBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogInputTextMsgBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // A given parent only shapes the root's layout parameters. Attaching is left to the next
        // step and needs a non-null parent.
        View root = inflater.inflate(R.layout.dialog_input_text_msg, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogInputTextMsgBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.etInputMessage;
            AppCompatEditText etInputMessage = (AppCompatEditText) ViewBindings.findChildViewById(rootView, id);
            if (etInputMessage == null) {
                break missingId;
            }

            // The root view itself is the input dialog container
            LinearLayout rlInputdlgView = (LinearLayout) rootView;

            // The container reuses the root instead of a lookup, because findChildViewById
            // searches only below the root and cannot match the root's own id. Both casts throw
            // ClassCastException for a root that is not a LinearLayout.
            return new DialogInputTextMsgBinding((LinearLayout) rootView, etInputMessage,
                    rlInputdlgView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
