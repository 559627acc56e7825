/*
 * Gives typed access to the views of the answer-option row layout. Both inflate overloads end in
 * bind, which resolves ivAnswer and tvAnswer by id and calls the private constructor only when
 * both exist, so a binding returned by bind has no null view field. The root LinearLayout is also
 * exposed as llAnswer, so getRoot() and llAnswer return the same object.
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
 * MSG: 答案选择项的item_asic_answer.xml - 数据绑定类。
 *
 * @className：ItemAsicAnswerBinding
 * @package：com.quavalor.vau.user.databinding
 */
public final class ItemAsicAnswerBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final AppCompatImageView ivAnswer;

    @NonNull
    public final LinearLayout llAnswer;

    @NonNull
    public final AppCompatTextView tvAnswer;

    private ItemAsicAnswerBinding(@NonNull LinearLayout rootView,
            @NonNull AppCompatImageView ivAnswer, @NonNull LinearLayout llAnswer,
            @NonNull AppCompatTextView tvAnswer) {
        this.rootView = rootView;
        this.ivAnswer = ivAnswer;
        this.llAnswer = llAnswer;
        this.tvAnswer = tvAnswer;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemAsicAnswerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemAsicAnswerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches here, though parent still supplies layout params; attaching is
        // done by addView, so parent must be non-null whenever attachToParent is true.
        View root = inflater.inflate(R.layout.item_asic_answer, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemAsicAnswerBinding bind(@NonNull View rootView) {
        // 任一子视图缺失时跳出，并以该视图的 id 抛出异常。
        int id;
        // id is set before each lookup, so after a break it holds the id that failed: ivAnswer
        // present but tvAnswer absent leaves id as R.id.tvAnswer.
        missingId: {
            id = R.id.ivAnswer;
            AppCompatImageView ivAnswer = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivAnswer == null) {
                break missingId;
            }

            // The root itself serves as llAnswer with no lookup, so this step can never trigger
            // the missing-view exception; the cast throws ClassCastException if the root is not a
            // LinearLayout.
            LinearLayout llAnswer = (LinearLayout) rootView;

            id = R.id.tvAnswer;
            AppCompatTextView tvAnswer = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvAnswer == null) {
                break missingId;
            }

            return new ItemAsicAnswerBinding((LinearLayout) rootView, ivAnswer, llAnswer, tvAnswer);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
