/*
 * Holds typed references to the views of the fragment_kline_basic_info layout, whose root is a
 * SmartRefreshLayout, so callers reach each view through a field instead of repeated lookups. The
 * two inflate methods turn the layout resource into a view tree and pass it to bind, which can
 * also be called directly on a tree inflated elsewhere. bind looks up each required id in a fixed
 * order and stops at the first one that is absent, throwing with that id's resource name. Only
 * when every lookup succeeds does it call the private constructor, which just stores the found
 * views.
 */
package com.quavalor.vau.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;

import cn.com.torrovo.skeleton.SkeletonView;

import com.quavalor.vau.trade.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Instances are built only through bind, so every public field refers to a view that was present
 * under the root when bind ran, and the final fields never change afterwards.
 */
public final class FragmentKlineBasicInfoBinding implements ViewBinding {
    /**
     * The same object that bind received, cast to SmartRefreshLayout; getRoot returns it, and
     * refreshLayout holds this identical instance as well.
     */
    @NonNull
    private final SmartRefreshLayout rootView;

    @NonNull
    public final ConstraintLayout clBlockExplorer;

    @NonNull
    public final ConstraintLayout clOfficialWebsite;

    @NonNull
    public final ConstraintLayout clWhitePaper;

    @NonNull
    public final Flow flowOfficialLinks;

    @NonNull
    public final AppCompatImageView ivBlockExplorerChevron;

    @NonNull
    public final AppCompatImageView ivBlockExplorerIcon;

    @NonNull
    public final AppCompatImageView ivOfficialWebsiteChevron;

    @NonNull
    public final AppCompatImageView ivOfficialWebsiteIcon;

    @NonNull
    public final AppCompatImageView ivProductLogo;

    @NonNull
    public final AppCompatImageView ivWhitePaper;

    @NonNull
    public final AppCompatImageView ivWhitePaperIcon;

    /**
     * Not a separate child: bind takes it from the root view itself, so it is the same instance
     * that getRoot returns, and changes made through either reference affect one view.
     */
    @NonNull
    public final SmartRefreshLayout refreshLayout;

    @NonNull
    public final SkeletonView skeletonView;

    @NonNull
    public final TextView tvBaseInfoTitle;

    @NonNull
    public final TextView tvBlockExplorer;

    @NonNull
    public final TextView tvCirculatingSupplyLabel;

    @NonNull
    public final TextView tvCirculatingSupplyValue;

    @NonNull
    public final TextView tvIntroductionBody;

    @NonNull
    public final TextView tvIntroductionTitle;

    @NonNull
    public final TextView tvIssuePrice;

    @NonNull
    public final TextView tvIssuePriceValue;

    @NonNull
    public final TextView tvIssueTime;

    @NonNull
    public final TextView tvIssueTimeValue;

    @NonNull
    public final TextView tvOfficialLinksTitle;

    @NonNull
    public final TextView tvOfficialWebsite;

    @NonNull
    public final TextView tvProductSymbol;

    @NonNull
    public final TextView tvTotalSupplyLabel;

    @NonNull
    public final TextView tvTotalSupplyValue;

    @NonNull
    public final TextView tvWhitePaper;

    /**
     * Only stores references and performs no checks or lookups itself; it relies on bind having
     * already verified that each view exists.
     */
    private FragmentKlineBasicInfoBinding(@NonNull SmartRefreshLayout rootView,
            @NonNull ConstraintLayout clBlockExplorer, @NonNull ConstraintLayout clOfficialWebsite,
            @NonNull ConstraintLayout clWhitePaper, @NonNull Flow flowOfficialLinks,
            @NonNull AppCompatImageView ivBlockExplorerChevron, @NonNull AppCompatImageView ivBlockExplorerIcon,
            @NonNull AppCompatImageView ivOfficialWebsiteChevron,
            @NonNull AppCompatImageView ivOfficialWebsiteIcon, @NonNull AppCompatImageView ivProductLogo,
            @NonNull AppCompatImageView ivWhitePaper, @NonNull AppCompatImageView ivWhitePaperIcon,
            @NonNull SmartRefreshLayout refreshLayout, @NonNull SkeletonView skeletonView,
            @NonNull TextView tvBaseInfoTitle, @NonNull TextView tvBlockExplorer,
            @NonNull TextView tvCirculatingSupplyLabel, @NonNull TextView tvCirculatingSupplyValue,
            @NonNull TextView tvIntroductionBody, @NonNull TextView tvIntroductionTitle,
            @NonNull TextView tvIssuePrice, @NonNull TextView tvIssuePriceValue, @NonNull TextView tvIssueTime,
            @NonNull TextView tvIssueTimeValue, @NonNull TextView tvOfficialLinksTitle,
            @NonNull TextView tvOfficialWebsite, @NonNull TextView tvProductSymbol,
            @NonNull TextView tvTotalSupplyLabel, @NonNull TextView tvTotalSupplyValue,
            @NonNull TextView tvWhitePaper) {
        this.rootView = rootView;
        this.clBlockExplorer = clBlockExplorer;
        this.clOfficialWebsite = clOfficialWebsite;
        this.clWhitePaper = clWhitePaper;
        this.flowOfficialLinks = flowOfficialLinks;
        this.ivBlockExplorerChevron = ivBlockExplorerChevron;
        this.ivBlockExplorerIcon = ivBlockExplorerIcon;
        this.ivOfficialWebsiteChevron = ivOfficialWebsiteChevron;
        this.ivOfficialWebsiteIcon = ivOfficialWebsiteIcon;
        this.ivProductLogo = ivProductLogo;
        this.ivWhitePaper = ivWhitePaper;
        this.ivWhitePaperIcon = ivWhitePaperIcon;
        this.refreshLayout = refreshLayout;
        this.skeletonView = skeletonView;
        this.tvBaseInfoTitle = tvBaseInfoTitle;
        this.tvBlockExplorer = tvBlockExplorer;
        this.tvCirculatingSupplyLabel = tvCirculatingSupplyLabel;
        this.tvCirculatingSupplyValue = tvCirculatingSupplyValue;
        this.tvIntroductionBody = tvIntroductionBody;
        this.tvIntroductionTitle = tvIntroductionTitle;
        this.tvIssuePrice = tvIssuePrice;
        this.tvIssuePriceValue = tvIssuePriceValue;
        this.tvIssueTime = tvIssueTime;
        this.tvIssueTimeValue = tvIssueTimeValue;
        this.tvOfficialLinksTitle = tvOfficialLinksTitle;
        this.tvOfficialWebsite = tvOfficialWebsite;
        this.tvProductSymbol = tvProductSymbol;
        this.tvTotalSupplyLabel = tvTotalSupplyLabel;
        this.tvTotalSupplyValue = tvTotalSupplyValue;
        this.tvWhitePaper = tvWhitePaper;
    }

    /**
     * Returns the root as its concrete SmartRefreshLayout type, narrowing the View return type of
     * the ViewBinding interface so callers need no cast.
     */
    @Override
    @NonNull
    public SmartRefreshLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root's layout attributes produce no layout params until
     * something adds the returned view to a container; the result is detached.
     */
    @NonNull
    public static FragmentKlineBasicInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentKlineBasicInfoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is told never to attach; when attaching is requested it happens in the next
        // step, and bind then runs on the same root either way.
        View root = inflater.inflate(R.layout.fragment_kline_basic_info, parent, false);
        // A true attachToParent with a null parent reaches addView on null and throws
        // NullPointerException, so callers that attach must supply the container.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Works on any view tree inflated from this layout, for example one a fragment inflated before
     * the binding exists. Each required view is searched by id among rootView's descendants, in
     * field order, and cast to its declared type; a view found with the wrong type raises
     * ClassCastException at the cast instead of the missing-view error.
     */
    @NonNull
    public static FragmentKlineBasicInfoBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        // Every lookup assigns id before searching, so when a check breaks out, id still names the
        // view that failed. For example, if clBlockExplorer and clOfficialWebsite are found but
        // clWhitePaper is not, id equals R.id.clWhitePaper when control reaches the throw.
        missingId: {
            id = R.id.clBlockExplorer;
            ConstraintLayout clBlockExplorer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (clBlockExplorer == null) {
                break missingId;
            }

            id = R.id.clOfficialWebsite;
            ConstraintLayout clOfficialWebsite = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (clOfficialWebsite == null) {
                break missingId;
            }

            id = R.id.clWhitePaper;
            ConstraintLayout clWhitePaper = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (clWhitePaper == null) {
                break missingId;
            }

            id = R.id.flowOfficialLinks;
            Flow flowOfficialLinks = (Flow) ViewBindings.findChildViewById(rootView, id);
            if (flowOfficialLinks == null) {
                break missingId;
            }

            id = R.id.ivBlockExplorerChevron;
            AppCompatImageView ivBlockExplorerChevron = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivBlockExplorerChevron == null) {
                break missingId;
            }

            id = R.id.ivBlockExplorerIcon;
            AppCompatImageView ivBlockExplorerIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivBlockExplorerIcon == null) {
                break missingId;
            }

            id = R.id.ivOfficialWebsiteChevron;
            AppCompatImageView ivOfficialWebsiteChevron = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivOfficialWebsiteChevron == null) {
                break missingId;
            }

            id = R.id.ivOfficialWebsiteIcon;
            AppCompatImageView ivOfficialWebsiteIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivOfficialWebsiteIcon == null) {
                break missingId;
            }

            id = R.id.ivProductLogo;
            AppCompatImageView ivProductLogo = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivProductLogo == null) {
                break missingId;
            }

            id = R.id.ivWhitePaper;
            AppCompatImageView ivWhitePaper = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivWhitePaper == null) {
                break missingId;
            }

            id = R.id.ivWhitePaperIcon;
            AppCompatImageView ivWhitePaperIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivWhitePaperIcon == null) {
                break missingId;
            }

            // The refresh layout is the root itself, so it is taken by casting rootView rather
            // than by a child search. If the root is some other type, this cast throws
            // ClassCastException after the eleven lookups above have already succeeded.
            SmartRefreshLayout refreshLayout = (SmartRefreshLayout) rootView;

            // Lookups resume with the remaining children; their order only decides which id is
            // reported when several are missing at once.
            id = R.id.skeletonView;
            SkeletonView skeletonView = (SkeletonView) ViewBindings.findChildViewById(rootView, id);
            if (skeletonView == null) {
                break missingId;
            }

            id = R.id.tvBaseInfoTitle;
            TextView tvBaseInfoTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvBaseInfoTitle == null) {
                break missingId;
            }

            id = R.id.tvBlockExplorer;
            TextView tvBlockExplorer = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvBlockExplorer == null) {
                break missingId;
            }

            id = R.id.tvCirculatingSupplyLabel;
            TextView tvCirculatingSupplyLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvCirculatingSupplyLabel == null) {
                break missingId;
            }

            id = R.id.tvCirculatingSupplyValue;
            TextView tvCirculatingSupplyValue = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvCirculatingSupplyValue == null) {
                break missingId;
            }

            id = R.id.tvIntroductionBody;
            TextView tvIntroductionBody = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvIntroductionBody == null) {
                break missingId;
            }

            id = R.id.tvIntroductionTitle;
            TextView tvIntroductionTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvIntroductionTitle == null) {
                break missingId;
            }

            id = R.id.tvIssuePrice;
            TextView tvIssuePrice = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvIssuePrice == null) {
                break missingId;
            }

            id = R.id.tvIssuePriceValue;
            TextView tvIssuePriceValue = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvIssuePriceValue == null) {
                break missingId;
            }

            id = R.id.tvIssueTime;
            TextView tvIssueTime = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvIssueTime == null) {
                break missingId;
            }

            id = R.id.tvIssueTimeValue;
            TextView tvIssueTimeValue = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvIssueTimeValue == null) {
                break missingId;
            }

            id = R.id.tvOfficialLinksTitle;
            TextView tvOfficialLinksTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvOfficialLinksTitle == null) {
                break missingId;
            }

            id = R.id.tvOfficialWebsite;
            TextView tvOfficialWebsite = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvOfficialWebsite == null) {
                break missingId;
            }

            id = R.id.tvProductSymbol;
            TextView tvProductSymbol = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvProductSymbol == null) {
                break missingId;
            }

            id = R.id.tvTotalSupplyLabel;
            TextView tvTotalSupplyLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvTotalSupplyLabel == null) {
                break missingId;
            }

            id = R.id.tvTotalSupplyValue;
            TextView tvTotalSupplyValue = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvTotalSupplyValue == null) {
                break missingId;
            }

            id = R.id.tvWhitePaper;
            TextView tvWhitePaper = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvWhitePaper == null) {
                break missingId;
            }

            // Reached only when all twenty-eight child lookups succeeded. The root argument and
            // refreshLayout are the same rootView object, cast twice.
            return new FragmentKlineBasicInfoBinding((SmartRefreshLayout) rootView, clBlockExplorer,
                    clOfficialWebsite, clWhitePaper, flowOfficialLinks, ivBlockExplorerChevron,
                    ivBlockExplorerIcon, ivOfficialWebsiteChevron, ivOfficialWebsiteIcon, ivProductLogo,
                    ivWhitePaper, ivWhitePaperIcon, refreshLayout, skeletonView, tvBaseInfoTitle, tvBlockExplorer,
                    tvCirculatingSupplyLabel, tvCirculatingSupplyValue, tvIntroductionBody, tvIntroductionTitle,
                    tvIssuePrice, tvIssuePriceValue, tvIssueTime, tvIssueTimeValue, tvOfficialLinksTitle,
                    tvOfficialWebsite, tvProductSymbol, tvTotalSupplyLabel, tvTotalSupplyValue, tvWhitePaper);
        }
        // Turns the numeric id into its package:type/entry resource name so the message identifies
        // the absent view; getResourceName throws its own exception if the id is unknown to the
        // resources.
        String missingId = rootView.getResources().getResourceName(id);
        // The exception propagates out of bind and so out of both inflate methods, and no binding
        // is returned.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
