/*
 * Gives typed access to the views of the activity_credit_manager layout. Both inflate overloads
 * build the view tree and pass its root to bind, which can also wrap a tree inflated elsewhere.
 * bind finds each required child by ID, stops at the first absent one, and passes the found views
 * to the private constructor. The object keeps those view instances, and getRoot returns the top
 * ConstraintLayout.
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

public final class ActivityCreditManagerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds a binding built from the include's root view, so the title's own child views are reached
   * through it.
   */
  @NonNull
  public final IncludeMainTitleBinding loginTitleView;

  @NonNull
  public final RecyclerView rcyCreditManager;

  @NonNull
  public final TextView tvAddNewCard;

  @NonNull
  public final TextView tvNext;

  private ActivityCreditManagerBinding(@NonNull ConstraintLayout rootView,
      @NonNull IncludeMainTitleBinding loginTitleView, @NonNull RecyclerView rcyCreditManager,
      @NonNull TextView tvAddNewCard, @NonNull TextView tvNext) {
    this.rootView = rootView;
    this.loginTitleView = loginTitleView;
    this.rcyCreditManager = rcyCreditManager;
    this.tvAddNewCard = tvAddNewCard;
    this.tvNext = tvNext;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCreditManagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCreditManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the layout root, which bind needs, rather
    // than the parent. The parent still supplies layout params, and the root is attached by hand
    // below, which throws NullPointerException if attachToParent is true but parent is null.
    View root = inflater.inflate(R.layout.activity_credit_manager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCreditManagerBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the error can name the first missing one.
    int id;
    // Example: if tv_add_new_card is absent, the break skips the constructor, and the message ends
    // in the resource name of R.id.tv_add_new_card in package:id/entry form.
    missingId: {
      id = R.id.login_title_view;
      View loginTitleView = ViewBindings.findChildViewById(rootView, id);
      if (loginTitleView == null) {
        break missingId;
      }
      IncludeMainTitleBinding binding_loginTitleView = IncludeMainTitleBinding.bind(loginTitleView);

      id = R.id.rcy_credit_manager;
      RecyclerView rcyCreditManager = ViewBindings.findChildViewById(rootView, id);
      if (rcyCreditManager == null) {
        break missingId;
      }

      id = R.id.tv_add_new_card;
      TextView tvAddNewCard = ViewBindings.findChildViewById(rootView, id);
      if (tvAddNewCard == null) {
        break missingId;
      }

      id = R.id.tv_next;
      TextView tvNext = ViewBindings.findChildViewById(rootView, id);
      if (tvNext == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the bound root is not a ConstraintLayout.
      return new ActivityCreditManagerBinding((ConstraintLayout) rootView, binding_loginTitleView,
          rcyCreditManager, tvAddNewCard, tvNext);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
