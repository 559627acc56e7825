/*
 * Binds the activity_product_list layout to typed references. inflate builds the view tree from
 * the layout resource and hands its root to bind. bind looks up ten child views by ID, wraps the
 * included title bar in an IncludeMainTitleBinding, and stores everything in final fields. A
 * binding exists only if every required view is found; otherwise bind throws.
 */
package cn.com.torrovo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.torrovo.R;
import cn.com.torrovo.common.view.system.CustomGestureViewPager;
import cn.com.torrovo.common.view.tablayout.TabLayout;

public final class ActivityProductListBinding implements ViewBinding {
  /**
   * Root of the inflated tree; bind casts the view it receives to ConstraintLayout, so a layout
   * with another root type fails there with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText etInput;

  @NonNull
  public final ImageView ivClearEditText;

  /**
   * Holds a nested binding for the included title bar rather than a raw view, so the title bar's
   * own children are reached through this object.
   */
  @NonNull
  public final IncludeMainTitleBinding loginTitleView;

  @NonNull
  public final RecyclerView mRecyclerViewResult;

  @NonNull
  public final TabLayout mTabLayout;

  @NonNull
  public final CustomGestureViewPager mViewPager;

  @NonNull
  public final LinearLayout noResultLinearLayout;

  @NonNull
  public final LinearLayout resultLinearLayout;

  @NonNull
  public final RelativeLayout rlInput;

  @NonNull
  public final TextView tvWhoops;

  private ActivityProductListBinding(@NonNull ConstraintLayout rootView, @NonNull EditText etInput,
      @NonNull ImageView ivClearEditText, @NonNull IncludeMainTitleBinding loginTitleView,
      @NonNull RecyclerView mRecyclerViewResult, @NonNull TabLayout mTabLayout,
      @NonNull CustomGestureViewPager mViewPager, @NonNull LinearLayout noResultLinearLayout,
      @NonNull LinearLayout resultLinearLayout, @NonNull RelativeLayout rlInput,
      @NonNull TextView tvWhoops) {
    this.rootView = rootView;
    this.etInput = etInput;
    this.ivClearEditText = ivClearEditText;
    this.loginTitleView = loginTitleView;
    this.mRecyclerViewResult = mRecyclerViewResult;
    this.mTabLayout = mTabLayout;
    this.mViewPager = mViewPager;
    this.noResultLinearLayout = noResultLinearLayout;
    this.resultLinearLayout = resultLinearLayout;
    this.rlInput = rlInput;
    this.tvWhoops = tvWhoops;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityProductListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is attached
    // nowhere until the caller places getRoot().
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityProductListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false for attaching, so inflate returns the layout's own root rather than the
    // parent. The parent only supplies layout params here, and attaching happens by hand below.
    View root = inflater.inflate(R.layout.activity_product_list, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityProductListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores the ID before its lookup, so a break leaves id holding the first view not
    // found. For example, if etInput and ivClearEditText are found but loginTitleView is absent,
    // no later lookup runs and the message names loginTitleView.
    missingId: {
      id = R.id.etInput;
      EditText etInput = ViewBindings.findChildViewById(rootView, id);
      if (etInput == null) {
        break missingId;
      }

      id = R.id.iv_clear_editText;
      ImageView ivClearEditText = ViewBindings.findChildViewById(rootView, id);
      if (ivClearEditText == null) {
        break missingId;
      }

      id = R.id.loginTitleView;
      // Looked up as a plain View because it is an include; IncludeMainTitleBinding.bind then
      // resolves the title bar's own children.
      View loginTitleView = ViewBindings.findChildViewById(rootView, id);
      if (loginTitleView == null) {
        break missingId;
      }
      IncludeMainTitleBinding binding_loginTitleView = IncludeMainTitleBinding.bind(loginTitleView);

      id = R.id.mRecyclerView_Result;
      RecyclerView mRecyclerViewResult = ViewBindings.findChildViewById(rootView, id);
      if (mRecyclerViewResult == null) {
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

      id = R.id.no_result_linear_layout;
      LinearLayout noResultLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (noResultLinearLayout == null) {
        break missingId;
      }

      id = R.id.result_linear_layout;
      LinearLayout resultLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (resultLinearLayout == null) {
        break missingId;
      }

      id = R.id.rlInput;
      RelativeLayout rlInput = ViewBindings.findChildViewById(rootView, id);
      if (rlInput == null) {
        break missingId;
      }

      id = R.id.tvWhoops;
      TextView tvWhoops = ViewBindings.findChildViewById(rootView, id);
      if (tvWhoops == null) {
        break missingId;
      }

      return new ActivityProductListBinding((ConstraintLayout) rootView, etInput, ivClearEditText,
          binding_loginTitleView, mRecyclerViewResult, mTabLayout, mViewPager, noResultLinearLayout,
          resultLinearLayout, rlInput, tvWhoops);
    }
    // Reached only through a break; the resource name turns the numeric ID into readable text for
    // the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
