/*
 * Binds the activity_calendar layout: a RelativeLayout root holding an included title, a refresh
 * layout, a list and a filter label. inflate builds the tree and calls bind. bind looks up each of
 * the four children by id and passes them to the private constructor. If any is absent, bind
 * throws with that view's resource name.
 */
package cn.com.torrovo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.torrovo.R;
import com.quavalor.vau.base.ui.widget.system.MyRecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class ActivityCalendarBinding implements ViewBinding {
  /**
   * The root here is a RelativeLayout, so getRoot returns that type and bind's final cast expects
   * it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final IncludeMainTitleBinding loginTitleView;

  /**
   * MyRecyclerView is the app's own list type; the lookup result is assigned straight to it.
   */
  @NonNull
  public final MyRecyclerView mRecyclerView;

  /**
   * SmartRefreshLayout, from the com.scwang smartrefresh library.
   */
  @NonNull
  public final SmartRefreshLayout mRefreshLayout;

  @NonNull
  public final TextView tvFilter;

  private ActivityCalendarBinding(@NonNull RelativeLayout rootView,
      @NonNull IncludeMainTitleBinding loginTitleView, @NonNull MyRecyclerView mRecyclerView,
      @NonNull SmartRefreshLayout mRefreshLayout, @NonNull TextView tvFilter) {
    this.rootView = rootView;
    this.loginTitleView = loginTitleView;
    this.mRecyclerView = mRecyclerView;
    this.mRefreshLayout = mRefreshLayout;
    this.tvFilter = tvFilter;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCalendarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCalendarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching is left to the check below, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_calendar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCalendarBinding bind(@NonNull View rootView) {
    // Every view is required; the first one missing ends in the exception below.
    int id;
    // id always names the most recent lookup, so after a break it identifies the view that was not
    // found.
    missingId: {
      id = R.id.loginTitleView;
      View loginTitleView = ViewBindings.findChildViewById(rootView, id);
      if (loginTitleView == null) {
        break missingId;
      }
      // Stores the included title's nested binding in place of the raw view.
      IncludeMainTitleBinding binding_loginTitleView = IncludeMainTitleBinding.bind(loginTitleView);

      id = R.id.mRecyclerView;
      MyRecyclerView mRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (mRecyclerView == null) {
        break missingId;
      }

      id = R.id.mRefreshLayout;
      SmartRefreshLayout mRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (mRefreshLayout == null) {
        break missingId;
      }

      id = R.id.tvFilter;
      TextView tvFilter = ViewBindings.findChildViewById(rootView, id);
      if (tvFilter == null) {
        break missingId;
      }

      // Reached only when all four lookups succeeded; the root is cast to RelativeLayout here.
      return new ActivityCalendarBinding((RelativeLayout) rootView, binding_loginTitleView,
          mRecyclerView, mRefreshLayout, tvFilter);
    }
    // For example, a missing tvFilter gives a name of the form cn.com.torrovo:id/tvFilter in the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
