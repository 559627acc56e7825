/*
 * Declares the data-binding form of the activity_copy_position_details layout: an abstract base
 * that exposes its views as fields, while the Android data binding library builds the concrete
 * instance. Each inflate and bind overload ends in ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with that layout id, and the result is cast to this type. The overloads
 * without a binding component call BindingGuard.check first and then pass null as the component.
 * The deprecated overloads that take a component skip that call. The constructor only forwards the
 * root and local field count to ViewDataBinding and stores the views.
 */
package com.quavalor.vau.copytrading.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import com.quavalor.vau.base.ui.widget.DashLineTextView;
import com.quavalor.vau.copytrading.R;
import com.torrovo.ui.component.AuButton;
import com.torrovo.ui.component.AuTitle;

import unnamed.BindingGuard;

/**
 * Abstract because the data binding library supplies the implementing class; callers obtain it
 * only through the static factories below.
 */
public abstract class ActivityCopyPositionDetailsBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout ctlBottom;

    @NonNull
    public final ConstraintLayout ctlTop;

    @NonNull
    public final View cutOffLineView;

    @NonNull
    public final TextView labelClose;

    @NonNull
    public final AuTitle mHeaderBar;

    @NonNull
    public final ConstraintLayout main;

    @NonNull
    public final NestedScrollView nestedScrollView;

    @NonNull
    public final View topOffView;

    @NonNull
    public final TextView tvCharges;

    @NonNull
    public final DashLineTextView tvChargesTitle;

    @NonNull
    public final AuButton tvClose;

    @NonNull
    public final TextView tvCloseHistory;

    @NonNull
    public final TextView tvCloseTime;

    @NonNull
    public final TextView tvCloseTimeTitle;

    @NonNull
    public final TextView tvCurrentPrice;

    @NonNull
    public final TextView tvCurrentPriceTitle;

    @NonNull
    public final TextView tvNetPnl;

    @NonNull
    public final DashLineTextView tvNetPnlTitle;

    @NonNull
    public final TextView tvOpenPrice;

    @NonNull
    public final TextView tvOpenPriceTitle;

    @NonNull
    public final TextView tvOpenTime;

    @NonNull
    public final TextView tvOpenTimeTitle;

    @NonNull
    public final TextView tvOrderNo;

    @NonNull
    public final TextView tvOrderNoTitle;

    @NonNull
    public final AppCompatTextView tvOrderType;

    @NonNull
    public final TextView tvPnl;

    @NonNull
    public final DashLineTextView tvPnlTitle;

    @NonNull
    public final TextView tvProdName;

    @NonNull
    public final TextView tvReason;

    @NonNull
    public final DashLineTextView tvReasonTitle;

    @NonNull
    public final TextView tvSwap;

    @NonNull
    public final DashLineTextView tvSwapTitle;

    @NonNull
    public final TextView tvVolume;

    @NonNull
    public final TextView tvVolumeTitle;

    public ActivityCopyPositionDetailsBinding(Object bindingComponent,
            View root, int localFieldCount, ConstraintLayout ctlBottom, ConstraintLayout ctlTop,
            View cutOffLineView, TextView labelClose, AuTitle mHeaderBar, ConstraintLayout main,
            NestedScrollView nestedScrollView, View topOffView, TextView tvCharges,
            DashLineTextView tvChargesTitle, AuButton tvClose, TextView tvCloseHistory,
            TextView tvCloseTime, TextView tvCloseTimeTitle, TextView tvCurrentPrice,
            TextView tvCurrentPriceTitle, TextView tvNetPnl, DashLineTextView tvNetPnlTitle,
            TextView tvOpenPrice, TextView tvOpenPriceTitle, TextView tvOpenTime,
            TextView tvOpenTimeTitle, TextView tvOrderNo, TextView tvOrderNoTitle,
            AppCompatTextView tvOrderType, TextView tvPnl, DashLineTextView tvPnlTitle,
            TextView tvProdName, TextView tvReason, DashLineTextView tvReasonTitle, TextView tvSwap,
            DashLineTextView tvSwapTitle, TextView tvVolume, TextView tvVolumeTitle) {
        super(bindingComponent, root, localFieldCount);
        this.ctlBottom = ctlBottom;
        this.ctlTop = ctlTop;
        this.cutOffLineView = cutOffLineView;
        this.labelClose = labelClose;
        this.mHeaderBar = mHeaderBar;
        this.main = main;
        this.nestedScrollView = nestedScrollView;
        this.topOffView = topOffView;
        this.tvCharges = tvCharges;
        this.tvChargesTitle = tvChargesTitle;
        this.tvClose = tvClose;
        this.tvCloseHistory = tvCloseHistory;
        this.tvCloseTime = tvCloseTime;
        this.tvCloseTimeTitle = tvCloseTimeTitle;
        this.tvCurrentPrice = tvCurrentPrice;
        this.tvCurrentPriceTitle = tvCurrentPriceTitle;
        this.tvNetPnl = tvNetPnl;
        this.tvNetPnlTitle = tvNetPnlTitle;
        this.tvOpenPrice = tvOpenPrice;
        this.tvOpenPriceTitle = tvOpenPriceTitle;
        this.tvOpenTime = tvOpenTime;
        this.tvOpenTimeTitle = tvOpenTimeTitle;
        this.tvOrderNo = tvOrderNo;
        this.tvOrderNoTitle = tvOrderNoTitle;
        this.tvOrderType = tvOrderType;
        this.tvPnl = tvPnl;
        this.tvPnlTitle = tvPnlTitle;
        this.tvProdName = tvProdName;
        this.tvReason = tvReason;
        this.tvReasonTitle = tvReasonTitle;
        this.tvSwap = tvSwap;
        this.tvSwapTitle = tvSwapTitle;
        this.tvVolume = tvVolume;
        this.tvVolumeTitle = tvVolumeTitle;
    }

    @NonNull
    public static ActivityCopyPositionDetailsBinding inflate(@NonNull LayoutInflater inflater) {
        BindingGuard.check();
        // Delegates with a null component and no parent, so the layout is inflated without being
        // attached to anything.
        return inflate(inflater, null);
    }

    @NonNull
    @Deprecated
    public static ActivityCopyPositionDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // The cast assumes the library maps this layout id to an implementation of this class;
        // every factory here uses the same layout id.
        return (ActivityCopyPositionDetailsBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_copy_position_details, null, false, bindingComponent);
    }

    @NonNull
    public static ActivityCopyPositionDetailsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        BindingGuard.check();
        // Same path as the single-argument form, but parent and attachToParent reach
        // inflateInternal unchanged, so attaching is left to the inflater.
        return inflate(inflater, parent, attachToParent, null);
    }

    @NonNull
    @Deprecated
    public static ActivityCopyPositionDetailsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object bindingComponent) {
        return (ActivityCopyPositionDetailsBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_copy_position_details, parent, attachToParent, bindingComponent);
    }

    /**
     * Unlike inflate, this takes an already inflated view; after the check it passes null as the
     * component.
     */
    public static ActivityCopyPositionDetailsBinding bind(@NonNull View view) {
        BindingGuard.check();
        return bind(view, null);
    }

    @Deprecated
    public static ActivityCopyPositionDetailsBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // ViewDataBinding.bind builds the binding for the given layout id over this view, so view
        // should be the root inflated from activity_copy_position_details.
        return (ActivityCopyPositionDetailsBinding) ViewDataBinding.bind(bindingComponent, view, R.layout.activity_copy_position_details);
    }
}
