/*
 * Binds the fragment_community_detail layout, a ConstraintLayout holding four ConstraintLayout
 * sections and nine text labels, to typed public fields. inflate loads the layout and forwards its
 * root to bind, and bind may also be called on a root inflated elsewhere. bind searches the
 * thirteen children in a fixed order and stops at the first one absent. Only when all are present
 * does it call the private constructor, so a built binding never holds a null field. getRoot
 * returns the same root that bind received.
 */
package cn.com.torrovo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.torrovo.R;

public final class FragmentCommunityDetailBinding implements ViewBinding {
    public final ConstraintLayout clCurrentValueCount;
    public final ConstraintLayout clReturn;
    public final ConstraintLayout clRiskBand;
    public final ConstraintLayout clTimePeriod;
    /**
     * Typed as ConstraintLayout so getRoot can return it without a cast; the constructor receives
     * it from bind's cast of the passed View.
     */
    private final ConstraintLayout rootView;
    public final TextView tvAssets;
    public final TextView tvAssetsCount;
    public final TextView tvCurrentValue;
    public final TextView tvCurrentValueCount;
    public final TextView tvCurrentValueOrangeCount;
    public final TextView tvDetailReturn;
    public final TextView tvDetailReturnCount;
    public final TextView tvTradesFollowed;
    public final TextView tvTradesFollowedCount;

    /**
     * Private, so the only way to get an instance is through bind, which has already checked each
     * argument for null. Parameter order must match the order in which bind passes its locals:
     * swapping two TextView parameters still compiles and would bind the wrong labels.
     */
    private FragmentCommunityDetailBinding(ConstraintLayout rootView, ConstraintLayout clCurrentValueCount, ConstraintLayout clReturn, ConstraintLayout clRiskBand, ConstraintLayout clTimePeriod, TextView tvAssets, TextView tvAssetsCount, TextView tvCurrentValue, TextView tvCurrentValueCount, TextView tvCurrentValueOrangeCount, TextView tvDetailReturn, TextView tvDetailReturnCount, TextView tvTradesFollowed, TextView tvTradesFollowedCount) {
        this.rootView = rootView;
        this.clCurrentValueCount = clCurrentValueCount;
        this.clReturn = clReturn;
        this.clRiskBand = clRiskBand;
        this.clTimePeriod = clTimePeriod;
        this.tvAssets = tvAssets;
        this.tvAssetsCount = tvAssetsCount;
        this.tvCurrentValue = tvCurrentValue;
        this.tvCurrentValueCount = tvCurrentValueCount;
        this.tvCurrentValueOrangeCount = tvCurrentValueOrangeCount;
        this.tvDetailReturn = tvDetailReturn;
        this.tvDetailReturnCount = tvDetailReturnCount;
        this.tvTradesFollowed = tvTradesFollowed;
        this.tvTradesFollowedCount = tvTradesFollowedCount;
    }

    @Override // androidx.viewbinding.ViewBinding
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static FragmentCommunityDetailBinding inflate(LayoutInflater inflater) {
        // Leaves the root detached and without layout params from a parent, so whoever uses
        // getRoot must attach it.
        return inflate(inflater, null, false);
    }

    public static FragmentCommunityDetailBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // false keeps inflation from attaching, so the returned View is the layout root rather
        // than the parent; that matters because bind casts it to ConstraintLayout. When
        // attachToParent is true, the parent must be non-null for addView.
        View root = inflater.inflate(R.layout.fragment_community_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentCommunityDetailBinding bind(View rootView) {
        // id is updated before each lookup so the exception below reports exactly the view that
        // was missing; if the first six lookups succeed and tvCurrentValue is absent, id holds
        // R.id.tvCurrentValue and the remaining six lookups are skipped.
        int id = R.id.clCurrentValueCount;
        // Each cast assumes the found view has the declared class; a view with the right ID but a
        // different class throws ClassCastException rather than reaching the null check.
        ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.clCurrentValueCount);
        if (constraintLayout != null) {
            id = R.id.clReturn;
            ConstraintLayout constraintLayout2 = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.clReturn);
            if (constraintLayout2 != null) {
                id = R.id.clRiskBand;
                ConstraintLayout constraintLayout3 = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.clRiskBand);
                if (constraintLayout3 != null) {
                    id = R.id.clTimePeriod;
                    ConstraintLayout constraintLayout4 = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.clTimePeriod);
                    if (constraintLayout4 != null) {
                        id = R.id.tvAssets;
                        TextView textView = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvAssets);
                        if (textView != null) {
                            id = R.id.tvAssetsCount;
                            TextView textView2 = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvAssetsCount);
                            if (textView2 != null) {
                                id = R.id.tvCurrentValue;
                                TextView textView3 = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvCurrentValue);
                                if (textView3 != null) {
                                    id = R.id.tvCurrentValueCount;
                                    TextView textView4 = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvCurrentValueCount);
                                    if (textView4 != null) {
                                        id = R.id.tvCurrentValueOrangeCount;
                                        TextView textView5 = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvCurrentValueOrangeCount);
                                        if (textView5 != null) {
                                            id = R.id.tvDetailReturn;
                                            TextView textView6 = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvDetailReturn);
                                            if (textView6 != null) {
                                                id = R.id.tvDetailReturnCount;
                                                TextView textView7 = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvDetailReturnCount);
                                                if (textView7 != null) {
                                                    id = R.id.tvTradesFollowed;
                                                    TextView textView8 = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvTradesFollowed);
                                                    if (textView8 != null) {
                                                        id = R.id.tvTradesFollowedCount;
                                                        TextView textView9 = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvTradesFollowedCount);
                                                        if (textView9 != null) {
                                                            // Locals map to fields by position: constraintLayout
                                                            // through constraintLayout4 are clCurrentValueCount,
                                                            // clReturn, clRiskBand and clTimePeriod, and
                                                            // textView through textView9 follow the field order
                                                            // from tvAssets to tvTradesFollowedCount.
                                                            return new FragmentCommunityDetailBinding((ConstraintLayout) rootView, constraintLayout, constraintLayout2, constraintLayout3, constraintLayout4, textView, textView2, textView3, textView4, textView5, textView6, textView7, textView8, textView9);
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
            }
        }
        // Reached only when one lookup returned null, since every success path returns above; the
        // exception is a NullPointerException carrying the resource name of the missing view.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
