/*
 * Binds the dialog_register_success layout, a RelativeLayout root with one ImageView and three
 * TextViews, to typed fields. Both inflate overloads end in bind. bind looks up each child by id
 * in a fixed order and returns a full binding only when all four are found; otherwise it throws
 * with the resource name of the first missing id.
 */
package cn.com.torrovo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.torrovo.R;

public final class DialogRegisterSuccessBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Despite its tv prefix, tvCancel holds an ImageView, bound from the id tv_cancel. Code
     * treating it as a TextView would not compile against this field.
     */
    @NonNull
    public final ImageView tvCancel;

    /**
     * Fields use camelCase forms of the snake_case ids: tv_confirm, tv_msg and tv_title.
     */
    @NonNull
    public final TextView tvConfirm;

    @NonNull
    public final TextView tvMsg;

    @NonNull
    public final TextView tvTitle;

    private DialogRegisterSuccessBinding(@NonNull RelativeLayout rootView, @NonNull ImageView tvCancel,
            @NonNull TextView tvConfirm, @NonNull TextView tvMsg, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.tvCancel = tvCancel;
        this.tvConfirm = tvConfirm;
        this.tvMsg = tvMsg;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogRegisterSuccessBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogRegisterSuccessBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout params only; attaching happens below so the returned root is
        // the RelativeLayout itself.
        View root = inflater.inflate(R.layout.dialog_register_success, parent, false);
        // A true flag with a null parent throws NullPointerException at addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogRegisterSuccessBinding bind(@NonNull View rootView) {
        // Each lookup records its id so that a missing view can be reported by name.
        int id;
        // Order of checks is tv_cancel, tv_confirm, tv_msg, tv_title. The first null leaves the
        // block with id naming that view.
        missingId: {
            id = R.id.tv_cancel;
            ImageView tvCancel = ViewBindings.findChildViewById(rootView, id);
            if (tvCancel == null) {
                break missingId;
            }

            id = R.id.tv_confirm;
            TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
            if (tvConfirm == null) {
                break missingId;
            }

            id = R.id.tv_msg;
            TextView tvMsg = ViewBindings.findChildViewById(rootView, id);
            if (tvMsg == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // Reached only when all four views exist. The cast throws ClassCastException unless
            // rootView is a RelativeLayout.
            return new DialogRegisterSuccessBinding((RelativeLayout) rootView, tvCancel, tvConfirm,
                    tvMsg, tvTitle);
        }
        // Resolves the id to its full resource name so the message names the missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
