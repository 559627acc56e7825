/*
 * Wraps the views of the dialog_perp_swap_position layout in typed fields. These include two
 * nested TradeLayoutPerpSwapPositionCardBinding instances for the source and target cards, each
 * built from its own included view. inflate builds the tree and passes it to bind, which checks
 * eleven IDs in a fixed order. bind binds each card through that card's own bind as soon as the
 * card is found, and it throws naming the first absent ID if any lookup fails.
 */
package com.quavalor.vau.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.quavalor.vau.trade.R;
import com.torrovo.ui.component.AuButton;
import com.torrovo.ui.component.AuCheckBox;
import com.torrovo.ui.component.AuFontTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogPerpSwapPositionBinding implements ViewBinding {
    @NonNull
    private final LinearLayoutCompat rootView;

    @NonNull
    public final AuButton btnSubmit;
    /**
     * Source and target share one binding type, but each instance wraps a different included view,
     * so their child fields refer to separate views.
     */
    @NonNull
    public final TradeLayoutPerpSwapPositionCardBinding cardSource;
    @NonNull
    public final TradeLayoutPerpSwapPositionCardBinding cardTarget;
    @NonNull
    public final AuCheckBox cbSetting;
    @NonNull
    public final AuFontTextView tvInfo;
    @NonNull
    public final AppCompatTextView tvLastPriceTitle;
    @NonNull
    public final AppCompatTextView tvLastPriceUnit;
    @NonNull
    public final AppCompatTextView tvLastPriceValue;
    @NonNull
    public final AuFontTextView tvTips;
    /**
     * The two reverse-line views are kept as plain View, so bind does no cast on them and accepts
     * any view class under these IDs.
     */
    @NonNull
    public final View viewReverseLineEnd;
    @NonNull
    public final View viewReverseLineStart;

    private DialogPerpSwapPositionBinding(@NonNull LinearLayoutCompat rootView, @NonNull AuButton btnSubmit,
            @NonNull TradeLayoutPerpSwapPositionCardBinding cardSource,
            @NonNull TradeLayoutPerpSwapPositionCardBinding cardTarget, @NonNull AuCheckBox cbSetting,
            @NonNull AuFontTextView tvInfo, @NonNull AppCompatTextView tvLastPriceTitle,
            @NonNull AppCompatTextView tvLastPriceUnit, @NonNull AppCompatTextView tvLastPriceValue,
            @NonNull AuFontTextView tvTips, @NonNull View viewReverseLineEnd, @NonNull View viewReverseLineStart) {
        this.rootView = rootView;
        this.btnSubmit = btnSubmit;
        this.cardSource = cardSource;
        this.cardTarget = cardTarget;
        this.cbSetting = cbSetting;
        this.tvInfo = tvInfo;
        this.tvLastPriceTitle = tvLastPriceTitle;
        this.tvLastPriceUnit = tvLastPriceUnit;
        this.tvLastPriceValue = tvLastPriceValue;
        this.tvTips = tvTips;
        this.viewReverseLineEnd = viewReverseLineEnd;
        this.viewReverseLineStart = viewReverseLineStart;
    }

    @Override
    @NonNull
    public LinearLayoutCompat getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogPerpSwapPositionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogPerpSwapPositionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent supplies layout params only; attaching happens below, and attachToParent true
        // needs a non-null parent because addView is called on it.
        View root = inflater.inflate(R.layout.dialog_perp_swap_position, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogPerpSwapPositionBinding bind(@NonNull View rootView) {
        int id;
        // Each step sets id before its lookup, so any break leaves id naming the first view that
        // was not found and skips the remaining lookups.
        missingId: {
            id = R.id.btnSubmit;
            AuButton btnSubmit = (AuButton) ViewBindings.findChildViewById(rootView, id);
            if (btnSubmit == null) {
                break missingId;
            }

            id = R.id.cardSource;
            // Included cards are found as plain View and then wrapped by their own binding class.
            // Any exception from that inner bind propagates out of this method unchanged, before
            // the remaining IDs are checked.
            View cardSource = ViewBindings.findChildViewById(rootView, id);
            if (cardSource == null) {
                break missingId;
            }
            TradeLayoutPerpSwapPositionCardBinding binding_cardSource = TradeLayoutPerpSwapPositionCardBinding.bind(cardSource);

            id = R.id.cardTarget;
            View cardTarget = ViewBindings.findChildViewById(rootView, id);
            if (cardTarget == null) {
                break missingId;
            }
            // cardSource is bound before cardTarget, so a failure inside the source card stops the
            // method before the target card is looked at.
            TradeLayoutPerpSwapPositionCardBinding binding_cardTarget = TradeLayoutPerpSwapPositionCardBinding.bind(cardTarget);

            id = R.id.cbSetting;
            AuCheckBox cbSetting = (AuCheckBox) ViewBindings.findChildViewById(rootView, id);
            if (cbSetting == null) {
                break missingId;
            }

            id = R.id.tvInfo;
            AuFontTextView tvInfo = (AuFontTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvInfo == null) {
                break missingId;
            }

            id = R.id.tvLastPriceTitle;
            AppCompatTextView tvLastPriceTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvLastPriceTitle == null) {
                break missingId;
            }

            id = R.id.tvLastPriceUnit;
            AppCompatTextView tvLastPriceUnit = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvLastPriceUnit == null) {
                break missingId;
            }

            id = R.id.tvLastPriceValue;
            AppCompatTextView tvLastPriceValue = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvLastPriceValue == null) {
                break missingId;
            }

            id = R.id.tvTips;
            AuFontTextView tvTips = (AuFontTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvTips == null) {
                break missingId;
            }

            id = R.id.viewReverseLineEnd;
            View viewReverseLineEnd = ViewBindings.findChildViewById(rootView, id);
            if (viewReverseLineEnd == null) {
                break missingId;
            }

            id = R.id.viewReverseLineStart;
            View viewReverseLineStart = ViewBindings.findChildViewById(rootView, id);
            if (viewReverseLineStart == null) {
                break missingId;
            }

            // Reached only when all eleven lookups and both card bindings succeeded; the root must
            // be a LinearLayoutCompat or this cast throws ClassCastException.
            return new DialogPerpSwapPositionBinding((LinearLayoutCompat) rootView, btnSubmit, binding_cardSource,
                    binding_cardTarget, cbSetting, tvInfo, tvLastPriceTitle, tvLastPriceUnit, tvLastPriceValue, tvTips,
                    viewReverseLineEnd, viewReverseLineStart);
        }
        // Converts the numeric ID of the missing view into its resource name so the exception
        // message says which view the layout lacks.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
