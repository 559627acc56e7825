/*
 * Holds direct references to the views of R.layout.activity_filters under a RelativeLayout root:
 * the bottom bar, the included title, two RecyclerViews and the apply label. Callers either
 * inflate the layout through one of the two inflate overloads or pass an existing tree to bind.
 * Every route ends in bind, which looks up each id in a fixed order and either returns a fully
 * populated instance or throws. The fields are final and set once in the private constructor, so
 * an instance never changes which views it refers to.
 */
package cn.com.torrovo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.torrovo.R;

public final class ActivityFiltersBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final IncludeMainTitleBinding loginTitleView;

  @NonNull
  public final RecyclerView mRecyclerViewCountry;

  @NonNull
  public final RecyclerView mRecyclerViewImportance;

  @NonNull
  public final TextView tvApply;

  private ActivityFiltersBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout llBottom,
      @NonNull IncludeMainTitleBinding loginTitleView,
      @NonNull RecyclerView mRecyclerViewCountry, @NonNull RecyclerView mRecyclerViewImportance,
      @NonNull TextView tvApply) {
    this.rootView = rootView;
    this.llBottom = llBottom;
    this.loginTitleView = loginTitleView;
    this.mRecyclerViewCountry = mRecyclerViewCountry;
    this.mRecyclerViewImportance = mRecyclerViewImportance;
    this.tvApply = tvApply;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFiltersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * inflate(inflater) forwards here with a null parent and attachToParent false, and so returns a
   * detached root.
   */
  @NonNull
  public static ActivityFiltersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, parent only supplies layout params to the new root; the root is
    // attached by addView below, and only when asked.
    View root = inflater.inflate(R.layout.activity_filters, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFiltersBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id to the exception below.
    int id;
    // The lookups run in declaration order, so when several views are missing, only the first one
    // (ll_Bottom before login_title_view, and so on) is named in the exception.
    missingId: {
      id = R.id.ll_Bottom;
      LinearLayout llBottom = ViewBindings.findChildViewById(rootView, id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.login_title_view;
      View loginTitleView = ViewBindings.findChildViewById(rootView, id);
      if (loginTitleView == null) {
        break missingId;
      }
      // The title bar comes from an include, so its root view is bound again to reach its own
      // children.
      IncludeMainTitleBinding binding_loginTitleView = IncludeMainTitleBinding.bind(loginTitleView);

      id = R.id.mRecyclerView_Country;
      RecyclerView mRecyclerViewCountry = ViewBindings.findChildViewById(rootView, id);
      if (mRecyclerViewCountry == null) {
        break missingId;
      }

      id = R.id.mRecyclerView_Importance;
      RecyclerView mRecyclerViewImportance = ViewBindings.findChildViewById(rootView, id);
      if (mRecyclerViewImportance == null) {
        break missingId;
      }

      id = R.id.tv_Apply;
      TextView tvApply = ViewBindings.findChildViewById(rootView, id);
      if (tvApply == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException.
      return new ActivityFiltersBinding((RelativeLayout) rootView, llBottom, binding_loginTitleView,
          mRecyclerViewCountry, mRecyclerViewImportance, tvApply);
    }
    // At this point id still holds the last id tried, which is the one that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
