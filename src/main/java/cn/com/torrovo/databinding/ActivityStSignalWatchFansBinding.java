/*
 * Binds the signal profile layout to typed references: avatar, rank and nickname, follower and
 * following counts, a description, copy controls, the included title, and a custom TabLayout and
 * STCustomViewPager. inflate builds the tree from R.layout.activity_st_signal_watch_fans and
 * passes the root to bind, which checks fourteen child IDs in a fixed order, the title include
 * among them. Only when all are found does it build the instance, and the first missing ID aborts
 * with a NullPointerException that names it. The root must be a ConstraintLayout, which getRoot
 * and the view field both return.
 */
package cn.com.torrovo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.torrovo.R;
import cn.com.torrovo.common.view.tablayout.TabLayout;
import cn.com.torrovo.signals.stSignal.adapter.STCustomViewPager;

import com.google.android.material.imageview.ShapeableImageView;

public final class ActivityStSignalWatchFansBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Declared as a LinearLayout, so the view with this ID must be a LinearLayout container, not a
     * Button.
     */
    @NonNull
    public final LinearLayout copyBtn;

    @NonNull
    public final ImageView ivAddSignal;

    @NonNull
    public final ShapeableImageView ivAvatar;

    @NonNull
    public final ImageView ivRank;

    @NonNull
    public final ImageView ivSignalCopy;

    @NonNull
    public final IncludeMainTitleBinding layoutCommonTitle;

    @NonNull
    public final LinearLayout llContainer;

    /**
     * This is the app's own TabLayout class from cn.com.torrovo.common.view.tablayout, so a
     * material TabLayout with this ID would fail the cast in bind.
     */
    @NonNull
    public final TabLayout mTabLayout;

    /**
     * Holds the app's STCustomViewPager type; bind needs the view with this ID to be that class or
     * a subclass of it.
     */
    @NonNull
    public final STCustomViewPager mViewPager;

    @NonNull
    public final TextView tvDesc;

    @NonNull
    public final TextView tvFollowers;

    @NonNull
    public final TextView tvFollowing;

    @NonNull
    public final TextView tvNickname;

    @NonNull
    public final TextView tvSignalCopy;

    @NonNull
    public final ConstraintLayout view;

    /**
     * Only bind calls this constructor, after all lookups have succeeded; view receives the same
     * object as rootView.
     */
    private ActivityStSignalWatchFansBinding(@NonNull ConstraintLayout rootView,
                                             @NonNull LinearLayout copyBtn, @NonNull ImageView ivAddSignal,
                                             @NonNull ShapeableImageView ivAvatar, @NonNull ImageView ivRank,
                                             @NonNull ImageView ivSignalCopy,
                                             @NonNull IncludeMainTitleBinding layoutCommonTitle,
                                             @NonNull LinearLayout llContainer,
                                             @NonNull TabLayout mTabLayout,
                                             @NonNull STCustomViewPager mViewPager,
                                             @NonNull TextView tvDesc, @NonNull TextView tvFollowers,
                                             @NonNull TextView tvFollowing, @NonNull TextView tvNickname,
                                             @NonNull TextView tvSignalCopy, @NonNull ConstraintLayout view) {
        this.rootView = rootView;
        this.copyBtn = copyBtn;
        this.ivAddSignal = ivAddSignal;
        this.ivAvatar = ivAvatar;
        this.ivRank = ivRank;
        this.ivSignalCopy = ivSignalCopy;
        this.layoutCommonTitle = layoutCommonTitle;
        this.llContainer = llContainer;
        this.mTabLayout = mTabLayout;
        this.mViewPager = mViewPager;
        this.tvDesc = tvDesc;
        this.tvFollowers = tvFollowers;
        this.tvFollowing = tvFollowing;
        this.tvNickname = tvNickname;
        this.tvSignalCopy = tvSignalCopy;
        this.view = view;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityStSignalWatchFansBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the caller must attach the returned root.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityStSignalWatchFansBinding inflate(@NonNull LayoutInflater inflater,
                                                           @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against parent without attaching applies the parent's layout params. addView
        // runs only when attachToParent is true, which needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_st_signal_watch_fans, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityStSignalWatchFansBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first one missing is reported by its ID.
        int id;
        // Each failed check exits this labeled block while id still holds the ID just tried, so
        // only the full success path returns from inside it.
        missingId: {
            // The five views before the include are checked first, so a layout missing copyBtn and
            // later views reports copyBtn.
            id = R.id.copyBtn;
            LinearLayout copyBtn = ViewBindings.findChildViewById(rootView, id);
            if (copyBtn == null) {
                break missingId;
            }
            id = R.id.ivAddSignal;
            ImageView ivAddSignal = ViewBindings.findChildViewById(rootView, id);
            if (ivAddSignal == null) {
                break missingId;
            }
            id = R.id.ivAvatar;
            // ShapeableImageView comes from the material library; a plain ImageView with this ID
            // raises ClassCastException here, not the missing-view error.
            ShapeableImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
            if (ivAvatar == null) {
                break missingId;
            }
            id = R.id.ivRank;
            ImageView ivRank = ViewBindings.findChildViewById(rootView, id);
            if (ivRank == null) {
                break missingId;
            }
            id = R.id.ivSignalCopy;
            ImageView ivSignalCopy = ViewBindings.findChildViewById(rootView, id);
            if (ivSignalCopy == null) {
                break missingId;
            }
            id = R.id.layoutCommonTitle;
            View layoutCommonTitle = ViewBindings.findChildViewById(rootView, id);
            // If the title include is absent, the if is skipped and control reaches the throw with
            // id equal to R.id.layoutCommonTitle.
            if (layoutCommonTitle != null) {
                // The nested bind throws its own missing-view exception if the title layout lacks
                // one of its required children, before the later outer lookups run.
                IncludeMainTitleBinding binding_layoutCommonTitle = IncludeMainTitleBinding.bind(layoutCommonTitle);
                id = R.id.llContainer;
                LinearLayout llContainer = ViewBindings.findChildViewById(rootView, id);
                if (llContainer == null) {
                    break missingId;
                }
                id = R.id.mTabLayout;
                TabLayout mTabLayout = ViewBindings.findChildViewById(rootView, id);
                if (mTabLayout == null) {
                    break missingId;
                }
                id = R.id.mViewPager;
                // The cast to STCustomViewPager happens at this assignment, so a view with this ID
                // but another class fails with ClassCastException.
                STCustomViewPager mViewPager = ViewBindings.findChildViewById(rootView, id);
                if (mViewPager == null) {
                    break missingId;
                }
                id = R.id.tvDesc;
                TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
                if (tvDesc == null) {
                    break missingId;
                }
                id = R.id.tvFollowers;
                TextView tvFollowers = ViewBindings.findChildViewById(rootView, id);
                if (tvFollowers == null) {
                    break missingId;
                }
                id = R.id.tvFollowing;
                TextView tvFollowing = ViewBindings.findChildViewById(rootView, id);
                if (tvFollowing == null) {
                    break missingId;
                }
                id = R.id.tvNickname;
                TextView tvNickname = ViewBindings.findChildViewById(rootView, id);
                if (tvNickname == null) {
                    break missingId;
                }
                id = R.id.tvSignalCopy;
                TextView tvSignalCopy = ViewBindings.findChildViewById(rootView, id);
                if (tvSignalCopy == null) {
                    break missingId;
                }

                // The cast throws ClassCastException when the layout's root element is not a
                // ConstraintLayout.
                ConstraintLayout view = (ConstraintLayout) rootView;

                return new ActivityStSignalWatchFansBinding((ConstraintLayout) rootView, copyBtn, ivAddSignal,
                        ivAvatar, ivRank, ivSignalCopy, binding_layoutCommonTitle, llContainer, mTabLayout,
                        mViewPager, tvDesc, tvFollowers, tvFollowing, tvNickname, tvSignalCopy, view);
            }
        }
        // getResourceName gives the qualified name, for example cn.com.torrovo:id/tvFollowers when
        // that label is absent, and concat appends it to the fixed prefix.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
