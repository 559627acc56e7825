/*
 * Binds the views of the fragment_st_account_list layout, including a scroll-top container, a
 * guideline, account-select and edit-nickname images and several account text views, to typed
 * fields. Callers inflate the layout through either inflate factory, or give an inflated root to
 * bind. bind looks up ten children one after another, casts them and builds the binding with the
 * private constructor. If a child is missing, bind throws an exception naming that child instead
 * of returning a binding.
 */
package cn.com.torrovo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.torrovo.R;

/**
 * Instances come only from bind, because the constructor is private, and each public field is
 * final and refers to a child that was found.
 */
public final class FragmentStAccountListBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final ConstraintLayout ctlScrollTop;
    /**
     * The field name differs from its layout id guideline_t_v50, which bind uses for the lookup.
     */
    public final Guideline guidelineTV50;
    public final ImageView ivAccountSelect;
    public final ImageView ivEditAcountNick;
    public final TextView tvAcountType;
    public final TextView tvCurrencyValue;
    public final TextView tvEquity;
    public final TextView tvReset;
    public final TextView tvSTAccountTitle;
    public final TextView tvSettingAcountName;
    /**
     * Stores the references in the order bind supplies them, and performs no checks itself.
     */
    private FragmentStAccountListBinding(LinearLayout rootId, ConstraintLayout ctlScrollTopId, Guideline guidelineTV50Id,
            ImageView ivAccountSelectId, ImageView ivEditAcountNickId, TextView tvAcountTypeId,
            TextView tvCurrencyValueId, TextView tvEquityId, TextView tvResetId, TextView tvSTAccountTitleId,
            TextView tvSettingAcountNameId) {
        this.rootView = rootId;
        this.ctlScrollTop = ctlScrollTopId;
        this.guidelineTV50 = guidelineTV50Id;
        this.ivAccountSelect = ivAccountSelectId;
        this.ivEditAcountNick = ivEditAcountNickId;
        this.tvAcountType = tvAcountTypeId;
        this.tvCurrencyValue = tvCurrencyValueId;
        this.tvEquity = tvEquityId;
        this.tvReset = tvResetId;
        this.tvSTAccountTitle = tvSTAccountTitleId;
        this.tvSettingAcountName = tvSettingAcountNameId;
    }

    @Override // androidx.viewbinding.ViewBinding
    public LinearLayout getRoot() {
        return this.rootView;
    }

    /**
     * With no parent, no layout params are derived for the root, and the caller attaches it later.
     */
    public static FragmentStAccountListBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentStAccountListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The inflater receives parent only to create layout params, and attachment is deferred to
        // the explicit addView below.
        View root = inflater.inflate(R.layout.fragment_st_account_list, parent, false);
        // A true attachToParent with a null parent fails at addView, so callers must pass a parent
        // whenever they ask for attachment.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Checks the ten required children in fixed order and abandons the binding at the first
     * missing one.
     */
    public static FragmentStAccountListBinding bind(View rootView) {
        // i tracks the id currently searched for. For example, if ctlScrollTop, the guideline and
        // both image views are found but tvAcountType is not, i equals R.id.tvAcountType when the
        // method throws.
        int i = R.id.ctlScrollTop;
        ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.ctlScrollTop);
        if (constraintLayout != null) {
            i = R.id.guideline_t_v50;
            Guideline guideline = (Guideline) ViewBindings.findChildViewById(rootView, R.id.guideline_t_v50);
            if (guideline != null) {
                i = R.id.ivAccountSelect;
                ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, R.id.ivAccountSelect);
                if (imageView != null) {
                    i = R.id.ivEditAcountNick;
                    ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(rootView, R.id.ivEditAcountNick);
                    if (imageView2 != null) {
                        i = R.id.tvAcountType;
                        TextView textView = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvAcountType);
                        if (textView != null) {
                            i = R.id.tvCurrencyValue;
                            TextView textView2 = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvCurrencyValue);
                            if (textView2 != null) {
                                i = R.id.tvEquity;
                                TextView textView3 = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvEquity);
                                if (textView3 != null) {
                                    i = R.id.tvReset;
                                    TextView textView4 = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvReset);
                                    if (textView4 != null) {
                                        i = R.id.tvSTAccountTitle;
                                        TextView textView5 = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvSTAccountTitle);
                                        if (textView5 != null) {
                                            i = R.id.tvSettingAcountName;
                                            TextView textView6 = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvSettingAcountName);
                                            if (textView6 != null) {
                                                // Reached only when all ten lookups returned views,
                                                // and the root must be a LinearLayout for this cast
                                                // to succeed.
                                                return new FragmentStAccountListBinding((LinearLayout) rootView, constraintLayout,
                                                        guideline, imageView, imageView2, textView, textView2,
                                                        textView3, textView4, textView5, textView6);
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
        // The thrown message uses the full resource name of the id left in i, so it points at the
        // first missing child.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }
}
