/*
 * Binds the account-manager screen: a ConstraintLayout root holding a content LinearLayout, the
 * shared title include, a SmartRefreshLayout, a RecyclerView and five TextViews. Callers get an
 * instance either from one of the inflate overloads, which inflate
 * R.layout.activity_acount_manager detached and optionally add it to a parent, or from bind on an
 * existing tree. bind walks the nine ids in declaration order, binds the include as soon as it is
 * found, and throws a NullPointerException naming the first id it cannot find.
 */
package cn.com.torrovo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.torrovo.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class ActivityAcountManagerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final IncludeMainTitleBinding loginTitleView;

  /**
   * A view from the SmartRefreshLayout library, looked up the same way as the platform views; its
   * field keeps the layout id's m prefix.
   */
  @NonNull
  public final SmartRefreshLayout mRefreshLayout;

  /**
   * Only the RecyclerView itself is bound; no adapter or layout manager is set here.
   */
  @NonNull
  public final RecyclerView rcyAccountList;

  @NonNull
  public final TextView tvHint;

  @NonNull
  public final TextView tvLinkYourAccount;

  @NonNull
  public final TextView tvOpenAccount;

  @NonNull
  public final TextView tvOpenDemoAccount;

  @NonNull
  public final TextView tvOpenStAccount;

  private ActivityAcountManagerBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout llContent, @NonNull IncludeMainTitleBinding loginTitleView,
      @NonNull SmartRefreshLayout mRefreshLayout, @NonNull RecyclerView rcyAccountList,
      @NonNull TextView tvHint, @NonNull TextView tvLinkYourAccount,
      @NonNull TextView tvOpenAccount, @NonNull TextView tvOpenDemoAccount,
      @NonNull TextView tvOpenStAccount) {
    this.rootView = rootView;
    this.llContent = llContent;
    this.loginTitleView = loginTitleView;
    this.mRefreshLayout = mRefreshLayout;
    this.rcyAccountList = rcyAccountList;
    this.tvHint = tvHint;
    this.tvLinkYourAccount = tvLinkYourAccount;
    this.tvOpenAccount = tvOpenAccount;
    this.tvOpenDemoAccount = tvOpenDemoAccount;
    this.tvOpenStAccount = tvOpenStAccount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAcountManagerBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, the one combination of those arguments that can
    // never reach parent.addView with null.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAcountManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_acount_manager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAcountManagerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Nine lookups run in one block; each assigns id first, so the throw after the block reports
    // the view that ended it, e.g. a missing tvHint stops before tvLinkYourAccount.
    missingId: {
      id = R.id.llContent;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.loginTitleView;
      View loginTitleView = ViewBindings.findChildViewById(rootView, id);
      if (loginTitleView == null) {
        break missingId;
      }
      // Wraps the found include view in its own binding before the remaining lookups run.
      IncludeMainTitleBinding binding_loginTitleView = IncludeMainTitleBinding.bind(loginTitleView);

      id = R.id.mRefreshLayout;
      SmartRefreshLayout mRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (mRefreshLayout == null) {
        break missingId;
      }

      id = R.id.rcyAccountList;
      RecyclerView rcyAccountList = ViewBindings.findChildViewById(rootView, id);
      if (rcyAccountList == null) {
        break missingId;
      }

      id = R.id.tvHint;
      TextView tvHint = ViewBindings.findChildViewById(rootView, id);
      if (tvHint == null) {
        break missingId;
      }

      id = R.id.tvLinkYourAccount;
      TextView tvLinkYourAccount = ViewBindings.findChildViewById(rootView, id);
      if (tvLinkYourAccount == null) {
        break missingId;
      }

      id = R.id.tvOpenAccount;
      TextView tvOpenAccount = ViewBindings.findChildViewById(rootView, id);
      if (tvOpenAccount == null) {
        break missingId;
      }

      id = R.id.tvOpenDemoAccount;
      TextView tvOpenDemoAccount = ViewBindings.findChildViewById(rootView, id);
      if (tvOpenDemoAccount == null) {
        break missingId;
      }

      id = R.id.tvOpenStAccount;
      TextView tvOpenStAccount = ViewBindings.findChildViewById(rootView, id);
      if (tvOpenStAccount == null) {
        break missingId;
      }

      // The cast to ConstraintLayout matches the root field's type; calling bind on a root of
      // another type throws ClassCastException.
      return new ActivityAcountManagerBinding((ConstraintLayout) rootView, llContent,
          binding_loginTitleView, mRefreshLayout, rcyAccountList, tvHint, tvLinkYourAccount,
          tvOpenAccount, tvOpenDemoAccount, tvOpenStAccount);
    }
    // Runs only after a break, with id naming the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
