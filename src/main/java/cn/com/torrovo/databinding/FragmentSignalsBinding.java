/*
 * Gives typed access to the views of the fragment_signals layout. Both inflate overloads pass the
 * new root to bind. bind finds each required child by id in a fixed order and builds the binding
 * only if all are present; otherwise it throws a NullPointerException naming the first missing id.
 */
package cn.com.torrovo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.torrovo.R;
import cn.com.torrovo.common.view.system.CustomGestureViewPager;
import cn.com.torrovo.common.view.tablayout.TabLayout;

public final class FragmentSignalsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Wraps the view found under R.id.loginTitleView, turned into its own binding by
   * IncludeMainTitleBinding.bind.
   */
  @NonNull
  public final IncludeMainTitleBinding loginTitleView;

  @NonNull
  public final View mStatusBarView;

  @NonNull
  public final TabLayout mTabLayout;

  @NonNull
  public final CustomGestureViewPager mViewPager;

  private FragmentSignalsBinding(@NonNull LinearLayout rootView,
      @NonNull IncludeMainTitleBinding loginTitleView, @NonNull View mStatusBarView,
      @NonNull TabLayout mTabLayout, @NonNull CustomGestureViewPager mViewPager) {
    this.rootView = rootView;
    this.loginTitleView = loginTitleView;
    this.mStatusBarView = mStatusBarView;
    this.mTabLayout = mTabLayout;
    this.mViewPager = mViewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSignalsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent goes to inflate so the root gets layout params from it. Attaching is done
   * separately, because inflating with attach set to true would return the parent. parent must be
   * non-null when attachToParent is true, since addView is called on it.
   */
  @NonNull
  public static FragmentSignalsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_signals, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSignalsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step sets id before searching, so a break leaves id on the failing view. If
    // mStatusBarView is absent, id holds R.id.mStatusBarView and the message names it.
    missingId: {
      id = R.id.loginTitleView;
      View loginTitleView = ViewBindings.findChildViewById(rootView, id);
      if (loginTitleView == null) {
        break missingId;
      }
      IncludeMainTitleBinding binding_loginTitleView = IncludeMainTitleBinding.bind(loginTitleView);

      id = R.id.mStatusBarView;
      View mStatusBarView = ViewBindings.findChildViewById(rootView, id);
      if (mStatusBarView == null) {
        break missingId;
      }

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

      // The root is cast to LinearLayout, so binding a root of another type throws
      // ClassCastException here.
      return new FragmentSignalsBinding((LinearLayout) rootView, binding_loginTitleView,
          mStatusBarView, mTabLayout, mViewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
