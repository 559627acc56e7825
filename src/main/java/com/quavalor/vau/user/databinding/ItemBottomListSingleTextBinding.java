/*
 * Binds a layout whose root is a single AppCompatTextView, so the binding holds no child fields
 * and getRoot() is the text view itself. inflate delegates to bind, which only null-checks and
 * casts the view.
 */
package com.quavalor.vau.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.quavalor.vau.user.R;

import androidx.viewbinding.ViewBinding;

/**
 * MSG: 底部列表单文本选项item_bottom_list_single_text.xml - 数据绑定类。
 *
 * @className：ItemBottomListSingleTextBinding
 * @package：com.quavalor.vau.user.databinding
 */
public final class ItemBottomListSingleTextBinding implements ViewBinding {
    @NonNull
    private final AppCompatTextView rootView;

    private ItemBottomListSingleTextBinding(@NonNull AppCompatTextView rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public AppCompatTextView getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemBottomListSingleTextBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemBottomListSingleTextBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is used only for layout params; addView attaches, so a null parent with
        // attachToParent true throws there.
        View root = inflater.inflate(R.layout.item_bottom_list_single_text, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemBottomListSingleTextBinding bind(@NonNull View rootView) {
        // With no children to look up, a null root is the only missing-view case, reported with
        // the parameter name instead of a resource name.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Throws ClassCastException if the view is not an AppCompatTextView.
        return new ItemBottomListSingleTextBinding((AppCompatTextView) rootView);
    }
}
