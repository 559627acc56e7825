/*
 * Binds the views of the item_common_acount_list layout to typed fields, so callers reach 27 child
 * views without repeated lookups. Both inflate overloads build the view tree from the layout
 * resource and pass its root to bind. bind looks up every required child by id in a fixed order
 * and calls the private constructor only after all of them are found. If any lookup returns null,
 * bind stops at that id and throws, so a binding object is either complete or never created. The
 * root must be a LinearLayout, because bind casts it to one.
 */
package cn.com.torrovo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.torrovo.R;

/**
 * Holds the root plus one final reference per required child. Each is set once in the constructor
 * and never reassigned, so the references stay tied to the one inflated tree they came from.
 */
public final class ItemCommonAcountListBinding implements ViewBinding {
    /**
     * Private and reached through getRoot, which returns it typed as LinearLayout rather than
     * plain View.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final CheckBox accountCheckBox;

    @NonNull
    public final ConstraintLayout ctlHide;

    @NonNull
    public final ConstraintLayout ctlScrollTop;

    /**
     * Declared as plain View, so any view class at the divider id passes the typed lookup in bind.
     */
    @NonNull
    public final View divider;

    /**
     * A Guideline draws nothing, yet bind requires it like every other child, so removing it from
     * the layout makes bind throw.
     */
    @NonNull
    public final Guideline guidelineMV56;

    @NonNull
    public final Guideline guidelineTV50;

    @NonNull
    public final ImageView ivAccountSelect;

    @NonNull
    public final ImageView ivEditAcountNick;

    @NonNull
    public final ImageFilterView ivLoading;

    @NonNull
    public final ConstraintLayout llCommonAcountInfo;

    @NonNull
    public final TextView tvAcountType;

    @NonNull
    public final TextView tvCurrencyValue;

    @NonNull
    public final TextView tvEquity;

    @NonNull
    public final TextView tvFreeMargin;

    @NonNull
    public final TextView tvFreeMarginValue2;

    @NonNull
    public final TextView tvLastLogin;

    @NonNull
    public final TextView tvMarginLevel;

    @NonNull
    public final TextView tvMarginLevelValue;

    @NonNull
    public final TextView tvProfit;

    @NonNull
    public final TextView tvProfitRateValue;

    @NonNull
    public final TextView tvProfitValue;

    @NonNull
    public final TextView tvReadOnly;

    @NonNull
    public final TextView tvReset;

    @NonNull
    public final TextView tvReset2;

    @NonNull
    public final TextView tvSettingAcountName;

    @NonNull
    public final TextView tvTradingAccountValue;

    @NonNull
    public final TextView tvWinRate;

    /**
     * Private, so the only way to get an instance is through bind or inflate, which check every
     * argument for null first. The parameter order must match the argument order in bind's return
     * statement. Most parameters share the TextView type, so a swapped pair would still compile
     * but wire the wrong view to a field.
     */
    private ItemCommonAcountListBinding(@NonNull LinearLayout rootView,
            @NonNull CheckBox accountCheckBox, @NonNull ConstraintLayout ctlHide,
            @NonNull ConstraintLayout ctlScrollTop, @NonNull View divider,
            @NonNull Guideline guidelineMV56, @NonNull Guideline guidelineTV50,
            @NonNull ImageView ivAccountSelect, @NonNull ImageView ivEditAcountNick,
            @NonNull ImageFilterView ivLoading, @NonNull ConstraintLayout llCommonAcountInfo,
            @NonNull TextView tvAcountType, @NonNull TextView tvCurrencyValue,
            @NonNull TextView tvEquity, @NonNull TextView tvFreeMargin,
            @NonNull TextView tvFreeMarginValue2, @NonNull TextView tvLastLogin,
            @NonNull TextView tvMarginLevel, @NonNull TextView tvMarginLevelValue,
            @NonNull TextView tvProfit, @NonNull TextView tvProfitRateValue,
            @NonNull TextView tvProfitValue, @NonNull TextView tvReadOnly, @NonNull TextView tvReset,
            @NonNull TextView tvReset2, @NonNull TextView tvSettingAcountName,
            @NonNull TextView tvTradingAccountValue, @NonNull TextView tvWinRate) {
        this.rootView = rootView;
        this.accountCheckBox = accountCheckBox;
        this.ctlHide = ctlHide;
        this.ctlScrollTop = ctlScrollTop;
        this.divider = divider;
        this.guidelineMV56 = guidelineMV56;
        this.guidelineTV50 = guidelineTV50;
        this.ivAccountSelect = ivAccountSelect;
        this.ivEditAcountNick = ivEditAcountNick;
        this.ivLoading = ivLoading;
        this.llCommonAcountInfo = llCommonAcountInfo;
        this.tvAcountType = tvAcountType;
        this.tvCurrencyValue = tvCurrencyValue;
        this.tvEquity = tvEquity;
        this.tvFreeMargin = tvFreeMargin;
        this.tvFreeMarginValue2 = tvFreeMarginValue2;
        this.tvLastLogin = tvLastLogin;
        this.tvMarginLevel = tvMarginLevel;
        this.tvMarginLevelValue = tvMarginLevelValue;
        this.tvProfit = tvProfit;
        this.tvProfitRateValue = tvProfitRateValue;
        this.tvProfitValue = tvProfitValue;
        this.tvReadOnly = tvReadOnly;
        this.tvReset = tvReset;
        this.tvReset2 = tvReset2;
        this.tvSettingAcountName = tvSettingAcountName;
        this.tvTradingAccountValue = tvTradingAccountValue;
        this.tvWinRate = tvWinRate;
    }

    /**
     * The covariant LinearLayout return type satisfies ViewBinding.getRoot, which declares View.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so LayoutInflater ignores the root element's layout_ attributes.
     * Suits a view that is added somewhere later or used on its own.
     */
    @NonNull
    public static ItemCommonAcountListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemCommonAcountListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false lets LayoutInflater build layout params of the
        // parent's type from the root element's layout attributes, while the actual attach is left
        // to the explicit addView below.
        View root = inflater.inflate(R.layout.item_common_acount_list, parent, false);
        // When attachToParent is true, parent must not be null, since addView is called on it
        // directly. The view is added before bind runs, so a missing child still throws after the
        // view is already in the parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Accepts any view whose tree holds the required ids, such as one an adapter inflated
     * elsewhere. Each id is written to the shared local before its lookup, so after a failed
     * lookup, id still holds the id that failed.
     */
    @NonNull
    public static ItemCommonAcountListBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        // The labeled block gives every failure one exit: a null result breaks out to the throw
        // after the block, while success returns from inside it. The code after the block
        // therefore runs only on failure.
        missingId: {
            // The lookup order decides which id is reported when several are missing. With both
            // account_check_box and tv_win_rate absent, the exception names account_check_box,
            // because its check runs first and ends the search.
            id = R.id.account_check_box;
            // findChildViewById searches each child of the root and that child's descendants, not
            // the root itself, and returns null when nothing matches. A view of a different class
            // at this id throws ClassCastException on assignment instead of breaking out.
            CheckBox accountCheckBox = ViewBindings.findChildViewById(rootView, id);
            if (accountCheckBox == null) {
                break missingId;
            }

            id = R.id.ctl_hide;
            ConstraintLayout ctlHide = ViewBindings.findChildViewById(rootView, id);
            if (ctlHide == null) {
                break missingId;
            }

            id = R.id.ctl_scroll_top;
            ConstraintLayout ctlScrollTop = ViewBindings.findChildViewById(rootView, id);
            if (ctlScrollTop == null) {
                break missingId;
            }

            id = R.id.divider;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            id = R.id.guideline_m_v56;
            Guideline guidelineMV56 = ViewBindings.findChildViewById(rootView, id);
            if (guidelineMV56 == null) {
                break missingId;
            }

            id = R.id.guideline_t_v50;
            Guideline guidelineTV50 = ViewBindings.findChildViewById(rootView, id);
            if (guidelineTV50 == null) {
                break missingId;
            }

            id = R.id.iv_account_select;
            ImageView ivAccountSelect = ViewBindings.findChildViewById(rootView, id);
            if (ivAccountSelect == null) {
                break missingId;
            }

            id = R.id.iv_edit_acount_nick;
            ImageView ivEditAcountNick = ViewBindings.findChildViewById(rootView, id);
            if (ivEditAcountNick == null) {
                break missingId;
            }

            // Typed as ImageFilterView, not ImageView, so changing this view's class in the layout
            // means changing this local, the field and the constructor parameter together.
            id = R.id.iv_loading;
            ImageFilterView ivLoading = ViewBindings.findChildViewById(rootView, id);
            if (ivLoading == null) {
                break missingId;
            }

            id = R.id.ll_common_acount_info;
            ConstraintLayout llCommonAcountInfo = ViewBindings.findChildViewById(rootView, id);
            if (llCommonAcountInfo == null) {
                break missingId;
            }

            id = R.id.tv_acount_type;
            TextView tvAcountType = ViewBindings.findChildViewById(rootView, id);
            if (tvAcountType == null) {
                break missingId;
            }

            id = R.id.tv_currency_value;
            TextView tvCurrencyValue = ViewBindings.findChildViewById(rootView, id);
            if (tvCurrencyValue == null) {
                break missingId;
            }

            id = R.id.tv_equity;
            TextView tvEquity = ViewBindings.findChildViewById(rootView, id);
            if (tvEquity == null) {
                break missingId;
            }

            id = R.id.tv_free_margin;
            TextView tvFreeMargin = ViewBindings.findChildViewById(rootView, id);
            if (tvFreeMargin == null) {
                break missingId;
            }

            id = R.id.tv_free_margin_value2;
            TextView tvFreeMarginValue2 = ViewBindings.findChildViewById(rootView, id);
            if (tvFreeMarginValue2 == null) {
                break missingId;
            }

            id = R.id.tv_last_login;
            TextView tvLastLogin = ViewBindings.findChildViewById(rootView, id);
            if (tvLastLogin == null) {
                break missingId;
            }

            id = R.id.tv_margin_level;
            TextView tvMarginLevel = ViewBindings.findChildViewById(rootView, id);
            if (tvMarginLevel == null) {
                break missingId;
            }

            id = R.id.tv_margin_level_value;
            TextView tvMarginLevelValue = ViewBindings.findChildViewById(rootView, id);
            if (tvMarginLevelValue == null) {
                break missingId;
            }

            id = R.id.tv_profit;
            TextView tvProfit = ViewBindings.findChildViewById(rootView, id);
            if (tvProfit == null) {
                break missingId;
            }

            id = R.id.tv_profit_rate_value;
            TextView tvProfitRateValue = ViewBindings.findChildViewById(rootView, id);
            if (tvProfitRateValue == null) {
                break missingId;
            }

            id = R.id.tv_profit_value;
            TextView tvProfitValue = ViewBindings.findChildViewById(rootView, id);
            if (tvProfitValue == null) {
                break missingId;
            }

            id = R.id.tv_read_only;
            TextView tvReadOnly = ViewBindings.findChildViewById(rootView, id);
            if (tvReadOnly == null) {
                break missingId;
            }

            id = R.id.tv_reset;
            TextView tvReset = ViewBindings.findChildViewById(rootView, id);
            if (tvReset == null) {
                break missingId;
            }

            id = R.id.tv_reset_2;
            TextView tvReset2 = ViewBindings.findChildViewById(rootView, id);
            if (tvReset2 == null) {
                break missingId;
            }

            id = R.id.tv_setting_acount_name;
            TextView tvSettingAcountName = ViewBindings.findChildViewById(rootView, id);
            if (tvSettingAcountName == null) {
                break missingId;
            }

            id = R.id.tv_trading_account_value;
            TextView tvTradingAccountValue = ViewBindings.findChildViewById(rootView, id);
            if (tvTradingAccountValue == null) {
                break missingId;
            }

            id = R.id.tv_win_rate;
            TextView tvWinRate = ViewBindings.findChildViewById(rootView, id);
            if (tvWinRate == null) {
                break missingId;
            }

            // The root is cast only after every child is found. A root of another class therefore
            // throws ClassCastException here, and only when all 27 ids are present.
            return new ItemCommonAcountListBinding((LinearLayout) rootView, accountCheckBox,
                    ctlHide, ctlScrollTop, divider, guidelineMV56, guidelineTV50, ivAccountSelect,
                    ivEditAcountNick, ivLoading, llCommonAcountInfo, tvAcountType, tvCurrencyValue,
                    tvEquity, tvFreeMargin, tvFreeMarginValue2, tvLastLogin, tvMarginLevel,
                    tvMarginLevelValue, tvProfit, tvProfitRateValue, tvProfitValue, tvReadOnly,
                    tvReset, tvReset2, tvSettingAcountName, tvTradingAccountValue, tvWinRate);
        }
        // getResourceName turns the numeric id into its full package:id/entry form. For example,
        // the name ends in id/tv_equity when the tv_equity lookup failed.
        String missingId = rootView.getResources().getResourceName(id);
        // Thrown as NullPointerException, so callers catching that type also catch a layout that
        // lacks a required child.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
