/*
 * Typed access to the popup_open_acount_guide layout: a back image and five text views under a
 * ConstraintLayout root. Inflation passes the detached root to bind. bind looks up ivBack,
 * tv_content, tvCustomerService, tv_info, tvSubmit and tv_title in that order. It returns a
 * binding holding all six plus the root, or it throws, naming the first id that was not found.
 */
package cn.com.torrovo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.torrovo.R;

public final class PopupOpenAcountGuideBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final TextView tvContent;

    @NonNull
    public final TextView tvCustomerService;

    @NonNull
    public final TextView tvInfo;

    @NonNull
    public final TextView tvSubmit;

    /**
     * R.id.tv_title is a single shared constant, but the lookup only searches this root's
     * descendants, so other layouts using the same id do not interfere.
     */
    @NonNull
    public final TextView tvTitle;

    private PopupOpenAcountGuideBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView ivBack, @NonNull TextView tvContent,
            @NonNull TextView tvCustomerService, @NonNull TextView tvInfo,
            @NonNull TextView tvSubmit, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.ivBack = ivBack;
        this.tvContent = tvContent;
        this.tvCustomerService = tvCustomerService;
        this.tvInfo = tvInfo;
        this.tvSubmit = tvSubmit;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PopupOpenAcountGuideBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attaching; the caller places the returned root.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PopupOpenAcountGuideBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is told not to attach, so the layout root, not the parent, is returned and
        // bound.
        View root = inflater.inflate(R.layout.popup_open_acount_guide, parent, false);
        if (attachToParent) {
            // If attachToParent is true, parent must be non-null, since addView is called on it
            // directly.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PopupOpenAcountGuideBinding bind(@NonNull View rootView) {
        // Each lookup records its id first, so a missing view can be reported by name.
        int id;
        missingId: {
            // If several views are missing, the message names the earliest in this order. For
            // example, if both tv_content and tvSubmit are absent, bind stops at tv_content.
            id = R.id.ivBack;
            ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.tv_content;
            TextView tvContent = ViewBindings.findChildViewById(rootView, id);
            if (tvContent == null) {
                break missingId;
            }

            id = R.id.tvCustomerService;
            TextView tvCustomerService = ViewBindings.findChildViewById(rootView, id);
            if (tvCustomerService == null) {
                break missingId;
            }

            id = R.id.tv_info;
            TextView tvInfo = ViewBindings.findChildViewById(rootView, id);
            if (tvInfo == null) {
                break missingId;
            }

            id = R.id.tvSubmit;
            TextView tvSubmit = ViewBindings.findChildViewById(rootView, id);
            if (tvSubmit == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // The root cast requires a ConstraintLayout root; the six found views are passed in
            // the constructor's parameter order.
            return new PopupOpenAcountGuideBinding((ConstraintLayout) rootView, ivBack, tvContent,
                    tvCustomerService, tvInfo, tvSubmit, tvTitle);
        }
        // For example, if the first five lookups succeed and tv_title is missing, id holds
        // R.id.tv_title, and the resource name in the message ends with id/tv_title.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
