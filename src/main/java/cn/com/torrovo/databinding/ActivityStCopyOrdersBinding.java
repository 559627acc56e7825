/*
 * Binds the views of the activity_st_copy_orders layout to typed fields, with the ConstraintLayout
 * root doubling as clParent. inflate builds the layout and passes its root to bind. bind looks up
 * two included layouts, a TabLayout, a CustomGestureViewPager and a text view, in that order. The
 * included views are wrapped in IncludeMainTitleBinding and LayoutFollowInfoBinding, and the first
 * missing view stops the lookups and is reported by id.
 */
package cn.com.torrovo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.torrovo.R;
import cn.com.torrovo.common.view.system.CustomGestureViewPager;
import cn.com.torrovo.common.view.tablayout.TabLayout;

public final class ActivityStCopyOrdersBinding implements ViewBinding {
  /**
   * Same view object as clParent.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clParent;

  @NonNull
  public final IncludeMainTitleBinding layoutCommonTitle;

  @NonNull
  public final LayoutFollowInfoBinding layoutFollowInfo;

  @NonNull
  public final TabLayout mTabLayout;

  @NonNull
  public final CustomGestureViewPager mViewPager;

  @NonNull
  public final TextView tvCopyTrading;

  private ActivityStCopyOrdersBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clParent, @NonNull IncludeMainTitleBinding layoutCommonTitle,
      @NonNull LayoutFollowInfoBinding layoutFollowInfo, @NonNull TabLayout mTabLayout,
      @NonNull CustomGestureViewPager mViewPager, @NonNull TextView tvCopyTrading) {
    this.rootView = rootView;
    this.clParent = clParent;
    this.layoutCommonTitle = layoutCommonTitle;
    this.layoutFollowInfo = layoutFollowInfo;
    this.mTabLayout = mTabLayout;
    this.mViewPager = mViewPager;
    this.tvCopyTrading = tvCopyTrading;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStCopyOrdersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStCopyOrdersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so bind gets this layout's root and not the parent; a true
    // attachToParent then needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_st_copy_orders, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStCopyOrdersBinding bind(@NonNull View rootView) {
    int id;
    // A break from this labeled block carries the failed lookup's id, held in id, to the error
    // below.
    missingId: {
      // clParent is the root itself, taken before any lookup, so it can never be the missing view;
      // the cast fails if the root is not a ConstraintLayout.
      ConstraintLayout clParent = (ConstraintLayout) rootView;

      id = R.id.layoutCommonTitle;
      View layoutCommonTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutCommonTitle == null) {
        break missingId;
      }
      // The included title is found as a plain View and then wrapped in its own binding.
      IncludeMainTitleBinding binding_layoutCommonTitle = IncludeMainTitleBinding.bind(layoutCommonTitle);

      id = R.id.layoutFollowInfo;
      View layoutFollowInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutFollowInfo == null) {
        break missingId;
      }
      LayoutFollowInfoBinding binding_layoutFollowInfo = LayoutFollowInfoBinding.bind(layoutFollowInfo);

      id = R.id.mTabLayout;
      TabLayout mTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (mTabLayout == null) {
        break missingId;
      }

      id = R.id.mViewPager;
      CustomGestureViewPager mViewPager = ViewBindings.findChildViewById(rootView, id);
      if (mViewPager == null) {
        break missingId;
      }

      id = R.id.tvCopyTrading;
      TextView tvCopyTrading = ViewBindings.findChildViewById(rootView, id);
      if (tvCopyTrading == null) {
        break missingId;
      }

      // Reached only when all five lookups succeed.
      return new ActivityStCopyOrdersBinding((ConstraintLayout) rootView, clParent,
          binding_layoutCommonTitle, binding_layoutFollowInfo, mTabLayout, mViewPager,
          tvCopyTrading);
    }
    // For instance, if only mViewPager were absent, the three lookups before it succeed, id
    // becomes R.id.mViewPager, and the message names that resource; tvCopyTrading is never
    // checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
