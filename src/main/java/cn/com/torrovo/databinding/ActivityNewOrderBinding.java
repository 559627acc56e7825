/*
 * Holds typed references to the views of the new-order screen layout, so callers can reach each
 * view without looking it up themselves. The two static inflate methods build the view tree from
 * R.layout.activity_new_order and hand its root to bind. bind finds each child by ID in a fixed
 * order, wraps the five included sub-layouts in their own binding objects, and passes everything
 * to the private constructor. If any required child is absent, bind stops there and throws a
 * NullPointerException naming that ID, so a caller gets either a fully populated binding or an
 * exception. Every field is final and set once in the constructor.
 */
package cn.com.torrovo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.torrovo.R;
import cn.com.torrovo.common.view.ObservableScrollView;
import cn.com.torrovo.common.view.VFXOrderChart;

/**
 * Implements ViewBinding so generic code can reach the layout root through getRoot. The
 * constructor is private and bind is its only caller, so instances are obtained through bind or
 * inflate.
 */
public final class ActivityNewOrderBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout ctlParent;
    @NonNull
    public final ConstraintLayout ctlStopLimitPrice;
    @NonNull
    public final EditText etStopLimitPriceValue;
    @NonNull
    public final Guideline guidelineCenterSlp;
    @NonNull
    public final Guideline guidelineEndSlp;
    @NonNull
    public final Guideline guidelineStartSlp;
    @NonNull
    public final Guideline guidelineV31;
    @NonNull
    public final ImageView ivStopLimitPriceDown;
    @NonNull
    public final ImageView ivStopLimitPriceUp;
    @NonNull
    public final LayoutOrderAtPriceBinding layoutOrderAtPrice;
    @NonNull
    public final LayoutOrderStopLossBinding layoutOrderStopLoss;
    @NonNull
    public final LayoutOrderTradeTypeBinding layoutOrderTradeType;
    @NonNull
    public final LayoutOrderVolumeBinding layoutOrderVolume;
    @NonNull
    public final IncludeMainTitleBinding loginTitleView;
    @NonNull
    public final ObservableScrollView mObservableScrollView;
    @NonNull
    public final VFXOrderChart mOrderChart;
    @NonNull
    public final TextView tvGoProduct;
    @NonNull
    public final TextView tvMarginLevel;
    @NonNull
    public final TextView tvMarginLevelValue;
    @NonNull
    public final TextView tvNext;
    @NonNull
    public final TextView tvRequiredMarginDesc;
    @NonNull
    public final TextView tvRequiredMarginValue;
    @NonNull
    public final TextView tvStopLimitPrice;
    @NonNull
    public final TextView tvStopLimitPriceCenter;
    @NonNull
    public final TextView tvStopLimitPriceEnd;
    @NonNull
    public final TextView tvStopLimitPriceRange;
    @NonNull
    public final TextView tvStopLimitPriceStart;
    @NonNull
    public final TextView tvType;
    @NonNull
    public final TextView tvTypeTitle;
    @NonNull
    public final View viewMarginLevel;
    @NonNull
    public final View viewRequiredMargin;
    @NonNull
    public final View viewSlp;
    @NonNull
    public final View viewType;
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Stores each argument as given and performs no null checks of its own. It relies on bind
     * having already rejected every null child before construction.
     */
    private ActivityNewOrderBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout ctlParent, @NonNull ConstraintLayout ctlStopLimitPrice, @NonNull EditText etStopLimitPriceValue, @NonNull Guideline guidelineCenterSlp, @NonNull Guideline guidelineEndSlp, @NonNull Guideline guidelineStartSlp, @NonNull Guideline guidelineV31, @NonNull ImageView ivStopLimitPriceDown, @NonNull ImageView ivStopLimitPriceUp, @NonNull LayoutOrderAtPriceBinding layoutOrderAtPrice, @NonNull LayoutOrderStopLossBinding layoutOrderStopLoss, @NonNull LayoutOrderTradeTypeBinding layoutOrderTradeType, @NonNull LayoutOrderVolumeBinding layoutOrderVolume, @NonNull IncludeMainTitleBinding loginTitleView, @NonNull ObservableScrollView mObservableScrollView, @NonNull VFXOrderChart mOrderChart, @NonNull TextView tvGoProduct, @NonNull TextView tvMarginLevel, @NonNull TextView tvMarginLevelValue, @NonNull TextView tvNext, @NonNull TextView tvRequiredMarginDesc, @NonNull TextView tvRequiredMarginValue, @NonNull TextView tvStopLimitPrice, @NonNull TextView tvStopLimitPriceCenter, @NonNull TextView tvStopLimitPriceEnd, @NonNull TextView tvStopLimitPriceRange, @NonNull TextView tvStopLimitPriceStart, @NonNull TextView tvType, @NonNull TextView tvTypeTitle, @NonNull View viewMarginLevel, @NonNull View viewRequiredMargin, @NonNull View viewSlp, @NonNull View viewType) {
        this.rootView = rootView;
        this.ctlParent = ctlParent;
        this.ctlStopLimitPrice = ctlStopLimitPrice;
        this.etStopLimitPriceValue = etStopLimitPriceValue;
        this.guidelineCenterSlp = guidelineCenterSlp;
        this.guidelineEndSlp = guidelineEndSlp;
        this.guidelineStartSlp = guidelineStartSlp;
        this.guidelineV31 = guidelineV31;
        this.ivStopLimitPriceDown = ivStopLimitPriceDown;
        this.ivStopLimitPriceUp = ivStopLimitPriceUp;
        this.layoutOrderAtPrice = layoutOrderAtPrice;
        this.layoutOrderStopLoss = layoutOrderStopLoss;
        this.layoutOrderTradeType = layoutOrderTradeType;
        this.layoutOrderVolume = layoutOrderVolume;
        this.loginTitleView = loginTitleView;
        this.mObservableScrollView = mObservableScrollView;
        this.mOrderChart = mOrderChart;
        this.tvGoProduct = tvGoProduct;
        this.tvMarginLevel = tvMarginLevel;
        this.tvMarginLevelValue = tvMarginLevelValue;
        this.tvNext = tvNext;
        this.tvRequiredMarginDesc = tvRequiredMarginDesc;
        this.tvRequiredMarginValue = tvRequiredMarginValue;
        this.tvStopLimitPrice = tvStopLimitPrice;
        this.tvStopLimitPriceCenter = tvStopLimitPriceCenter;
        this.tvStopLimitPriceEnd = tvStopLimitPriceEnd;
        this.tvStopLimitPriceRange = tvStopLimitPriceRange;
        this.tvStopLimitPriceStart = tvStopLimitPriceStart;
        this.tvType = tvType;
        this.tvTypeTitle = tvTypeTitle;
        this.viewMarginLevel = viewMarginLevel;
        this.viewRequiredMargin = viewRequiredMargin;
        this.viewSlp = viewSlp;
        this.viewType = viewType;
    }

    /**
     * Returns the same instance as ctlParent.
     */
    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * Shorthand for the three-argument inflate with no parent and attachToParent false. The root
     * is therefore not added to any ViewGroup, and the caller must place getRoot() itself.
     */
    @NonNull
    public static ActivityNewOrderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Always inflates with attachToRoot false, even when attachToParent is true. A non-null parent
     * then only supplies layout parameters during inflation, and the root is attached afterwards
     * with addView. When attachToParent is true, parent must be non-null, because addView is
     * called on it directly.
     */
    @NonNull
    public static ActivityNewOrderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating without attaching returns the layout's own root view rather than the parent.
        // That keeps the argument given to bind the layout root, which bind requires.
        View root = inflater.inflate(R.layout.activity_new_order, parent, false);
        if (attachToParent) {
            // The view is added only after inflation has completed.
            parent.addView(root);
        }
        // Binding runs after any attachment, so an exception from bind leaves the root already
        // added to parent when attachToParent was true.
        return bind(root);
    }

    /**
     * Resolves the children one at a time in a fixed order. Before each lookup the ID is stored in
     * i, and each lookup nests inside the previous null check. The first null falls out of all the
     * nesting to the error path with i still holding that ID. Example: if the view for
     * R.id.guidelineEndSlp is absent, i has just been set to that ID, every later lookup is
     * skipped, and the exception names guidelineEndSlp.
     */
    @NonNull
    public static ActivityNewOrderBinding bind(@NonNull View rootView) {
        // i starts at the first lookup's ID so the error path reports correctly even if that very
        // first lookup fails. From here on, i always equals the ID most recently requested.
        int i = 2131362259;
        // findChildViewById returns null when no view with this ID is found under rootView. That
        // null is the only signal that sends control to the error path.
        ConstraintLayout ctlStopLimitPrice = (ConstraintLayout) ViewBindings.findChildViewById(rootView, 2131362259);
        if (ctlStopLimitPrice != null) {
            i = 2131362394;
            EditText etStopLimitPriceValue = (EditText) ViewBindings.findChildViewById(rootView, 2131362394);
            if (etStopLimitPriceValue != null) {
                // IDs appear here as R.id constants and elsewhere as integer literals. Both are
                // plain int resource IDs, are passed to the same lookup, and behave identically.
                i = R.id.guidelineCenterSlp;
                Guideline guidelineCenterSlp = (Guideline) ViewBindings.findChildViewById(rootView, R.id.guidelineCenterSlp);
                if (guidelineCenterSlp != null) {
                    i = R.id.guidelineEndSlp;
                    Guideline guidelineEndSlp = (Guideline) ViewBindings.findChildViewById(rootView, R.id.guidelineEndSlp);
                    if (guidelineEndSlp != null) {
                        i = R.id.guidelineStartSlp;
                        Guideline guidelineStartSlp = (Guideline) ViewBindings.findChildViewById(rootView, R.id.guidelineStartSlp);
                        if (guidelineStartSlp != null) {
                            i = R.id.guideline_v31;
                            Guideline guidelineV31 = (Guideline) ViewBindings.findChildViewById(rootView, R.id.guideline_v31);
                            if (guidelineV31 != null) {
                                i = 2131362846;
                                ImageView ivStopLimitPriceDown = (ImageView) ViewBindings.findChildViewById(rootView, 2131362846);
                                if (ivStopLimitPriceDown != null) {
                                    i = 2131362847;
                                    ImageView ivStopLimitPriceUp = (ImageView) ViewBindings.findChildViewById(rootView, 2131362847);
                                    if (ivStopLimitPriceUp != null) {
                                        i = 2131362949;
                                        // The included layout is first found as a plain View, and
                                        // only after the null check is it handed to
                                        // LayoutOrderAtPriceBinding.bind. A null is therefore
                                        // never passed to the wrapper.
                                        View layoutOrderAtPrice = ViewBindings.findChildViewById(rootView, 2131362949);
                                        if (layoutOrderAtPrice != null) {
                                            // The wrapped binding is kept in a local, and the raw
                                            // View is not stored in any field. Only the binding
                                            // object reaches the constructor.
                                            LayoutOrderAtPriceBinding bindLayoutOrderAtPrice = LayoutOrderAtPriceBinding.bind(layoutOrderAtPrice);
                                            i = R.id.layoutOrderStopLoss;
                                            View layoutOrderStopLoss = ViewBindings.findChildViewById(rootView, R.id.layoutOrderStopLoss);
                                            if (layoutOrderStopLoss != null) {
                                                LayoutOrderStopLossBinding bindLayoutOrderStopLoss = LayoutOrderStopLossBinding.bind(layoutOrderStopLoss);
                                                i = R.id.layoutOrderTradeType;
                                                View layoutOrderTradeType = ViewBindings.findChildViewById(rootView, R.id.layoutOrderTradeType);
                                                if (layoutOrderTradeType != null) {
                                                    LayoutOrderTradeTypeBinding bindLayoutOrderTradeType = LayoutOrderTradeTypeBinding.bind(layoutOrderTradeType);
                                                    i = R.id.layoutOrderVolume;
                                                    View layoutOrderVolume = ViewBindings.findChildViewById(rootView, R.id.layoutOrderVolume);
                                                    if (layoutOrderVolume != null) {
                                                        LayoutOrderVolumeBinding bindLayoutOrderVolume = LayoutOrderVolumeBinding.bind(layoutOrderVolume);
                                                        i = 2131363099;
                                                        View loginTitleView = ViewBindings.findChildViewById(rootView, 2131363099);
                                                        if (loginTitleView != null) {
                                                            // Same pattern for the title include: find by ID,
                                                            // check for null, then wrap with
                                                            // IncludeMainTitleBinding.bind.
                                                            IncludeMainTitleBinding bindLoginTitleView = IncludeMainTitleBinding.bind(loginTitleView);
                                                            i = 2131363123;
                                                            // The cast runs before the null check. A null simply
                                                            // casts to null and reaches the error path, while a
                                                            // non-null view of the wrong class throws
                                                            // ClassCastException here.
                                                            ObservableScrollView mObservableScrollView = (ObservableScrollView) ViewBindings.findChildViewById(rootView, 2131363123);
                                                            if (mObservableScrollView != null) {
                                                                i = 2131363124;
                                                                VFXOrderChart mOrderChart = (VFXOrderChart) ViewBindings.findChildViewById(rootView, 2131363124);
                                                                if (mOrderChart != null) {
                                                                    i = 2131364015;
                                                                    TextView tvGoProduct = (TextView) ViewBindings.findChildViewById(rootView, 2131364015);
                                                                    if (tvGoProduct != null) {
                                                                        i = 2131364138;
                                                                        TextView tvMarginLevel = (TextView) ViewBindings.findChildViewById(rootView, 2131364138);
                                                                        if (tvMarginLevel != null) {
                                                                            i = 2131364141;
                                                                            TextView tvMarginLevelValue = (TextView) ViewBindings.findChildViewById(rootView, 2131364141);
                                                                            if (tvMarginLevelValue != null) {
                                                                                i = 2131364180;
                                                                                TextView tvNext = (TextView) ViewBindings.findChildViewById(rootView, 2131364180);
                                                                                if (tvNext != null) {
                                                                                    i = R.id.tvRequiredMarginDesc;
                                                                                    TextView tvRequiredMarginDesc = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvRequiredMarginDesc);
                                                                                    if (tvRequiredMarginDesc != null) {
                                                                                        i = 2131364322;
                                                                                        TextView tvRequiredMarginValue = (TextView) ViewBindings.findChildViewById(rootView, 2131364322);
                                                                                        if (tvRequiredMarginValue != null) {
                                                                                            i = R.id.tvStopLimitPrice;
                                                                                            TextView tvStopLimitPrice = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvStopLimitPrice);
                                                                                            if (tvStopLimitPrice != null) {
                                                                                                i = 2131364401;
                                                                                                TextView tvStopLimitPriceCenter = (TextView) ViewBindings.findChildViewById(rootView, 2131364401);
                                                                                                if (tvStopLimitPriceCenter != null) {
                                                                                                    i = 2131364402;
                                                                                                    TextView tvStopLimitPriceEnd = (TextView) ViewBindings.findChildViewById(rootView, 2131364402);
                                                                                                    if (tvStopLimitPriceEnd != null) {
                                                                                                        i = 2131364403;
                                                                                                        TextView tvStopLimitPriceRange = (TextView) ViewBindings.findChildViewById(rootView, 2131364403);
                                                                                                        if (tvStopLimitPriceRange != null) {
                                                                                                            i = 2131364404;
                                                                                                            TextView tvStopLimitPriceStart = (TextView) ViewBindings.findChildViewById(rootView, 2131364404);
                                                                                                            if (tvStopLimitPriceStart != null) {
                                                                                                                i = 2131364530;
                                                                                                                TextView tvType = (TextView) ViewBindings.findChildViewById(rootView, 2131364530);
                                                                                                                if (tvType != null) {
                                                                                                                    i = R.id.tvTypeTitle;
                                                                                                                    TextView tvTypeTitle = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvTypeTitle);
                                                                                                                    if (tvTypeTitle != null) {
                                                                                                                        i = R.id.viewMarginLevel;
                                                                                                                        // No cast is applied to this or the next three
                                                                                                                        // views, so their lookups fail only when the ID is
                                                                                                                        // absent.
                                                                                                                        View viewMarginLevel = ViewBindings.findChildViewById(rootView, R.id.viewMarginLevel);
                                                                                                                        if (viewMarginLevel != null) {
                                                                                                                            i = R.id.viewRequiredMargin;
                                                                                                                            View viewRequiredMargin = ViewBindings.findChildViewById(rootView, R.id.viewRequiredMargin);
                                                                                                                            if (viewRequiredMargin != null) {
                                                                                                                                i = R.id.viewSlp;
                                                                                                                                View viewSlp = ViewBindings.findChildViewById(rootView, R.id.viewSlp);
                                                                                                                                if (viewSlp != null) {
                                                                                                                                    i = R.id.viewType;
                                                                                                                                    View viewType = ViewBindings.findChildViewById(rootView, R.id.viewType);
                                                                                                                                    if (viewType != null) {
                                                                                                                                        // Reached only when all thirty-two lookups
                                                                                                                                        // succeeded. The root is cast to ConstraintLayout
                                                                                                                                        // and passed twice, once as rootView and once as
                                                                                                                                        // ctlParent. A root of any other class throws
                                                                                                                                        // ClassCastException at this point, after every
                                                                                                                                        // child was found.
                                                                                                                                        return new ActivityNewOrderBinding((ConstraintLayout) rootView, (ConstraintLayout) rootView, ctlStopLimitPrice, etStopLimitPriceValue, guidelineCenterSlp, guidelineEndSlp, guidelineStartSlp, guidelineV31, ivStopLimitPriceDown, ivStopLimitPriceUp, bindLayoutOrderAtPrice, bindLayoutOrderStopLoss, bindLayoutOrderTradeType, bindLayoutOrderVolume, bindLoginTitleView, mObservableScrollView, mOrderChart, tvGoProduct, tvMarginLevel, tvMarginLevelValue, tvNext, tvRequiredMarginDesc, tvRequiredMarginValue, tvStopLimitPrice, tvStopLimitPriceCenter, tvStopLimitPriceEnd, tvStopLimitPriceRange, tvStopLimitPriceStart, tvType, tvTypeTitle, viewMarginLevel, viewRequiredMargin, viewSlp, viewType);
                                                                                                                                    }
                                                                                                                                }
                                                                                                                            }
                                                                                                                        }
                                                                                                                    }
                                                                                                                }
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null, with i holding its ID. getResourceName
        // turns that int into the full name in package:type/entry form. It throws
        // Resources.NotFoundException instead if the ID is unknown to these resources.
        String missingId = rootView.getResources().getResourceName(i);
        // Throwing, instead of returning null, means callers never receive a partly bound object.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
