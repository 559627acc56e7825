/*
 * Binds one card section layout: a card-name label, a verification label and a FrameLayout for
 * upload content, inside a LinearLayout root. inflate produces the view and hands it to bind,
 * which resolves flEddUploadHost, tvEddCardName and tvEddVerifyLabel in that order and builds the
 * binding only when all three are present.
 */
package com.quavalor.vau.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.quavalor.vau.user.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * MSG: 单张卡 EDD：{@code item_edd_card_section.xml} 绑定（卡名 + 验证标签 + 上传框占位 FrameLayout）。
 *
 * @className：ItemEddCardSectionBinding
 * @package：com.quavalor.vau.user.databinding
 */
public final class ItemEddCardSectionBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Looked up first in bind, so if several views are missing the error names this one.
     */
    @NonNull
    public final FrameLayout flEddUploadHost;

    @NonNull
    public final AppCompatTextView tvEddCardName;

    @NonNull
    public final AppCompatTextView tvEddVerifyLabel;

    private ItemEddCardSectionBinding(@NonNull LinearLayout rootView,
            @NonNull FrameLayout flEddUploadHost,
            @NonNull AppCompatTextView tvEddCardName,
            @NonNull AppCompatTextView tvEddVerifyLabel) {
        this.rootView = rootView;
        this.flEddUploadHost = flEddUploadHost;
        this.tvEddCardName = tvEddCardName;
        this.tvEddVerifyLabel = tvEddVerifyLabel;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemEddCardSectionBinding inflate(@NonNull LayoutInflater inflater) {
        // Parentless inflation: nothing is attached and no container layout params are applied.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemEddCardSectionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is deferred to addView so bind always receives the section root; parent must
        // be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.item_edd_card_section, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemEddCardSectionBinding bind(@NonNull View rootView) {
        // 任一子视图缺失时跳出，并以该视图的 id 抛出异常。
        int id;
        missingId: {
            // findChildViewById searches below the root, so an id on the root LinearLayout itself
            // would not be found here.
            id = R.id.flEddUploadHost;
            FrameLayout flEddUploadHost = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (flEddUploadHost == null) {
                break missingId;
            }

            id = R.id.tvEddCardName;
            AppCompatTextView tvEddCardName = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvEddCardName == null) {
                break missingId;
            }

            id = R.id.tvEddVerifyLabel;
            AppCompatTextView tvEddVerifyLabel = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvEddVerifyLabel == null) {
                break missingId;
            }

            return new ItemEddCardSectionBinding((LinearLayout) rootView, flEddUploadHost,
                    tvEddCardName, tvEddVerifyLabel);
        }

        // Reached only after a break; with the upload host and card name found but the verify
        // label missing, the message carries the full resource name of R.id.tvEddVerifyLabel.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
