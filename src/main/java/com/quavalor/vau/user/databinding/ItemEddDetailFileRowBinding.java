/*
 * Binds a file row layout, exposing a file icon and a file-name text view inside a LinearLayout
 * root. Both inflate overloads finish in bind, which finds ivFileIcon and then tvFileName and
 * calls the private constructor only after both checks pass, so neither field of a returned
 * binding is null.
 */
package com.quavalor.vau.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.quavalor.vau.user.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * MSG: EDD 请求详情页单条文件行 {@code item_edd_detail_file_row.xml} 绑定类。
 *
 * @className：ItemEddDetailFileRowBinding
 * @package：com.quavalor.vau.user.databinding
 */
public final class ItemEddDetailFileRowBinding implements ViewBinding {
    /**
     * Returned by getRoot(); the cast in bind throws ClassCastException when the row root is not a
     * LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final AppCompatImageView ivFileIcon;

    @NonNull
    public final AppCompatTextView tvFileName;

    private ItemEddDetailFileRowBinding(@NonNull LinearLayout rootView,
            @NonNull AppCompatImageView ivFileIcon,
            @NonNull AppCompatTextView tvFileName) {
        this.rootView = rootView;
        this.ivFileIcon = ivFileIcon;
        this.tvFileName = tvFileName;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemEddDetailFileRowBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemEddDetailFileRowBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Never attaches during inflation; addView attaches only on request and needs a non-null
        // parent then.
        View root = inflater.inflate(R.layout.item_edd_detail_file_row, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemEddDetailFileRowBinding bind(@NonNull View rootView) {
        // 任一子视图缺失时跳出，并以该视图的 id 抛出异常。
        int id;
        missingId: {
            // Checked first: if both views are absent, the message names ivFileIcon only.
            id = R.id.ivFileIcon;
            AppCompatImageView ivFileIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivFileIcon == null) {
                break missingId;
            }

            id = R.id.tvFileName;
            AppCompatTextView tvFileName = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvFileName == null) {
                break missingId;
            }

            return new ItemEddDetailFileRowBinding((LinearLayout) rootView, ivFileIcon, tvFileName);
        }

        // getResourceName maps the numeric id held at the break to its resource name for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
