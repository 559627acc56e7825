/*
 * Binds the normal-video screen layout to typed fields, so callers reach its views without
 * repeated lookups. Callers either use an inflate overload, and both end in bind, or pass an
 * already inflated root straight to bind. bind resolves every required child by id in a fixed
 * order and wraps the included top bar in its own nested binding. Only then does it build the
 * instance. The first absent view aborts with an exception naming that id, and all fields are
 * final references into one view tree.
 */
package com.quavalor.vau.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;

import com.quavalor.vau.common.R;
import com.quavalor.vau.live.widget.NormalVideoView;
import com.quavalor.vau.live.widget.heart.HeartLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * 普通视频界面布局
 */
public final class ActivityNormalVideoBinding implements ViewBinding {
    /**
     * Typed as ConstraintLayout because bind casts the root to that type; a root of any other
     * class fails with ClassCastException.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout clTop;

    @NonNull
    public final AppCompatImageView fullTips;

    /**
     * bind requires this guideline like every other id, so removing it from the layout makes bind
     * throw.
     */
    @NonNull
    public final Guideline guidelineH87;

    @NonNull
    public final AppCompatImageView ivFinish;

    @NonNull
    public final AppCompatImageView ivLogo;

    @NonNull
    public final AppCompatImageView ivTag;

    /**
     * Holds a nested binding rather than a raw view, so the include's own children are reached
     * through this object.
     */
    @NonNull
    public final IncludeActivityHistoryPlayerTopBinding livingTopHorizontal;

    @NonNull
    public final HeartLayout mHeartLayout;

    @NonNull
    public final RecyclerView rvMessage;

    @NonNull
    public final AppCompatTextView tvGetIt;

    @NonNull
    public final TextView tvWatchCount;

    @NonNull
    public final NormalVideoView videoView;

    /**
     * Private, so instances only come from bind, after it has found every argument.
     */
    private ActivityNormalVideoBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout clTop, @NonNull AppCompatImageView fullTips,
            @NonNull Guideline guidelineH87, @NonNull AppCompatImageView ivFinish,
            @NonNull AppCompatImageView ivLogo, @NonNull AppCompatImageView ivTag,
            @NonNull IncludeActivityHistoryPlayerTopBinding livingTopHorizontal,
            @NonNull HeartLayout mHeartLayout, @NonNull RecyclerView rvMessage,
            @NonNull AppCompatTextView tvGetIt, @NonNull TextView tvWatchCount,
            @NonNull NormalVideoView videoView) {
        this.rootView = rootView;
        this.clTop = clTop;
        this.fullTips = fullTips;
        this.guidelineH87 = guidelineH87;
        this.ivFinish = ivFinish;
        this.ivLogo = ivLogo;
        this.ivTag = ivTag;
        this.livingTopHorizontal = livingTopHorizontal;
        this.mHeartLayout = mHeartLayout;
        this.rvMessage = rvMessage;
        this.tvGetIt = tvGetIt;
        this.tvWatchCount = tvWatchCount;
        this.videoView = videoView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityNormalVideoBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's layout_ attributes are not resolved against any container and
        // nothing is attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityNormalVideoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passes parent so the root gets layout parameters for it, but attaches manually below so
        // the value handed to bind is the inflated root and not the parent. With attachToParent
        // true, parent must be non-null or addView throws NullPointerException.
        View root = inflater.inflate(R.layout.activity_normal_video, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityNormalVideoBinding bind(@NonNull View rootView) {
        // id is set before each lookup and never reset, so when a break leaves the block it still
        // holds the id just searched for.
        int id;
        // The first missing view breaks out and skips the rest, so reaching the return means all
        // twelve were found. findChildViewById searches only below rootView; a root that is not a
        // ViewGroup fails at clTop.
        missingId: {
            id = R.id.clTop;
            ConstraintLayout clTop = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (clTop == null) {
                break missingId;
            }

            id = R.id.fullTips;
            AppCompatImageView fullTips = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (fullTips == null) {
                break missingId;
            }

            id = R.id.guideline_h87;
            Guideline guidelineH87 = (Guideline) ViewBindings.findChildViewById(rootView, id);
            if (guidelineH87 == null) {
                break missingId;
            }

            id = R.id.ivFinish;
            AppCompatImageView ivFinish = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivFinish == null) {
                break missingId;
            }

            id = R.id.ivLogo;
            AppCompatImageView ivLogo = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivLogo == null) {
                break missingId;
            }

            id = R.id.ivTag;
            AppCompatImageView ivTag = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivTag == null) {
                break missingId;
            }

            id = R.id.livingTopHorizontal;
            // No cast, because the include is kept only through its own binding class.
            View livingTopHorizontal = ViewBindings.findChildViewById(rootView, id);
            if (livingTopHorizontal == null) {
                break missingId;
            }
            // The nested bind runs before mHeartLayout and the later ids are checked.
            IncludeActivityHistoryPlayerTopBinding binding_livingTopHorizontal = IncludeActivityHistoryPlayerTopBinding.bind(livingTopHorizontal);

            id = R.id.mHeartLayout;
            HeartLayout mHeartLayout = (HeartLayout) ViewBindings.findChildViewById(rootView, id);
            if (mHeartLayout == null) {
                break missingId;
            }

            id = R.id.rvMessage;
            RecyclerView rvMessage = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (rvMessage == null) {
                break missingId;
            }

            id = R.id.tvGetIt;
            AppCompatTextView tvGetIt = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvGetIt == null) {
                break missingId;
            }

            id = R.id.tvWatchCount;
            TextView tvWatchCount = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvWatchCount == null) {
                break missingId;
            }

            id = R.id.videoView;
            NormalVideoView videoView = (NormalVideoView) ViewBindings.findChildViewById(rootView, id);
            if (videoView == null) {
                break missingId;
            }

            return new ActivityNormalVideoBinding((ConstraintLayout) rootView, clTop, fullTips,
                    guidelineH87, ivFinish, ivLogo, ivTag, binding_livingTopHorizontal, mHeartLayout,
                    rvMessage, tvGetIt, tvWatchCount, videoView);
        }
        // Example: if ivTag is absent, id still equals R.id.ivTag here, and getResourceName turns
        // it into its package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
