/*
 * Gives typed access to the guideline and the two text views of the popup_fingerprint_unlock
 * layout. Either inflate overload builds the layout and hands its root to bind. bind looks up
 * guideline_v3, tv_email and tv_hint in turn. It returns a binding that holds all three plus the
 * ConstraintLayout root, or it throws, naming the first id it did not find.
 */
package cn.com.torrovo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.torrovo.R;

/**
 * 指纹解锁 popup
 */
public final class PopupFingerprintUnlockBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Guideline guidelineV3;

    @NonNull
    public final TextView tvEmail;

    @NonNull
    public final TextView tvHint;

    private PopupFingerprintUnlockBinding(@NonNull ConstraintLayout rootView,
            @NonNull Guideline guidelineV3, @NonNull TextView tvEmail, @NonNull TextView tvHint) {
        this.rootView = rootView;
        this.guidelineV3 = guidelineV3;
        this.tvEmail = tvEmail;
        this.tvHint = tvHint;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PopupFingerprintUnlockBinding inflate(@NonNull LayoutInflater inflater) {
        // This is the same as calling the three-argument overload with no parent and no attaching;
        // the returned root has no parent yet.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PopupFingerprintUnlockBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the return value as the inflated layout root instead of the parent,
        // which is the view bind needs.
        View root = inflater.inflate(R.layout.popup_fingerprint_unlock, parent, false);
        if (attachToParent) {
            // attachToParent true requires a non-null parent, since addView is called on it.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PopupFingerprintUnlockBinding bind(@NonNull View rootView) {
        // Each lookup records its id first, so a missing view can be reported by name.
        int id;
        missingId: {
            id = R.id.guideline_v3;
            Guideline guidelineV3 = ViewBindings.findChildViewById(rootView, id);
            if (guidelineV3 == null) {
                break missingId;
            }

            id = R.id.tv_email;
            TextView tvEmail = ViewBindings.findChildViewById(rootView, id);
            if (tvEmail == null) {
                break missingId;
            }

            id = R.id.tv_hint;
            TextView tvHint = ViewBindings.findChildViewById(rootView, id);
            if (tvHint == null) {
                break missingId;
            }

            // The root is cast to ConstraintLayout here, so a layout with another root type throws
            // ClassCastException.
            return new PopupFingerprintUnlockBinding((ConstraintLayout) rootView, guidelineV3,
                    tvEmail, tvHint);
        }
        // Suppose guideline_v3 and tv_email are found but tv_hint is not. id was last set to
        // R.id.tv_hint, so the message names tv_hint and no earlier id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
