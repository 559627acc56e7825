/*
 * Binds the ID-type list item layout, giving typed access to its icon, description and title views
 * under a ConstraintLayout root. Each inflate overload produces the view and passes it to bind,
 * which checks ivIcon, tvDesc and tvTitle in that order and constructs the binding through the
 * private constructor only once all three are found; any gap ends in a NullPointerException
 * carrying the missing view's resource name.
 */
package com.quavalor.vau.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.quavalor.vau.user.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * MSG: 证件类型选择列表的item_asic_step_fifth_id_type.xml
 * - 数据绑定类。承载 icon + 标题 + 描述。
 *
 * @className：ItemAsicStepFifthIdTypeBinding
 * @package：com.quavalor.vau.user.databinding
 */
public final class ItemAsicStepFifthIdTypeBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView ivIcon;

    @NonNull
    public final AppCompatTextView tvDesc;

    @NonNull
    public final AppCompatTextView tvTitle;

    private ItemAsicStepFifthIdTypeBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatImageView ivIcon, @NonNull AppCompatTextView tvDesc,
            @NonNull AppCompatTextView tvTitle) {
        this.rootView = rootView;
        this.ivIcon = ivIcon;
        this.tvDesc = tvDesc;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemAsicStepFifthIdTypeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemAsicStepFifthIdTypeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach set to false and then calling addView keeps bind working on the
        // item's own root in both cases; attachToParent true with a null parent throws at addView.
        View root = inflater.inflate(R.layout.item_asic_step_fifth_id_type, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemAsicStepFifthIdTypeBinding bind(@NonNull View rootView) {
        // 任一子视图缺失时跳出，并以该视图的 id 抛出异常。
        int id;
        missingId: {
            // ViewBindings.findChildViewById searches below the root, not the root itself; the
            // cast throws ClassCastException if a view with this id has another type.
            id = R.id.ivIcon;
            AppCompatImageView ivIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivIcon == null) {
                break missingId;
            }

            id = R.id.tvDesc;
            AppCompatTextView tvDesc = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvDesc == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            AppCompatTextView tvTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            return new ItemAsicStepFifthIdTypeBinding((ConstraintLayout) rootView, ivIcon, tvDesc,
                    tvTitle);
        }
        // Three lookups share one exit: ivIcon and tvDesc found but tvTitle missing leaves id as
        // R.id.tvTitle, so the message names tvTitle.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
