/*
 * Binds the fragment_deal_st layout: a ConstraintLayout root and eleven required descendants,
 * including a CustomGestureViewPager, a TabLayout, an ImageView, two TextViews and several
 * containers. inflate builds the tree from the layout and passes it to bind, and bind can also be
 * called directly on a tree inflated elsewhere. bind resolves each id in field order, keeps the
 * last tried id in one shared local, and constructs the binding only once all eleven are found, so
 * callers can use every field without null checks.
 */
package cn.com.torrovo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.torrovo.R;
import cn.com.torrovo.common.view.system.CustomGestureViewPager;
import cn.com.torrovo.common.view.tablayout.TabLayout;

public final class FragmentDealStBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as plain View, so the lookup accepts whatever view class the layout uses for this id.
   */
  @NonNull
  public final View blackSpaceView;

  @NonNull
  public final ConstraintLayout ctlNoMarket;

  @NonNull
  public final CustomGestureViewPager foldContentLayout;

  @NonNull
  public final ImageView ivNoMarket;

  @NonNull
  public final LinearLayout llPattern;

  @NonNull
  public final FrameLayout mFrameLayout;

  @NonNull
  public final LinearLayout mLinearLayout;

  @NonNull
  public final TabLayout mTabLayout;

  @NonNull
  public final ConstraintLayout tabTypeConstraintLayout;

  @NonNull
  public final TextView tvPattern;

  @NonNull
  public final TextView tvRose;

  /**
   * Private; each field is assigned once here and never reassigned, so a binding always points at
   * the views found by the bind call that made it.
   */
  private FragmentDealStBinding(@NonNull ConstraintLayout rootView, @NonNull View blackSpaceView,
      @NonNull ConstraintLayout ctlNoMarket, @NonNull CustomGestureViewPager foldContentLayout,
      @NonNull ImageView ivNoMarket, @NonNull LinearLayout llPattern,
      @NonNull FrameLayout mFrameLayout, @NonNull LinearLayout mLinearLayout,
      @NonNull TabLayout mTabLayout, @NonNull ConstraintLayout tabTypeConstraintLayout,
      @NonNull TextView tvPattern, @NonNull TextView tvRose) {
    this.rootView = rootView;
    this.blackSpaceView = blackSpaceView;
    this.ctlNoMarket = ctlNoMarket;
    this.foldContentLayout = foldContentLayout;
    this.ivNoMarket = ivNoMarket;
    this.llPattern = llPattern;
    this.mFrameLayout = mFrameLayout;
    this.mLinearLayout = mLinearLayout;
    this.mTabLayout = mTabLayout;
    this.tabTypeConstraintLayout = tabTypeConstraintLayout;
    this.tvPattern = tvPattern;
    this.tvRose = tvRose;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDealStBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a standalone tree: no parent and no attaching, so the caller must add getRoot()
    // to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDealStBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_deal_st, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDealStBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its resource name.
    int id;
    // The labeled block lets any failed lookup break out to the shared error path with id still
    // holding the failing id; only full success reaches the return inside the block.
    missingId: {
      // Lookups run in field order, so the first missing one decides the message: if ivNoMarket
      // and tvRose are both absent, id is R.id.ivNoMarket when the break happens and the exception
      // names that id.
      id = R.id.blackSpaceView;
      View blackSpaceView = ViewBindings.findChildViewById(rootView, id);
      if (blackSpaceView == null) {
        break missingId;
      }

      id = R.id.ctlNoMarket;
      ConstraintLayout ctlNoMarket = ViewBindings.findChildViewById(rootView, id);
      if (ctlNoMarket == null) {
        break missingId;
      }

      id = R.id.foldContentLayout;
      CustomGestureViewPager foldContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (foldContentLayout == null) {
        break missingId;
      }

      id = R.id.ivNoMarket;
      ImageView ivNoMarket = ViewBindings.findChildViewById(rootView, id);
      if (ivNoMarket == null) {
        break missingId;
      }

      id = R.id.llPattern;
      LinearLayout llPattern = ViewBindings.findChildViewById(rootView, id);
      if (llPattern == null) {
        break missingId;
      }

      id = R.id.mFrameLayout;
      FrameLayout mFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (mFrameLayout == null) {
        break missingId;
      }

      id = R.id.mLinearLayout;
      LinearLayout mLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (mLinearLayout == null) {
        break missingId;
      }

      id = R.id.mTabLayout;
      TabLayout mTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (mTabLayout == null) {
        break missingId;
      }

      id = R.id.tabTypeConstraintLayout;
      ConstraintLayout tabTypeConstraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabTypeConstraintLayout == null) {
        break missingId;
      }

      id = R.id.tvPattern;
      TextView tvPattern = ViewBindings.findChildViewById(rootView, id);
      if (tvPattern == null) {
        break missingId;
      }

      id = R.id.tvRose;
      TextView tvRose = ViewBindings.findChildViewById(rootView, id);
      if (tvRose == null) {
        break missingId;
      }

      // The root cast comes last, so a missing child is reported before a root that is not a
      // ConstraintLayout would throw ClassCastException.
      return new FragmentDealStBinding((ConstraintLayout) rootView, blackSpaceView, ctlNoMarket,
          foldContentLayout, ivNoMarket, llPattern, mFrameLayout, mLinearLayout, mTabLayout,
          tabTypeConstraintLayout, tvPattern, tvRose);
    }
    // getResourceName turns the integer id back into a package:type/entry string, so a missing
    // tvRose gives a message ending in id/tvRose.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
