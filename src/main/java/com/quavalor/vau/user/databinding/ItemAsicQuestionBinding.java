/*
 * Binds the question row layout, exposing its answer and question-title text views as non-null
 * fields. The inflate overloads create the view and delegate to bind, which finds tvAnswer first,
 * then tvQuestionTitle, and returns a binding only when both lookups succeed.
 */
package com.quavalor.vau.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.quavalor.vau.user.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * MSG: 问题项item_asic_question.xml - 数据绑定类。
 *
 * @className：ItemAsicQuestionBinding
 * @package：com.quavalor.vau.user.databinding
 */
public final class ItemAsicQuestionBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatTextView tvAnswer;

    @NonNull
    public final AppCompatTextView tvQuestionTitle;

    private ItemAsicQuestionBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatTextView tvAnswer, @NonNull AppCompatTextView tvQuestionTitle) {
        this.rootView = rootView;
        this.tvAnswer = tvAnswer;
        this.tvQuestionTitle = tvQuestionTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemAsicQuestionBinding inflate(@NonNull LayoutInflater inflater) {
        // Shortcut for inflating without a container: the root gets no parent-derived layout
        // params until it is added somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemAsicQuestionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_asic_question, parent, false);
        // Attaching by hand after a non-attaching inflate means bind always receives the inflated
        // item root, never the parent; parent must not be null here.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemAsicQuestionBinding bind(@NonNull View rootView) {
        // 任一子视图缺失时跳出，并以该视图的 id 抛出异常。
        int id;
        missingId: {
            // Lookup order decides which id the exception reports when several are missing: with
            // both absent, only tvAnswer is named because the first break exits the block.
            id = R.id.tvAnswer;
            AppCompatTextView tvAnswer = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvAnswer == null) {
                break missingId;
            }

            id = R.id.tvQuestionTitle;
            AppCompatTextView tvQuestionTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvQuestionTitle == null) {
                break missingId;
            }

            return new ItemAsicQuestionBinding((ConstraintLayout) rootView, tvAnswer,
                    tvQuestionTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
