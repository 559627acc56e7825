/*
 * Holds typed references to the views of the copy_layout_smart_copy layout, so callers reach them
 * without repeating id lookups. inflate places the layout's views directly inside a
 * caller-supplied parent, and that parent becomes the root that bind searches and getRoot returns.
 * bind looks up seven child ids in a fixed order and builds an instance only when all of them are
 * found. Otherwise it throws, naming the first id it could not find. The fields are final and set
 * only by the private constructor, so a returned binding never has a null view.
 */
package com.quavalor.vau.copytrading.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.quavalor.vau.base.ui.widget.system.LinkSpanTextView;
import com.quavalor.vau.common.widget.SafeBlurTarget;
import com.quavalor.vau.copytrading.R;

import eightbitlab.com.blurview.BlurView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CopyLayoutSmartCopyBinding implements ViewBinding {
    /**
     * The view passed to bind; when created through inflate, this is the caller's parent and not a
     * view built from the layout.
     */
    @NonNull
    private final View rootView;

    @NonNull
    public final AppCompatImageView backImg;

    @NonNull
    public final View backImgSpacer;

    @NonNull
    public final BlurView blurCopyCard;

    @NonNull
    public final View cardBottomSpacer;

    @NonNull
    public final SafeBlurTarget copyBlurTarget;

    @NonNull
    public final RecyclerView mRecyclerView;

    @NonNull
    public final LinkSpanTextView tvSmartCopyTnc;

    private CopyLayoutSmartCopyBinding(@NonNull View rootView,
            @NonNull AppCompatImageView backImg, @NonNull View backImgSpacer,
            @NonNull BlurView blurCopyCard, @NonNull View cardBottomSpacer,
            @NonNull SafeBlurTarget copyBlurTarget, @NonNull RecyclerView mRecyclerView,
            @NonNull LinkSpanTextView tvSmartCopyTnc) {
        this.rootView = rootView;
        this.backImg = backImg;
        this.backImgSpacer = backImgSpacer;
        this.blurCopyCard = blurCopyCard;
        this.cardBottomSpacer = cardBottomSpacer;
        this.copyBlurTarget = copyBlurTarget;
        this.mRecyclerView = mRecyclerView;
        this.tvSmartCopyTnc = tvSmartCopyTnc;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /**
     * No overload lacks a parent or takes an attach flag here, because the layout's views are
     * always added under the parent that is given.
     */
    @NonNull
    public static CopyLayoutSmartCopyBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // Fails with the argument's name before inflation starts, so a null parent never reaches
        // the inflater.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // With a non-null root, the two-argument inflate attaches the new views to parent and
        // returns parent; the result is therefore ignored and parent itself is bound.
        inflater.inflate(R.layout.copy_layout_smart_copy, parent);
        return bind(parent);
    }

    @NonNull
    public static CopyLayoutSmartCopyBinding bind(@NonNull View rootView) {
        // Always holds the id currently being looked up, so after a break it names the view that
        // was not found.
        int id;
        // Every failed lookup breaks out of this block at once; only a complete set of seven views
        // reaches the return inside it.
        missingId: {
            id = R.id.backImg;
            // If a view with this id exists but has another class, the cast throws
            // ClassCastException instead of the missing-view error.
            AppCompatImageView backImg = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (backImg == null) {
                break missingId;
            }

            id = R.id.backImgSpacer;
            View backImgSpacer = ViewBindings.findChildViewById(rootView, id);
            if (backImgSpacer == null) {
                break missingId;
            }

            id = R.id.blurCopyCard;
            BlurView blurCopyCard = (BlurView) ViewBindings.findChildViewById(rootView, id);
            if (blurCopyCard == null) {
                break missingId;
            }

            id = R.id.cardBottomSpacer;
            View cardBottomSpacer = ViewBindings.findChildViewById(rootView, id);
            if (cardBottomSpacer == null) {
                break missingId;
            }

            id = R.id.copyBlurTarget;
            SafeBlurTarget copyBlurTarget = (SafeBlurTarget) ViewBindings.findChildViewById(rootView, id);
            if (copyBlurTarget == null) {
                break missingId;
            }

            id = R.id.mRecyclerView;
            RecyclerView mRecyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (mRecyclerView == null) {
                break missingId;
            }

            id = R.id.tvSmartCopyTnc;
            LinkSpanTextView tvSmartCopyTnc = (LinkSpanTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvSmartCopyTnc == null) {
                break missingId;
            }

            return new CopyLayoutSmartCopyBinding(rootView, backImg, backImgSpacer, blurCopyCard,
                    cardBottomSpacer, copyBlurTarget, mRecyclerView, tvSmartCopyTnc);
        }
        // Reached only through a break; turns the numeric id into its package:type/entry resource
        // name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
