/*
 * Gives typed access to the views of the normal-video screen layout, whose root is a
 * RelativeLayout. inflate builds the tree from R.layout.activity_normal_video and passes its root
 * to bind. bind looks up eleven children by ID in a fixed order, wraps the included view in
 * ActivityHistoryPlayerTopBinding, and constructs the binding. The first missing child aborts with
 * a NullPointerException naming its ID.
 */
package cn.com.torrovo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.torrovo.R;
import cn.com.torrovo.signals.live.heart.HeartLayout;
import cn.com.torrovo.signals.live.history.view.NormalVideoView;

public final class ActivityNormalVideoBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout clTop;
    @NonNull
    public final ImageView fullTips;
    @NonNull
    public final ImageView ivFinish;
    @NonNull
    public final ImageView ivLogo;
    @NonNull
    public final ImageView ivTag;
    @NonNull
    public final ActivityHistoryPlayerTopBinding livingTopHorizontal;
    /**
     * Cast to the project's HeartLayout in bind, so the layout must declare that class or a
     * subclass under this ID.
     */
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
     * Exposed through getRoot. Unlike the new-order binding, no public field aliases the root
     * here.
     */
    @NonNull
    private final RelativeLayout rootView;

    private ActivityNormalVideoBinding(@NonNull RelativeLayout rootView, @NonNull ConstraintLayout clTop, @NonNull ImageView fullTips, @NonNull ImageView ivFinish, @NonNull ImageView ivLogo, @NonNull ImageView ivTag, @NonNull ActivityHistoryPlayerTopBinding livingTopHorizontal, @NonNull HeartLayout mHeartLayout, @NonNull RecyclerView rvMessage, @NonNull AppCompatTextView tvGetIt, @NonNull TextView tvWatchCount, @NonNull NormalVideoView videoView) {
        this.rootView = rootView;
        this.clTop = clTop;
        this.fullTips = fullTips;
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

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ActivityNormalVideoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates without attaching and then calls addView if attachToParent is true, so parent must
     * be non-null in that case.
     */
    @NonNull
    public static ActivityNormalVideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_normal_video, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Uses the same ordering rule as the other bindings: i is set to each ID before its lookup, so
     * when a lookup returns null the error path names exactly that view and skips all later ones.
     * Custom view types are cast directly, and a wrong class throws ClassCastException instead.
     */
    @NonNull
    public static ActivityNormalVideoBinding bind(@NonNull View rootView) {
        int i = 2131362126;
        ConstraintLayout clTop = (ConstraintLayout) ViewBindings.findChildViewById(rootView, 2131362126);
        if (clTop != null) {
            i = 2131362522;
            ImageView fullTips = (ImageView) ViewBindings.findChildViewById(rootView, 2131362522);
            if (fullTips != null) {
                i = 2131362748;
                ImageView ivFinish = (ImageView) ViewBindings.findChildViewById(rootView, 2131362748);
                if (ivFinish != null) {
                    i = 2131362917;
                    ImageView ivLogo = (ImageView) ViewBindings.findChildViewById(rootView, 2131362917);
                    if (ivLogo != null) {
                        i = 2131362931;
                        ImageView ivTag = (ImageView) ViewBindings.findChildViewById(rootView, 2131362931);
                        if (ivTag != null) {
                            i = 2131362997;
                            View livingTopHorizontal = ViewBindings.findChildViewById(rootView, 2131362997);
                            if (livingTopHorizontal != null) {
                                // Wrapping happens only after the null check, so
                                // ActivityHistoryPlayerTopBinding.bind is never given null.
                                ActivityHistoryPlayerTopBinding bindLivingTopHorizontal = ActivityHistoryPlayerTopBinding.bind(livingTopHorizontal);
                                i = 2131363116;
                                HeartLayout mHeartLayout = (HeartLayout) ViewBindings.findChildViewById(rootView, 2131363116);
                                if (mHeartLayout != null) {
                                    i = 2131363440;
                                    RecyclerView rvMessage = (RecyclerView) ViewBindings.findChildViewById(rootView, 2131363440);
                                    if (rvMessage != null) {
                                        i = 2131364011;
                                        AppCompatTextView tvGetIt = (AppCompatTextView) ViewBindings.findChildViewById(rootView, 2131364011);
                                        if (tvGetIt != null) {
                                            i = 2131364559;
                                            TextView tvWatchCount = (TextView) ViewBindings.findChildViewById(rootView, 2131364559);
                                            if (tvWatchCount != null) {
                                                i = 2131364766;
                                                NormalVideoView videoView = (NormalVideoView) ViewBindings.findChildViewById(rootView, 2131364766);
                                                if (videoView != null) {
                                                    // Every child has been found by this point. The root
                                                    // is cast to RelativeLayout, so binding a root of
                                                    // another class throws ClassCastException here.
                                                    return new ActivityNormalVideoBinding((RelativeLayout) rootView, clTop, fullTips, ivFinish, ivLogo, ivTag, bindLivingTopHorizontal, mHeartLayout, rvMessage, tvGetIt, tvWatchCount, videoView);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // i holds the ID of the first lookup that returned null. getResourceName converts it to
        // its package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
