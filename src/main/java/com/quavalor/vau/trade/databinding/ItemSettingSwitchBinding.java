/*
 * Wraps the item_setting_switch layout, a ConstraintLayout root holding a divider-like view, a
 * SwitchButton and a title text. Either inflate overload builds the tree and hands it to bind,
 * which finds the three children by id and returns the holder. getRoot and the public fields then
 * give direct access without repeated lookups.
 */
package com.quavalor.vau.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.quavalor.vau.base.ui.widget.SwitchButton;
import com.quavalor.vau.trade.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemSettingSwitchBinding implements ViewBinding {
    @NonNull
    public final View lineSwitchDomain;

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final SwitchButton switchBtn;

    @NonNull
    public final AppCompatTextView tvTitle;

    private ItemSettingSwitchBinding(@NonNull ConstraintLayout rootView, @NonNull View lineSwitchDomain,
            @NonNull SwitchButton switchBtn, @NonNull AppCompatTextView tvTitle) {
        this.rootView = rootView;
        this.lineSwitchDomain = lineSwitchDomain;
        this.switchBtn = switchBtn;
        this.tvTitle = tvTitle;
    }

    @NonNull
    public static ItemSettingSwitchBinding bind(@NonNull View rootView) {
        int id = R.id.lineSwitchDomain;
        // This lookup has no cast, so any view type carrying the lineSwitchDomain id is accepted.
        // The two later lookups cast, and a child of the wrong type throws ClassCastException
        // instead of the missing-view error.
        View lineSwitchDomain = ViewBindings.findChildViewById(rootView, id);
        if (lineSwitchDomain != null) {
            id = R.id.switchBtn;
            SwitchButton switchBtn = (SwitchButton) ViewBindings.findChildViewById(rootView, id);
            if (switchBtn != null) {
                id = R.id.tvTitle;
                AppCompatTextView tvTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                if (tvTitle != null) {
                    return new ItemSettingSwitchBinding((ConstraintLayout) rootView, lineSwitchDomain, switchBtn, tvTitle);
                }
            }
        }
        // Only reached when a lookup returned null. id still holds that lookup's id, and
        // getResourceName turns it into the full package:type/entry name, so a missing switchBtn
        // gives a message ending in id/switchBtn.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ItemSettingSwitchBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemSettingSwitchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflating against parent without attaching keeps parent-specific layout params on the
        // returned root. addView runs afterwards only when attachToParent is true.
        View root = inflater.inflate(R.layout.item_setting_switch, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
