/*
 * Gives typed access to the views of the activity_demo_syn layout: a title bar held as a nested
 * binding, a RecyclerView and a tip TextView. The inflate overloads create the view tree and pass
 * its root to bind. bind finds the three required children by ID and either builds the binding
 * through the private constructor or throws naming the first absent ID.
 */
package cn.com.torrovo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.torrovo.R;

public final class ActivityDemoSynBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final IncludeMainTitleBinding loginTitleView;

  @NonNull
  public final RecyclerView rcyAccountList;

  @NonNull
  public final TextView tvTopTip;

  private ActivityDemoSynBinding(@NonNull ConstraintLayout rootView,
      @NonNull IncludeMainTitleBinding loginTitleView, @NonNull RecyclerView rcyAccountList,
      @NonNull TextView tvTopTip) {
    this.rootView = rootView;
    this.loginTitleView = loginTitleView;
    this.rcyAccountList = rcyAccountList;
    this.tvTopTip = tvTopTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDemoSynBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDemoSynBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the returned view is the layout root for bind. If
    // attachToParent is true and parent is null, addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_demo_syn, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDemoSynBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the error can name the first missing one.
    int id;
    // Example: if rcy_account_list is absent, the title include has already been bound, but the
    // break discards that binding and the message names rcy_account_list.
    missingId: {
      id = R.id.login_title_view;
      View loginTitleView = ViewBindings.findChildViewById(rootView, id);
      if (loginTitleView == null) {
        break missingId;
      }
      IncludeMainTitleBinding binding_loginTitleView = IncludeMainTitleBinding.bind(loginTitleView);

      id = R.id.rcy_account_list;
      RecyclerView rcyAccountList = ViewBindings.findChildViewById(rootView, id);
      if (rcyAccountList == null) {
        break missingId;
      }

      id = R.id.tv_top_tip;
      TextView tvTopTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTopTip == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the bound root is not a ConstraintLayout.
      return new ActivityDemoSynBinding((ConstraintLayout) rootView, binding_loginTitleView,
          rcyAccountList, tvTopTip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
