/*
 * Binds the option row layout to typed fields: a selected-state image and a content text view
 * under a ConstraintLayout root. inflate builds the view and hands it to bind; bind looks up
 * ivSelected and then tvContent, and constructs the binding only when both are found, otherwise
 * throwing with the missing view's resource name.
 */
package com.quavalor.vau.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.quavalor.vau.user.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * MSG: 选择项item_asic_openaccount_option.xml - 数据绑定类。承载选中图标与文本内容。
 *
 * @className：ItemAsicOpenaccountOptionBinding
 */
public final class ItemAsicOpenaccountOptionBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView ivSelected;

    @NonNull
    public final TextView tvContent;

    private ItemAsicOpenaccountOptionBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatImageView ivSelected, @NonNull TextView tvContent) {
        this.rootView = rootView;
        this.ivSelected = ivSelected;
        this.tvContent = tvContent;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemAsicOpenaccountOptionBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, no container layout params are applied to the root and nothing is
        // attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemAsicOpenaccountOptionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The false third argument keeps the inflater from attaching; addView below does it
        // instead, which fails on a null parent if attachToParent is true.
        View root = inflater.inflate(R.layout.item_asic_openaccount_option, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemAsicOpenaccountOptionBinding bind(@NonNull View rootView) {
        // 任一子视图缺失时跳出，并以该视图的 id 抛出异常。
        int id;
        missingId: {
            id = R.id.ivSelected;
            AppCompatImageView ivSelected = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivSelected == null) {
                break missingId;
            }

            id = R.id.tvContent;
            TextView tvContent = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvContent == null) {
                break missingId;
            }

            return new ItemAsicOpenaccountOptionBinding((ConstraintLayout) rootView,
                    ivSelected, tvContent);
        }
        // Reached only by a break; id then names whichever of the two lookups returned null, and
        // getResourceName turns it into its full resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
