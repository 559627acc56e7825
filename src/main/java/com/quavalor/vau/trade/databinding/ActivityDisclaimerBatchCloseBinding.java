/*
 * View binding for a batch-close disclaimer layout: a ConstraintLayout root holding a HeaderBar
 * and a TextView, both required. inflate creates the tree and bind looks up the two children in
 * order, throwing with the resource name of the first one absent.
 */
package com.quavalor.vau.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.quavalor.vau.base.ui.widget.HeaderBar;
import com.quavalor.vau.trade.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityDisclaimerBatchCloseBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final HeaderBar mHeaderBar;

    @NonNull
    public final TextView tvContent;

    private ActivityDisclaimerBatchCloseBinding(@NonNull ConstraintLayout rootView, @NonNull HeaderBar mHeaderBar, @NonNull TextView tvContent) {
        this.rootView = rootView;
        this.mHeaderBar = mHeaderBar;
        this.tvContent = tvContent;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ActivityDisclaimerBatchCloseBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityDisclaimerBatchCloseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated against parent for layout params but not attached; attaching is left to the
        // flag below, where a null parent with attachToParent true throws.
        View root = inflater.inflate(R.layout.activity_disclaimer_batch_close, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityDisclaimerBatchCloseBinding bind(@NonNull View rootView) {
        // Keeps the id last tried; if mHeaderBar is found but tvContent is not, id is
        // R.id.tvContent when control reaches the error.
        int id;
        id = R.id.mHeaderBar;
        HeaderBar mHeaderBar = (HeaderBar) ViewBindings.findChildViewById(rootView, id);
        if (mHeaderBar != null) {
            id = R.id.tvContent;
            TextView tvContent = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvContent != null) {
                // Both lookups succeeded; casting rootView needs the layout's top element to be a
                // ConstraintLayout, or ClassCastException is thrown.
                return new ActivityDisclaimerBatchCloseBinding((ConstraintLayout) rootView, mHeaderBar, tvContent);
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
