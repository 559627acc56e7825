/*
 * Binds the dialog_open_acount_success layout, a CardView root holding one ImageView and two
 * TextViews, to one object with typed fields. Both inflate overloads build the tree and hand its
 * root to bind. bind then finds each child by id and either returns a full binding or throws,
 * naming the first missing view.
 */
package cn.com.torrovo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.torrovo.R;

public final class DialogOpenAcountSuccessBinding implements ViewBinding {
    @NonNull
    private final CardView rootView;

    /**
     * The dialog's image, looked up under the id ivDepositResult. It must be an ImageView or a
     * subclass for bind to succeed.
     */
    @NonNull
    public final ImageView ivDepositResult;

    @NonNull
    public final TextView tvDialogDesc;

    /**
     * tvTryAgain is a TextView. Any click or label behaviour is attached by the owning code, not
     * here.
     */
    @NonNull
    public final TextView tvTryAgain;

    private DialogOpenAcountSuccessBinding(@NonNull CardView rootView, @NonNull ImageView ivDepositResult,
            @NonNull TextView tvDialogDesc, @NonNull TextView tvTryAgain) {
        this.rootView = rootView;
        this.ivDepositResult = ivDepositResult;
        this.tvDialogDesc = tvDialogDesc;
        this.tvTryAgain = tvTryAgain;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogOpenAcountSuccessBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogOpenAcountSuccessBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is passed only so the root gets layout params from it. Attaching is done by hand
        // below, so the returned view is always the CardView root.
        View root = inflater.inflate(R.layout.dialog_open_acount_success, parent, false);
        // A true flag with a null parent throws NullPointerException at addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogOpenAcountSuccessBinding bind(@NonNull View rootView) {
        // Each lookup records its id so that a missing view can be reported by name.
        int id;
        // Lookups run in the order ivDepositResult, tvDialogDesc, tvTryAgain. The first null exits
        // the block with id naming that view.
        missingId: {
            id = R.id.ivDepositResult;
            ImageView ivDepositResult = ViewBindings.findChildViewById(rootView, id);
            if (ivDepositResult == null) {
                break missingId;
            }

            id = R.id.tvDialogDesc;
            TextView tvDialogDesc = ViewBindings.findChildViewById(rootView, id);
            if (tvDialogDesc == null) {
                break missingId;
            }

            id = R.id.tvTryAgain;
            TextView tvTryAgain = ViewBindings.findChildViewById(rootView, id);
            if (tvTryAgain == null) {
                break missingId;
            }

            // The cast to CardView assumes rootView is the layout's root; any other view type
            // throws ClassCastException.
            return new DialogOpenAcountSuccessBinding((CardView) rootView, ivDepositResult, tvDialogDesc,
                    tvTryAgain);
        }
        // Converts the id into its resource name so the exception message names the missing view
        // rather than a bare number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
