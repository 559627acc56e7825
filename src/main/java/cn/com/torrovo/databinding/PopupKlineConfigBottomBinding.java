/*
 * Binds the popup_kline_config_bottom layout. It holds four check boxes, a nested
 * ConstraintLayout, a LinearLayout, three plain views and three text views, all under a
 * ConstraintLayout root. The inflate overloads inflate the layout detached and pass its root to
 * bind. bind runs twelve lookups in a fixed order and stops at the first one that finds nothing.
 * Only a complete set reaches the private constructor, so every public field of a returned binding
 * is non-null. Otherwise bind throws an exception that names the missing id.
 */
package cn.com.torrovo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.torrovo.R;

public final class PopupKlineConfigBottomBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final View bottomView;

    @NonNull
    public final CheckBox cbAsk;

    @NonNull
    public final CheckBox cbBid;

    @NonNull
    public final CheckBox cbOriginal;

    @NonNull
    public final CheckBox cbTradingView;

    /**
     * This nested ConstraintLayout is found by id among the root's descendants; it is not the root
     * itself, which getRoot returns.
     */
    @NonNull
    public final ConstraintLayout ctlSwitchTradingView;

    /**
     * Declared as a LinearLayout, so callers get only LinearLayout methods through this field.
     */
    @NonNull
    public final LinearLayout mRecyclerView;

    @NonNull
    public final View splitView;

    @NonNull
    public final View topView;

    @NonNull
    public final TextView tvChartDisplay;

    @NonNull
    public final TextView tvDone;

    @NonNull
    public final TextView tvTitle;

    private PopupKlineConfigBottomBinding(@NonNull ConstraintLayout rootView,
            @NonNull View bottomView, @NonNull CheckBox cbAsk, @NonNull CheckBox cbBid,
            @NonNull CheckBox cbOriginal, @NonNull CheckBox cbTradingView,
            @NonNull ConstraintLayout ctlSwitchTradingView,
            @NonNull LinearLayout mRecyclerView, @NonNull View splitView, @NonNull View topView,
            @NonNull TextView tvChartDisplay, @NonNull TextView tvDone, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.bottomView = bottomView;
        this.cbAsk = cbAsk;
        this.cbBid = cbBid;
        this.cbOriginal = cbOriginal;
        this.cbTradingView = cbTradingView;
        this.ctlSwitchTradingView = ctlSwitchTradingView;
        this.mRecyclerView = mRecyclerView;
        this.splitView = splitView;
        this.topView = topView;
        this.tvChartDisplay = tvChartDisplay;
        this.tvDone = tvDone;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PopupKlineConfigBottomBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attaching, leaving the caller to place the returned root.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PopupKlineConfigBottomBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater does not attach, so the return value is the layout root that bind expects;
        // the parent, if given, takes no part in the returned view.
        View root = inflater.inflate(R.layout.popup_kline_config_bottom, parent, false);
        if (attachToParent) {
            // A true attachToParent with a null parent fails here, because addView is called on
            // parent directly.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PopupKlineConfigBottomBinding bind(@NonNull View rootView) {
        // Each lookup records its id first, so a missing view can be reported by name.
        int id;
        missingId: {
            // When several views are missing, the exception names the earliest one in this
            // sequence. For example, if both cb_ask and tvDone are absent, the cb_ask check breaks
            // first and tvDone is never searched.
            id = R.id.bottomView;
            View bottomView = ViewBindings.findChildViewById(rootView, id);
            if (bottomView == null) {
                break missingId;
            }

            id = R.id.cb_ask;
            CheckBox cbAsk = ViewBindings.findChildViewById(rootView, id);
            if (cbAsk == null) {
                break missingId;
            }

            id = R.id.cb_bid;
            CheckBox cbBid = ViewBindings.findChildViewById(rootView, id);
            if (cbBid == null) {
                break missingId;
            }

            id = R.id.cb_original;
            CheckBox cbOriginal = ViewBindings.findChildViewById(rootView, id);
            if (cbOriginal == null) {
                break missingId;
            }

            id = R.id.cb_TradingView;
            CheckBox cbTradingView = ViewBindings.findChildViewById(rootView, id);
            if (cbTradingView == null) {
                break missingId;
            }

            id = R.id.ctl_switchTradingView;
            ConstraintLayout ctlSwitchTradingView = ViewBindings.findChildViewById(rootView, id);
            if (ctlSwitchTradingView == null) {
                break missingId;
            }

            id = R.id.mRecyclerView;
            // The lookup result is assigned to a LinearLayout variable, so if the view with this
            // id has an unrelated type, bind throws ClassCastException here instead of the
            // missing-view error.
            LinearLayout mRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (mRecyclerView == null) {
                break missingId;
            }

            id = R.id.splitView;
            View splitView = ViewBindings.findChildViewById(rootView, id);
            if (splitView == null) {
                break missingId;
            }

            id = R.id.topView;
            View topView = ViewBindings.findChildViewById(rootView, id);
            if (topView == null) {
                break missingId;
            }

            id = R.id.tvChartDisplay;
            TextView tvChartDisplay = ViewBindings.findChildViewById(rootView, id);
            if (tvChartDisplay == null) {
                break missingId;
            }

            id = R.id.tvDone;
            TextView tvDone = ViewBindings.findChildViewById(rootView, id);
            if (tvDone == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // The root cast requires a ConstraintLayout root; the twelve found views are passed in
            // the same order as the constructor parameters.
            return new PopupKlineConfigBottomBinding((ConstraintLayout) rootView, bottomView, cbAsk,
                    cbBid, cbOriginal, cbTradingView, ctlSwitchTradingView, mRecyclerView,
                    splitView, topView, tvChartDisplay, tvDone, tvTitle);
        }
        // Only the checks above break to here, so id is the one lookup that returned null; for
        // example, a missing tv_title yields a message ending in id/tv_title.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
