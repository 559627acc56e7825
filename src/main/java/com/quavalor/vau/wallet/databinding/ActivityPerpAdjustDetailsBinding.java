/*
 * Declares the seventeen typed views of the activity_perp_adjust_details layout as an abstract
 * ViewDataBinding, leaving lookup and instance creation to the data binding runtime. The inflate
 * and bind overloads pass the layout id to ViewDataBinding.inflateInternal or ViewDataBinding.bind
 * and cast the result to this type. Each non-deprecated overload first calls
 * DataBindingGuard.check() and then delegates to its deprecated counterpart with a null binding
 * component.
 */
package com.quavalor.vau.wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.quavalor.vau.base.ui.widget.HeaderBar;
import com.quavalor.vau.wallet.R;
import com.torrovo.ui.component.AuFontTextView;

import unnamed.DataBindingGuard;

public abstract class ActivityPerpAdjustDetailsBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout clAdjustInfo;
    @NonNull
    public final Guideline gl120;
    @NonNull
    public final AppCompatImageView ivCopy;
    @NonNull
    public final LottieAnimationView ivStatus;
    @NonNull
    public final AppCompatImageView ivTopBg;
    @NonNull
    public final HeaderBar mHeaderBar;
    @NonNull
    public final ConstraintLayout main;
    @NonNull
    public final AuFontTextView tvAmount;
    @NonNull
    public final AuFontTextView tvAmountTitle;
    @NonNull
    public final AuFontTextView tvAmountValue;
    @NonNull
    public final AuFontTextView tvComment;
    @NonNull
    public final AuFontTextView tvCommentTitle;
    @NonNull
    public final AuFontTextView tvOrderNo;
    @NonNull
    public final AuFontTextView tvOrderNoTitle;
    @NonNull
    public final AuFontTextView tvStatusContent;
    @NonNull
    public final AuFontTextView tvTime;
    @NonNull
    public final AuFontTextView tvTimeTitle;

    /**
     * Because the class is abstract, only a subclass can run this; it passes the component, root
     * and local field count to ViewDataBinding and stores each view as given.
     */
    public ActivityPerpAdjustDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ConstraintLayout clAdjustInfo, Guideline gl120, AppCompatImageView ivCopy,
        LottieAnimationView ivStatus, AppCompatImageView ivTopBg, HeaderBar mHeaderBar,
        ConstraintLayout main, AuFontTextView tvAmount, AuFontTextView tvAmountTitle,
        AuFontTextView tvAmountValue, AuFontTextView tvComment, AuFontTextView tvCommentTitle,
        AuFontTextView tvOrderNo, AuFontTextView tvOrderNoTitle, AuFontTextView tvStatusContent,
        AuFontTextView tvTime, AuFontTextView tvTimeTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.clAdjustInfo = clAdjustInfo;
        this.gl120 = gl120;
        this.ivCopy = ivCopy;
        this.ivStatus = ivStatus;
        this.ivTopBg = ivTopBg;
        this.mHeaderBar = mHeaderBar;
        this.main = main;
        this.tvAmount = tvAmount;
        this.tvAmountTitle = tvAmountTitle;
        this.tvAmountValue = tvAmountValue;
        this.tvComment = tvComment;
        this.tvCommentTitle = tvCommentTitle;
        this.tvOrderNo = tvOrderNo;
        this.tvOrderNoTitle = tvOrderNoTitle;
        this.tvStatusContent = tvStatusContent;
        this.tvTime = tvTime;
        this.tvTimeTitle = tvTimeTitle;
    }

    @NonNull
    public static ActivityPerpAdjustDetailsBinding inflate(@NonNull LayoutInflater inflater) {
        // check() runs before any inflation in this overload, as in the other non-deprecated entry
        // points.
        DataBindingGuard.check();
        return inflate(inflater, null);
    }

    @Deprecated
    @NonNull
    public static ActivityPerpAdjustDetailsBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object _bindingComponent) {
        // With a null parent and no attachment the root is inflated detached; the generic argument
        // types the result as this class.
        return ViewDataBinding.<ActivityPerpAdjustDetailsBinding>inflateInternal(inflater, R.layout.activity_perp_adjust_details, null, false, _bindingComponent);
    }

    @NonNull
    public static ActivityPerpAdjustDetailsBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        DataBindingGuard.check();
        // Attaching is left to inflateInternal together with root, so attachToRoot is passed
        // through rather than handled by an explicit addView.
        return inflate(inflater, root, attachToRoot, null);
    }

    @Deprecated
    @NonNull
    public static ActivityPerpAdjustDetailsBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object _bindingComponent) {
        // This overload is the one that reaches inflateInternal with a caller's root; it does not
        // call DataBindingGuard.check() itself.
        return ViewDataBinding.<ActivityPerpAdjustDetailsBinding>inflateInternal(inflater, R.layout.activity_perp_adjust_details, root, attachToRoot, _bindingComponent);
    }

    /**
     * Binds a view that is already inflated rather than creating one; the layout id passed on is
     * activity_perp_adjust_details, so the view is expected to come from that layout.
     */
    public static ActivityPerpAdjustDetailsBinding bind(@NonNull View view) {
        DataBindingGuard.check();
        return bind(view, null);
    }

    @Deprecated
    public static ActivityPerpAdjustDetailsBinding bind(@NonNull View view,
        @Nullable Object _bindingComponent) {
        // ViewDataBinding.bind returns the base type, so this cast narrows it and throws
        // ClassCastException if the runtime produced a binding of another class.
        return (ActivityPerpAdjustDetailsBinding)bind(_bindingComponent, view, R.layout.activity_perp_adjust_details);
    }
}
