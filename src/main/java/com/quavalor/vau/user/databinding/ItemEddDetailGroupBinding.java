/*
 * Binds a group item layout: a title text view and a nested LinearLayout container, both inside a
 * LinearLayout root. inflate creates the view and calls bind, which finds llGroupFiles and then
 * tvGroupTitle and returns a binding only when both exist.
 */
package com.quavalor.vau.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.quavalor.vau.user.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * MSG: EDD 请求详情页列表组项 {@code item_edd_detail_group.xml} 绑定类。
 *
 * @className：ItemEddDetailGroupBinding
 * @package：com.quavalor.vau.user.databinding
 */
public final class ItemEddDetailGroupBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * A nested LinearLayout found by id, distinct from rootView even though both share a type.
     */
    @NonNull
    public final LinearLayout llGroupFiles;

    @NonNull
    public final AppCompatTextView tvGroupTitle;

    private ItemEddDetailGroupBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout llGroupFiles,
            @NonNull AppCompatTextView tvGroupTitle) {
        this.rootView = rootView;
        this.llGroupFiles = llGroupFiles;
        this.tvGroupTitle = tvGroupTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemEddDetailGroupBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemEddDetailGroupBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Parent supplies only layout params; addView attaches when asked, which throws if parent
        // is null.
        View root = inflater.inflate(R.layout.item_edd_detail_group, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemEddDetailGroupBinding bind(@NonNull View rootView) {
        // 任一子视图缺失时跳出，并以该视图的 id 抛出异常。
        int id;
        missingId: {
            // Lookup order fixes the reported id: with both views missing, the exception names
            // llGroupFiles.
            id = R.id.llGroupFiles;
            LinearLayout llGroupFiles = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (llGroupFiles == null) {
                break missingId;
            }

            id = R.id.tvGroupTitle;
            AppCompatTextView tvGroupTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvGroupTitle == null) {
                break missingId;
            }

            return new ItemEddDetailGroupBinding((LinearLayout) rootView, llGroupFiles, tvGroupTitle);
        }

        // llGroupFiles found but tvGroupTitle missing leaves id as R.id.tvGroupTitle, which is
        // then named in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
