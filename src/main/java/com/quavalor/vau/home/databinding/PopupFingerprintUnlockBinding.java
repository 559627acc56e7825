/*
 * Turns the popup_fingerprint_unlock layout into one object holding typed references to its views.
 * The inflate overloads parse the layout and hand its root to bind, which finds each required
 * child by id and passes them to the private constructor. A missing child makes bind throw a
 * NullPointerException naming that id instead of returning a partial binding. As a result, every
 * public field is final and non-null on any instance.
 */
package com.quavalor.vau.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.quavalor.vau.home.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * 指纹解锁弹窗的 View Binding 封装类
 */
public final class PopupFingerprintUnlockBinding implements ViewBinding {

    // 最外层根布局
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Guideline guidelineV3;

    @NonNull
    public final Guideline guidelineV5;

    @NonNull
    public final TextView tvEmail;

    @NonNull
    public final TextView tvHint;

    @NonNull
    public final TextView tvVerify;

    private PopupFingerprintUnlockBinding(@NonNull ConstraintLayout rootView, @NonNull Guideline guidelineV3,
                                          @NonNull Guideline guidelineV5, @NonNull TextView tvEmail,
                                          @NonNull TextView tvHint, @NonNull TextView tvVerify) {
        this.rootView = rootView;
        this.guidelineV3 = guidelineV3;
        this.guidelineV5 = guidelineV5;
        this.tvEmail = tvEmail;
        this.tvHint = tvHint;
        this.tvVerify = tvVerify;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    // ========================================================================
    // Inflation
    // ========================================================================

    /**
     * 将 popup_fingerprint_unlock 布局解析为 Binding 对象（不挂载到 Parent）。
     */
    @NonNull
    public static PopupFingerprintUnlockBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses no parent, so the inflated root gets no layout params from a parent and the caller
        // must add it to a hierarchy itself.
        return inflate(inflater, null, false);
    }

    /**
     * 将布局解析为 Binding 对象，并按需决定是否立即 attach 到 Parent。
     */
    @NonNull
    public static PopupFingerprintUnlockBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false even when a parent is given, so the parent only supplies the
        // root's layout params. The inflated root, not the parent, is what comes back and reaches
        // bind.
        View root = inflater.inflate(R.layout.popup_fingerprint_unlock, parent, false);
        if (attachToParent) {
            // attachToParent true requires a non-null parent; a null one throws here before bind
            // runs.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * 拆解 View 树并绑定控件引用。
     */
    @NonNull
    public static PopupFingerprintUnlockBinding bind(@NonNull View rootView) {
        // 局部变量 id 用于找不到控件时打出报错的 ID 名字
        int id;
        // Each failed lookup breaks out of this block with id still set to the id that was not
        // found. Lookups run in field order, so only the first missing view is reported.
        missingId:
        {
            id = R.id.guideline_v3;
            Guideline guidelineV3 = (Guideline) ViewBindings.findChildViewById(rootView, id);
            if (guidelineV3 == null) break missingId;

            id = R.id.guideline_v5;
            Guideline guidelineV5 = (Guideline) ViewBindings.findChildViewById(rootView, id);
            if (guidelineV5 == null) break missingId;

            id = R.id.tvEmail;
            TextView tvEmail = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvEmail == null) break missingId;

            id = R.id.tvHint;
            TextView tvHint = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvHint == null) break missingId;

            id = R.id.tvVerify;
            TextView tvVerify = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvVerify == null) break missingId;

            // The cast requires the layout's top view to be a ConstraintLayout; any other root
            // type throws ClassCastException.
            return new PopupFingerprintUnlockBinding((ConstraintLayout) rootView, guidelineV3, guidelineV5, tvEmail, tvHint, tvVerify);
        }
        // getResourceName gives the package:type/entry form, so a missing tvHint is reported
        // ending in id/tvHint.
        String missingResourceId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingResourceId));
    }
}
