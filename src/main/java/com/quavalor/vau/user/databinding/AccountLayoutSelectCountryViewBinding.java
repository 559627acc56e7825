/*
 * Binds the country selector views to typed fields for a layout that is inflated straight into a
 * caller's container. The only inflate overload requires a parent, inflates the layout into that
 * parent, and then calls bind on the parent itself. bind looks up the five children by ID, and the
 * first one missing is reported in a NullPointerException. As a result, rootView is the container
 * the views were added to, not a view created by this layout.
 */
package com.quavalor.vau.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

import com.google.android.material.imageview.ShapeableImageView;
import com.quavalor.vau.user.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class AccountLayoutSelectCountryViewBinding implements ViewBinding {
    /**
     * Kept as a plain View because bind accepts any view. When reached through inflate, this is
     * the caller's parent container.
     */
    @NonNull
    private final View rootView;

    @NonNull
    public final ShapeableImageView ivCountryImg;

    @NonNull
    public final AppCompatTextView tvCountryErrorInfo;

    @NonNull
    public final AppCompatTextView tvSelectCountry;

    @NonNull
    public final AppCompatTextView tvSelectCountryTitle;

    @NonNull
    public final View viewBg;

    private AccountLayoutSelectCountryViewBinding(@NonNull View rootView,
            @NonNull ShapeableImageView ivCountryImg, @NonNull AppCompatTextView tvCountryErrorInfo,
            @NonNull AppCompatTextView tvSelectCountry, @NonNull AppCompatTextView tvSelectCountryTitle,
            @NonNull View viewBg) {
        this.rootView = rootView;
        this.ivCountryImg = ivCountryImg;
        this.tvCountryErrorInfo = tvCountryErrorInfo;
        this.tvSelectCountry = tvSelectCountry;
        this.tvSelectCountryTitle = tvSelectCountryTitle;
        this.viewBg = viewBg;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static AccountLayoutSelectCountryViewBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // The parent is mandatory because the layout's views are added directly to it. Unlike the
        // other bindings, there is no overload that inflates standalone.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The two-argument inflate attaches the new views to the non-null parent. bind is then
        // given the parent, so lookups search the parent's children, which now include this
        // layout's views.
        inflater.inflate(R.layout.account_layout_select_country_view, parent);
        return bind(parent);
    }

    @NonNull
    public static AccountLayoutSelectCountryViewBinding bind(@NonNull View rootView) {
        int id;
        // A null lookup leaves id set to the missing view's ID and jumps past the constructor to
        // the exception code.
        missingId: {
            id = R.id.ivCountryImg;
            ShapeableImageView ivCountryImg = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivCountryImg == null) {
                break missingId;
            }

            id = R.id.tvCountryErrorInfo;
            AppCompatTextView tvCountryErrorInfo = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvCountryErrorInfo == null) {
                break missingId;
            }

            id = R.id.tvSelectCountry;
            AppCompatTextView tvSelectCountry = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvSelectCountry == null) {
                break missingId;
            }

            id = R.id.tvSelectCountryTitle;
            AppCompatTextView tvSelectCountryTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvSelectCountryTitle == null) {
                break missingId;
            }

            id = R.id.viewBg;
            // No cast is needed because the field is typed as plain View, so any view type with
            // this ID is accepted.
            View viewBg = ViewBindings.findChildViewById(rootView, id);
            if (viewBg == null) {
                break missingId;
            }

            // rootView is passed uncast, so the root's type is not checked here, unlike the
            // ConstraintLayout casts used in the other bindings.
            return new AccountLayoutSelectCountryViewBinding(rootView, ivCountryImg, tvCountryErrorInfo,
                    tvSelectCountry, tvSelectCountryTitle, viewBg);
        }
        // For example, if tvSelectCountry is absent, the message ends with the resource name for
        // R.id.tvSelectCountry.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
