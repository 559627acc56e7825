/*
 * Binds the views of the fragment_st_account_fund layout to typed fields, so callers can reach its
 * account title, equity, margin, profit and credit views without repeated lookups. Both inflate
 * factories end in bind, and a root that is already inflated can go to bind directly. bind finds
 * eleven child views by id, casts each one and passes them to the private constructor. The
 * resulting object only holds these references and never reassigns them. If any child is absent,
 * no binding is built and the exception names the first id that was missing.
 */
package cn.com.torrovo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.torrovo.R;

/**
 * The constructor is private, so instances come only from bind, and every public field is non-null
 * once bind returns.
 */
public final class FragmentStAccountFundBinding implements ViewBinding {
    /**
     * bind casts the given root to LinearLayout, so a layout whose top-level view is another class
     * fails with a ClassCastException before any binding is built.
     */
    private final LinearLayout rootView;
    public final ConstraintLayout clAccountFund;
    public final LinearLayout llCredit;
    public final LinearLayout llSTAccountInfoTop;
    public final TextView tvAccountTitle;
    public final TextView tvCreditAmount;
    public final TextView tvEquity;
    public final TextView tvFloatingProfit;
    public final TextView tvFreeMargin;
    public final TextView tvProfit;
    public final TextView tvSt;
    public final TextView tvTotalProfit;
    /**
     * Only stores references that bind has already null-checked; it does no lookups of its own.
     */
    private FragmentStAccountFundBinding(LinearLayout rootId, ConstraintLayout clAccountFundId, LinearLayout llCreditId,
            LinearLayout llSTAccountInfoTopId, TextView tvAccountTitleId, TextView tvCreditAmountId,
            TextView tvEquityId, TextView tvFloatingProfitId, TextView tvFreeMarginId, TextView tvProfitId,
            TextView tvStId, TextView tvTotalProfitId) {
        this.rootView = rootId;
        this.clAccountFund = clAccountFundId;
        this.llCredit = llCreditId;
        this.llSTAccountInfoTop = llSTAccountInfoTopId;
        this.tvAccountTitle = tvAccountTitleId;
        this.tvCreditAmount = tvCreditAmountId;
        this.tvEquity = tvEquityId;
        this.tvFloatingProfit = tvFloatingProfitId;
        this.tvFreeMargin = tvFreeMarginId;
        this.tvProfit = tvProfitId;
        this.tvSt = tvStId;
        this.tvTotalProfit = tvTotalProfitId;
    }

    /**
     * Returns the same root instance that bind received.
     */
    @Override // androidx.viewbinding.ViewBinding
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static FragmentStAccountFundBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentStAccountFundBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing parent while attaching with false lets the inflater build layout params for the
        // root from parent but leaves it detached, which is why the attach happens explicitly
        // below.
        View root = inflater.inflate(R.layout.fragment_st_account_fund, parent, false);
        // When attachToParent is true, parent must be non-null, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up the required children in a fixed order and stops at the first one that is missing,
     * so later lookups never run.
     */
    public static FragmentStAccountFundBinding bind(View rootView) {
        // i is reset before each lookup to the id being searched for. For example, if
        // clAccountFund and llCredit are found but llSTAccountInfoTop is not, i equals
        // R.id.llSTAccountInfoTop when the throw is reached.
        int i = R.id.clAccountFund;
        ConstraintLayout constraintLayout =  (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.clAccountFund);
        if (constraintLayout != null) {
            i = R.id.llCredit;
            LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.llCredit);
            if (linearLayout != null) {
                i = R.id.llSTAccountInfoTop;
                LinearLayout linearLayout2 = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.llSTAccountInfoTop);
                if (linearLayout2 != null) {
                    i = R.id.tvAccountTitle;
                    TextView textView =  (TextView) ViewBindings.findChildViewById(rootView, R.id.tvAccountTitle);
                    if (textView != null) {
                        i = R.id.tvCreditAmount;
                        TextView textView2 = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvCreditAmount);
                        if (textView2 != null) {
                            i = R.id.tvEquity;
                            TextView textView3 = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvEquity);
                            if (textView3 != null) {
                                i = R.id.tvFloatingProfit;
                                TextView textView4 = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvFloatingProfit);
                                if (textView4 != null) {
                                    i = R.id.tvFreeMargin;
                                    TextView textView5 = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvFreeMargin);
                                    if (textView5 != null) {
                                        i = R.id.tvProfit;
                                        TextView textView6 = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvProfit);
                                        if (textView6 != null) {
                                            i = R.id.tvSt;
                                            TextView textView7 =  (TextView) ViewBindings.findChildViewById(rootView, R.id.tvSt);
                                            if (textView7 != null) {
                                                i = R.id.tvTotalProfit;
                                                TextView textView8 = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvTotalProfit);
                                                if (textView8 != null) {
                                                    // Reached only after all eleven lookups returned
                                                    // views, and each cast above assumes that id belongs
                                                    // to a view of the declared class.
                                                    return new FragmentStAccountFundBinding((LinearLayout) rootView, constraintLayout, linearLayout,
                                                            linearLayout2, textView, textView2, textView3, textView4,
                                                            textView5, textView6, textView7, textView8);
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
        // getResourceName turns the stored id into a full name of the form package:id/entry, so a
        // broken layout fails here with the view named, rather than later on first field use.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }
}
