/*
 * Collects the seven AppCompatTextViews of the dialog_bottom_send_sms_not_receive_otp layout under
 * a ConstraintLayout root: tvCS, three tvNo views and three tvTip views. inflate produces the tree
 * and delegates to bind. bind resolves the ids one after another and hands all seven views to the
 * private constructor only when every one was found. The fields are final and assigned once, so a
 * binding always reflects the tree it was built from.
 */
package com.quavalor.vau.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.quavalor.vau.user.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogBottomSendSmsNotReceiveOtpBinding implements ViewBinding {
    /**
     * The tree's top view, returned by getRoot. It is the object passed to bind, cast to
     * ConstraintLayout, not a looked-up child.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatTextView tvCS;

    @NonNull
    public final AppCompatTextView tvNo1;

    @NonNull
    public final AppCompatTextView tvNo2;

    @NonNull
    public final AppCompatTextView tvNo3;

    @NonNull
    public final AppCompatTextView tvTip1;

    @NonNull
    public final AppCompatTextView tvTip2;

    @NonNull
    public final AppCompatTextView tvTip3;

    /**
     * Argument order matches both the field order and the lookup order in bind. Because all seven
     * share one type, swapping two arguments would still compile and would quietly mix up the
     * views.
     */
    private DialogBottomSendSmsNotReceiveOtpBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatTextView tvCS, @NonNull AppCompatTextView tvNo1,
            @NonNull AppCompatTextView tvNo2, @NonNull AppCompatTextView tvNo3,
            @NonNull AppCompatTextView tvTip1, @NonNull AppCompatTextView tvTip2,
            @NonNull AppCompatTextView tvTip3) {
        this.rootView = rootView;
        this.tvCS = tvCS;
        this.tvNo1 = tvNo1;
        this.tvNo2 = tvNo2;
        this.tvNo3 = tvNo3;
        this.tvTip1 = tvTip1;
        this.tvTip2 = tvTip2;
        this.tvTip3 = tvTip3;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogBottomSendSmsNotReceiveOtpBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogBottomSendSmsNotReceiveOtpBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false keeps the returned view as the layout root, which bind
        // needs. The addView below attaches it only when requested, and in that case needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.dialog_bottom_send_sms_not_receive_otp, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogBottomSendSmsNotReceiveOtpBinding bind(@NonNull View rootView) {
        int id;
        // Each step sets id before its lookup so the break target knows which view failed. Checks
        // stop at the first null, so with tvNo2 and tvTip3 both absent, only tvNo2 is reported.
        missingId: {
            id = R.id.tvCS;
            AppCompatTextView tvCS = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvCS == null) {
                break missingId;
            }

            id = R.id.tvNo1;
            AppCompatTextView tvNo1 = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvNo1 == null) {
                break missingId;
            }

            id = R.id.tvNo2;
            AppCompatTextView tvNo2 = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvNo2 == null) {
                break missingId;
            }

            id = R.id.tvNo3;
            AppCompatTextView tvNo3 = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvNo3 == null) {
                break missingId;
            }

            id = R.id.tvTip1;
            AppCompatTextView tvTip1 = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvTip1 == null) {
                break missingId;
            }

            id = R.id.tvTip2;
            AppCompatTextView tvTip2 = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvTip2 == null) {
                break missingId;
            }

            id = R.id.tvTip3;
            AppCompatTextView tvTip3 = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvTip3 == null) {
                break missingId;
            }

            return new DialogBottomSendSmsNotReceiveOtpBinding((ConstraintLayout) rootView, tvCS,
                    tvNo1, tvNo2, tvNo3, tvTip1, tvTip2, tvTip3);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // The exception is a NullPointerException carrying the resource name of the missing view.
        // For example, the message ends in id/tvCS when the first lookup fails.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
