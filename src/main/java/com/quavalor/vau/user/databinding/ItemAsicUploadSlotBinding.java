/*
 * Binds a single upload cell: a FrameLayout root holding an image preview, an add icon and a
 * delete container. inflate builds the view and calls bind, which looks up flUploadDelete,
 * ivUploadAdd and ivUploadPreview in order and creates the binding only when all three exist. The
 * root is exposed twice, through getRoot() and as flUploadSlot, since bind passes the same cast
 * view for both.
 */
package com.quavalor.vau.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.google.android.material.imageview.ShapeableImageView;
import com.quavalor.vau.user.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * MSG: 单个上传格item_asic_upload_slot.xml
 * - 数据绑定类。承载缩略图预览、删除按钮和新增按钮。
 *
 * @className：ItemAsicUploadSlotBinding
 * @package：com.quavalor.vau.user.databinding
 */
public final class ItemAsicUploadSlotBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final FrameLayout flUploadDelete;

    /**
     * Same object as the root, not a child, so listeners or layout settings applied to it affect
     * the whole cell.
     */
    @NonNull
    public final FrameLayout flUploadSlot;

    @NonNull
    public final AppCompatImageView ivUploadAdd;

    /**
     * A Material ShapeableImageView, so the cast in bind requires the layout to declare that class
     * or a subclass under this id.
     */
    @NonNull
    public final ShapeableImageView ivUploadPreview;

    private ItemAsicUploadSlotBinding(@NonNull FrameLayout rootView,
            @NonNull FrameLayout flUploadDelete, @NonNull FrameLayout flUploadSlot,
            @NonNull AppCompatImageView ivUploadAdd, @NonNull ShapeableImageView ivUploadPreview) {
        this.rootView = rootView;
        this.flUploadDelete = flUploadDelete;
        this.flUploadSlot = flUploadSlot;
        this.ivUploadAdd = ivUploadAdd;
        this.ivUploadPreview = ivUploadPreview;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemAsicUploadSlotBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemAsicUploadSlotBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates unattached; addView below attaches only when asked, and needs a non-null parent
        // then.
        View root = inflater.inflate(R.layout.item_asic_upload_slot, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemAsicUploadSlotBinding bind(@NonNull View rootView) {
        // 任一子视图缺失时跳出，并以该视图的 id 抛出异常。
        int id;
        missingId: {
            id = R.id.flUploadDelete;
            FrameLayout flUploadDelete = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (flUploadDelete == null) {
                break missingId;
            }

            // Taken from the root itself with no lookup, so it cannot trigger the missing-view
            // exception.
            FrameLayout flUploadSlot = (FrameLayout) rootView;

            id = R.id.ivUploadAdd;
            AppCompatImageView ivUploadAdd = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivUploadAdd == null) {
                break missingId;
            }

            id = R.id.ivUploadPreview;
            ShapeableImageView ivUploadPreview = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivUploadPreview == null) {
                break missingId;
            }

            return new ItemAsicUploadSlotBinding((FrameLayout) rootView, flUploadDelete,
                    flUploadSlot, ivUploadAdd, ivUploadPreview);
        }
        // flUploadDelete and ivUploadAdd present but ivUploadPreview missing leaves id as
        // R.id.ivUploadPreview, which getResourceName turns into the full name shown in the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
