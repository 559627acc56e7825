/*
 * Gives typed access to the seven views of the product-title layout. inflate adds the layout's
 * content into a caller-supplied parent and passes that same parent to bind, so the parent becomes
 * the root that getRoot returns. bind looks up each required child by id in a fixed order and
 * builds the binding only when all seven are present. The first absent child ends the search and
 * raises a NullPointerException naming its resource.
 */
package com.quavalor.vau.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;

import com.quavalor.vau.trade.R;
import com.torrovo.ui.component.AuBadge;
import com.torrovo.ui.component.AuFontTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ViewTradeProductTitleBinding implements ViewBinding {
    /**
     * After inflate this is the caller's parent rather than a separate layout root; after a direct
     * bind call it is whatever view was passed in.
     */
    @NonNull
    private final View rootView;

    @NonNull
    public final AppCompatImageView ivArrow;

    @NonNull
    public final AppCompatImageView ivKline;

    @NonNull
    public final LinearLayout llProductTitle;

    @NonNull
    public final AppCompatImageView miniK;

    @NonNull
    public final AuFontTextView tvGoProduct;

    @NonNull
    public final AuFontTextView tvPerpChange;

    @NonNull
    public final AuBadge tvTitleBadge;

    /**
     * Private, so every instance comes from bind, which has already checked each argument for
     * null.
     */
    private ViewTradeProductTitleBinding(@NonNull View rootView,
            @NonNull AppCompatImageView ivArrow, @NonNull AppCompatImageView ivKline,
            @NonNull LinearLayout llProductTitle, @NonNull AppCompatImageView miniK,
            @NonNull AuFontTextView tvGoProduct, @NonNull AuFontTextView tvPerpChange,
            @NonNull AuBadge tvTitleBadge) {
        this.rootView = rootView;
        this.ivArrow = ivArrow;
        this.ivKline = ivKline;
        this.llProductTitle = llProductTitle;
        this.miniK = miniK;
        this.tvGoProduct = tvGoProduct;
        this.tvPerpChange = tvPerpChange;
        this.tvTitleBadge = tvTitleBadge;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewTradeProductTitleBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // A null parent is rejected before inflating, because the content needs a container and
        // bind uses that container as its search root.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // With a non-null root, this LayoutInflater overload attaches the inflated content to
        // parent. Its return value is not needed, since bind searches parent directly.
        inflater.inflate(R.layout.view_trade_product_title, parent);
        return ViewTradeProductTitleBinding.bind(parent);
    }

    @NonNull
    public static ViewTradeProductTitleBinding bind(@NonNull View rootView) {
        // Each lookup records its id so that a missing view can be reported by name.
        int id;
        // Reaching the return requires every lookup to succeed; any break jumps past it with id
        // still set to the failed lookup. For example, if ivArrow is found but ivKline is not,
        // control reaches the throw with id equal to R.id.ivKline.
        missingId: {
            id = R.id.ivArrow;
            AppCompatImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
            if (ivArrow == null) {
                break missingId;
            }

            id = R.id.ivKline;
            AppCompatImageView ivKline = ViewBindings.findChildViewById(rootView, id);
            if (ivKline == null) {
                break missingId;
            }

            id = R.id.llProductTitle;
            LinearLayout llProductTitle = ViewBindings.findChildViewById(rootView, id);
            if (llProductTitle == null) {
                break missingId;
            }

            id = R.id.mini_k;
            AppCompatImageView miniK = ViewBindings.findChildViewById(rootView, id);
            if (miniK == null) {
                break missingId;
            }

            id = R.id.tvGoProduct;
            AuFontTextView tvGoProduct = ViewBindings.findChildViewById(rootView, id);
            if (tvGoProduct == null) {
                break missingId;
            }

            id = R.id.tvPerpChange;
            AuFontTextView tvPerpChange = ViewBindings.findChildViewById(rootView, id);
            if (tvPerpChange == null) {
                break missingId;
            }

            id = R.id.tvTitleBadge;
            AuBadge tvTitleBadge = ViewBindings.findChildViewById(rootView, id);
            if (tvTitleBadge == null) {
                break missingId;
            }

            return new ViewTradeProductTitleBinding(rootView, ivArrow, ivKline, llProductTitle,
                    miniK, tvGoProduct, tvPerpChange, tvTitleBadge);
        }
        // getResourceName returns the full package:type/entry form, so the message pinpoints which
        // required view the layout lacks.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
