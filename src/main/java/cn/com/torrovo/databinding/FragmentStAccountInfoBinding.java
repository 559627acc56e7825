/*
 * Binds the views of the fragment_st_account_info layout, including a guideline, two image views
 * and text views for currency, equity, floating PnL, margin level and account management, to typed
 * fields. Both inflate factories inflate the layout without attaching it, optionally add it to the
 * parent, then hand it to bind. bind resolves eleven children in order, casts each to its declared
 * class and builds the binding through the private constructor. A missing child stops the lookups
 * and raises an exception naming that child's id.
 */
package cn.com.torrovo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.torrovo.R;

/**
 * The constructor is private, so instances exist only through bind, and once built every field
 * points at a child that was found.
 */
public final class FragmentStAccountInfoBinding implements ViewBinding {
    private final LinearLayout rootView;
    /**
     * The field is named guidelineTV50, but bind finds it with the id guideline_t_v50, so a search
     * for one name will not find the other.
     */
    public final Guideline guidelineTV50;
    public final ImageView ifvSwitchAccount;
    public final ImageView ivFloatingPnL;
    public final TextView tvAccountManagement;
    public final TextView tvCurrency;
    public final TextView tvEquity;
    public final TextView tvFloatingPnLTitle;
    public final TextView tvFloatingPnLValue;
    public final TextView tvMarginLevelTitle;
    public final TextView tvMarginLevelValue;
    public final TextView tvSt;
    /**
     * Assigns the already-checked views; argument order must match the order in which bind passes
     * them.
     */
    private FragmentStAccountInfoBinding(LinearLayout rootId, Guideline guidelineTV50Id, ImageView ifvSwitchAccountId,
            ImageView ivFloatingPnLId, TextView tvAccountManagementId, TextView tvCurrencyId, TextView tvEquityId,
            TextView tvFloatingPnLTitleId, TextView tvFloatingPnLValueId, TextView tvMarginLevelTitleId,
            TextView tvMarginLevelValueId, TextView tvStId) {
        this.rootView = rootId;
        this.guidelineTV50 = guidelineTV50Id;
        this.ifvSwitchAccount = ifvSwitchAccountId;
        this.ivFloatingPnL = ivFloatingPnLId;
        this.tvAccountManagement = tvAccountManagementId;
        this.tvCurrency = tvCurrencyId;
        this.tvEquity = tvEquityId;
        this.tvFloatingPnLTitle = tvFloatingPnLTitleId;
        this.tvFloatingPnLValue = tvFloatingPnLValueId;
        this.tvMarginLevelTitle = tvMarginLevelTitleId;
        this.tvMarginLevelValue = tvMarginLevelValueId;
        this.tvSt = tvStId;
    }

    @Override // androidx.viewbinding.ViewBinding
    public LinearLayout getRoot() {
        return this.rootView;
    }

    /**
     * Inflates with no parent, so the root receives no layout params from a container until the
     * caller adds it somewhere.
     */
    public static FragmentStAccountInfoBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentStAccountInfoBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Attaching with false keeps inflation separate from attachment, and parent is used only
        // for the root's layout params at this point.
        View root = inflater.inflate(R.layout.fragment_st_account_info, parent, false);
        // parent must be non-null when attachToParent is true, because addView is called on it
        // without a check.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Each lookup runs only if the one before succeeded, so the first absent view ends the search.
     */
    public static FragmentStAccountInfoBinding bind(View rootView) {
        // i is overwritten with the current id before every lookup. For example, if the first six
        // views are found but tvFloatingPnLTitle is not, i holds R.id.tvFloatingPnLTitle at the
        // throw.
        int i = R.id.guideline_t_v50;
        // Guideline is a ConstraintLayout helper, so this id must belong to a Guideline element or
        // the cast fails.
        Guideline guideline = (Guideline) ViewBindings.findChildViewById(rootView, R.id.guideline_t_v50);
        if (guideline != null) {
            i = R.id.ifvSwitchAccount;
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, R.id.ifvSwitchAccount);
            if (imageView != null) {
                i = R.id.ivFloatingPnL;
                ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(rootView, R.id.ivFloatingPnL);
                if (imageView2 != null) {
                    i = R.id.tvAccountManagement;
                    TextView textView = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvAccountManagement);
                    if (textView != null) {
                        i = R.id.tvCurrency;
                        TextView textView2 = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvCurrency);
                        if (textView2 != null) {
                            i = R.id.tvEquity;
                            TextView textView3 = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvEquity);
                            if (textView3 != null) {
                                i = R.id.tvFloatingPnLTitle;
                                TextView textView4 = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvFloatingPnLTitle);
                                if (textView4 != null) {
                                    i = R.id.tvFloatingPnLValue;
                                    TextView textView5 = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvFloatingPnLValue);
                                    if (textView5 != null) {
                                        i = R.id.tvMarginLevelTitle;
                                        TextView textView6 = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvMarginLevelTitle);
                                        if (textView6 != null) {
                                            i = R.id.tvMarginLevelValue;
                                            TextView textView7 = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvMarginLevelValue);
                                            if (textView7 != null) {
                                                i = R.id.tvSt;
                                                TextView textView8 = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvSt);
                                                if (textView8 != null) {
                                                    // Reached only when all eleven children are present,
                                                    // and the root is cast to LinearLayout here, so a
                                                    // different root class throws a ClassCastException.
                                                    return new FragmentStAccountInfoBinding((LinearLayout) rootView, guideline,
                                                            imageView, imageView2, textView, textView2, textView3,
                                                            textView4, textView5, textView6, textView7, textView8);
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
        // The message carries the resource name of the missing id, such as package:id/tvCurrency,
        // which shows which layout element needs to be restored.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }
}
