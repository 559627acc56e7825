/*
 * Binds the dialog_perp_funding_rate_tip layout, whose top view must be a LinearLayout, to eleven
 * typed fields: two AuButton views and nine AuFontTextView views. inflate creates the view tree
 * and passes it to bind. bind looks up each child by id in a fixed order, stops at the first null,
 * and throws a NullPointerException with that id's resource name. A binding therefore exists only
 * when every listed id is present.
 */
package com.quavalor.vau.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quavalor.vau.trade.R;
import com.torrovo.ui.component.AuButton;
import com.torrovo.ui.component.AuFontTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Callers use the public final fields directly. They are assigned once in the constructor and are
 * all non-null, because bind refuses to build an incomplete instance.
 */
public final class DialogPerpFundingRateTipBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final AuButton btnFundingRateHistory;

    @NonNull
    public final AuButton btnViewMyHistory;

    @NonNull
    public final AuFontTextView tvCapFloorLabel;

    @NonNull
    public final AuFontTextView tvCapFloorValue;

    @NonNull
    public final AuFontTextView tvCountdownLabel;

    @NonNull
    public final AuFontTextView tvCountdownValue;

    @NonNull
    public final AuFontTextView tvDesc;

    @NonNull
    public final AuFontTextView tvDirectionLabel;

    @NonNull
    public final AuFontTextView tvDirectionValue;

    @NonNull
    public final AuFontTextView tvFundingRateLabel;

    @NonNull
    public final AuFontTextView tvFundingRateValue;

    /**
     * Private, so instances come only from bind. Nine parameters share the type AuFontTextView, so
     * the call in bind must keep this order, or labels and values would be wired to each other's
     * views without any compile error.
     */
    private DialogPerpFundingRateTipBinding(@NonNull LinearLayout rootView,
            @NonNull AuButton btnFundingRateHistory, @NonNull AuButton btnViewMyHistory,
            @NonNull AuFontTextView tvCapFloorLabel, @NonNull AuFontTextView tvCapFloorValue,
            @NonNull AuFontTextView tvCountdownLabel, @NonNull AuFontTextView tvCountdownValue,
            @NonNull AuFontTextView tvDesc, @NonNull AuFontTextView tvDirectionLabel,
            @NonNull AuFontTextView tvDirectionValue, @NonNull AuFontTextView tvFundingRateLabel,
            @NonNull AuFontTextView tvFundingRateValue) {
        this.rootView = rootView;
        this.btnFundingRateHistory = btnFundingRateHistory;
        this.btnViewMyHistory = btnViewMyHistory;
        this.tvCapFloorLabel = tvCapFloorLabel;
        this.tvCapFloorValue = tvCapFloorValue;
        this.tvCountdownLabel = tvCountdownLabel;
        this.tvCountdownValue = tvCountdownValue;
        this.tvDesc = tvDesc;
        this.tvDirectionLabel = tvDirectionLabel;
        this.tvDirectionValue = tvDirectionValue;
        this.tvFundingRateLabel = tvFundingRateLabel;
        this.tvFundingRateValue = tvFundingRateValue;
    }

    /**
     * Exposes the root with its LinearLayout type, matching the unchecked cast made in bind.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Shortcut for inflating without a parent. The root's layout_ attributes are not turned into
     * LayoutParams, so whoever adds the root to a container must supply them.
     */
    @NonNull
    public static DialogPerpFundingRateTipBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null, because addView is called on it after
     * inflation. The inflater itself is always told not to attach.
     */
    @NonNull
    public static DialogPerpFundingRateTipBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_perp_funding_rate_tip, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up the ids in a fixed order, starting with btnFundingRateHistory and ending with
     * tvFundingRateValue. The first missing one is the one reported, and later ids are not
     * checked. For example, if tvDesc and tvFundingRateValue were both absent, the error would
     * name only tvDesc.
     */
    @NonNull
    public static DialogPerpFundingRateTipBinding bind(@NonNull View rootView) {
        // Kept outside the labelled block so that the error path can read the id of the lookup
        // that failed.
        int id;
        missingId: {
            id = R.id.btnFundingRateHistory;
            // The cast runs only when a view was found, so a view of another class under this id
            // throws ClassCastException instead of the missing-view message.
            AuButton btnFundingRateHistory = (AuButton) ViewBindings.findChildViewById(rootView, id);
            if (btnFundingRateHistory == null) {
                break missingId;
            }

            id = R.id.btnViewMyHistory;
            AuButton btnViewMyHistory = (AuButton) ViewBindings.findChildViewById(rootView, id);
            if (btnViewMyHistory == null) {
                break missingId;
            }

            id = R.id.tvCapFloorLabel;
            AuFontTextView tvCapFloorLabel = (AuFontTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvCapFloorLabel == null) {
                break missingId;
            }

            id = R.id.tvCapFloorValue;
            AuFontTextView tvCapFloorValue = (AuFontTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvCapFloorValue == null) {
                break missingId;
            }

            id = R.id.tvCountdownLabel;
            AuFontTextView tvCountdownLabel = (AuFontTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvCountdownLabel == null) {
                break missingId;
            }

            id = R.id.tvCountdownValue;
            AuFontTextView tvCountdownValue = (AuFontTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvCountdownValue == null) {
                break missingId;
            }

            id = R.id.tvDesc;
            AuFontTextView tvDesc = (AuFontTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvDesc == null) {
                break missingId;
            }

            id = R.id.tvDirectionLabel;
            AuFontTextView tvDirectionLabel = (AuFontTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvDirectionLabel == null) {
                break missingId;
            }

            id = R.id.tvDirectionValue;
            AuFontTextView tvDirectionValue = (AuFontTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvDirectionValue == null) {
                break missingId;
            }

            id = R.id.tvFundingRateLabel;
            AuFontTextView tvFundingRateLabel = (AuFontTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvFundingRateLabel == null) {
                break missingId;
            }

            id = R.id.tvFundingRateValue;
            AuFontTextView tvFundingRateValue = (AuFontTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvFundingRateValue == null) {
                break missingId;
            }

            // Runs only after all eleven lookups returned views. Returning from inside the block
            // is what keeps control from reaching the throw below.
            return new DialogPerpFundingRateTipBinding((LinearLayout) rootView,
                    btnFundingRateHistory, btnViewMyHistory, tvCapFloorLabel, tvCapFloorValue,
                    tvCountdownLabel, tvCountdownValue, tvDesc, tvDirectionLabel, tvDirectionValue,
                    tvFundingRateLabel, tvFundingRateValue);
        }
        // getResourceName gives the full package:id/entry name, so the message identifies the
        // missing view by its layout id rather than by a raw integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
