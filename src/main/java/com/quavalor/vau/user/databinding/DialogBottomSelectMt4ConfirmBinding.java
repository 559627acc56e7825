/*
 * Exposes the two TextViews tvPlatform4 and tvPlatform5 of the dialog_bottom_select_mt4_confirm
 * layout, whose root is a LinearLayout. Both inflate overloads lead to bind, which resolves each
 * id before building the instance. Callers can therefore use the fields without null checks.
 */
package com.quavalor.vau.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quavalor.vau.user.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogBottomSelectMt4ConfirmBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView tvPlatform4;

    @NonNull
    public final TextView tvPlatform5;

    private DialogBottomSelectMt4ConfirmBinding(@NonNull LinearLayout rootView,
            @NonNull TextView tvPlatform4, @NonNull TextView tvPlatform5) {
        this.rootView = rootView;
        this.tvPlatform4 = tvPlatform4;
        this.tvPlatform5 = tvPlatform5;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogBottomSelectMt4ConfirmBinding inflate(@NonNull LayoutInflater inflater) {
        // Equivalent to inflate(inflater, null, false): the result has no parent, and its root has
        // no layout params derived from a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogBottomSelectMt4ConfirmBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_bottom_select_mt4_confirm, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogBottomSelectMt4ConfirmBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block acts as a forward jump. Any failed lookup breaks out to the error
        // path, while success returns from inside, so the code after the block runs only on a
        // miss.
        missingId: {
            id = R.id.tvPlatform4;
            TextView tvPlatform4 = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvPlatform4 == null) {
                break missingId;
            }

            id = R.id.tvPlatform5;
            TextView tvPlatform5 = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvPlatform5 == null) {
                break missingId;
            }

            return new DialogBottomSelectMt4ConfirmBinding((LinearLayout) rootView, tvPlatform4,
                    tvPlatform5);
        }
        // Converts the numeric id left by the failed lookup into its resource name for the
        // message. With tvPlatform5 missing, the message ends in id/tvPlatform5.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
