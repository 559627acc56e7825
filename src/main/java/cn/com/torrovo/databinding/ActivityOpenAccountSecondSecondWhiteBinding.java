/*
 * Binds the activity_open_account_second_second_white layout. inflate builds the tree, and bind
 * collects the title bar binding, the RecyclerView, the step view and three TextViews found under
 * the root, then hands them to the private constructor. clParent is not searched for but taken
 * from the root itself. If any searched id is absent, bind throws with that id's resource name and
 * no binding is created.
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
import cn.com.torrovo.common.view.StepOpenAccountView;

public final class ActivityOpenAccountSecondSecondWhiteBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView, so clParent and getRoot() return one view.
   */
  @NonNull
  public final ConstraintLayout clParent;

  @NonNull
  public final IncludeLoginTitleNewBinding loginTitleView;

  @NonNull
  public final RecyclerView mRecyclerView;

  @NonNull
  public final StepOpenAccountView stepView;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvNext;

  @NonNull
  public final TextView tvSecondTitle;

  private ActivityOpenAccountSecondSecondWhiteBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clParent, @NonNull IncludeLoginTitleNewBinding loginTitleView,
      @NonNull RecyclerView mRecyclerView, @NonNull StepOpenAccountView stepView,
      @NonNull TextView tvDesc, @NonNull TextView tvNext, @NonNull TextView tvSecondTitle) {
    this.rootView = rootView;
    this.clParent = clParent;
    this.loginTitleView = loginTitleView;
    this.mRecyclerView = mRecyclerView;
    this.stepView = stepView;
    this.tvDesc = tvDesc;
    this.tvNext = tvNext;
    this.tvSecondTitle = tvSecondTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOpenAccountSecondSecondWhiteBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater never attaches; parent only supplies layout params. addView runs when
   * attachToParent is true, which requires parent to be non-null.
   */
  @NonNull
  public static ActivityOpenAccountSecondSecondWhiteBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_open_account_second_second_white, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOpenAccountSecondSecondWhiteBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // findChildViewById looks only below the root, so this reference comes from a cast of the
      // root itself. A root that is not a ConstraintLayout throws ClassCastException here, before
      // any child is examined.
      ConstraintLayout clParent = (ConstraintLayout) rootView;

      id = R.id.loginTitleView;
      View loginTitleView = ViewBindings.findChildViewById(rootView, id);
      if (loginTitleView == null) {
        break missingId;
      }
      IncludeLoginTitleNewBinding binding_loginTitleView = IncludeLoginTitleNewBinding.bind(loginTitleView);

      // id is set before each lookup, so a break leaves it naming the failed view. With
      // mRecyclerView and tvDesc both absent, mRecyclerView is reported because it is checked
      // first.
      id = R.id.mRecyclerView;
      RecyclerView mRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (mRecyclerView == null) {
        break missingId;
      }

      id = R.id.stepView;
      StepOpenAccountView stepView = ViewBindings.findChildViewById(rootView, id);
      if (stepView == null) {
        break missingId;
      }

      id = R.id.tvDesc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tvNext;
      TextView tvNext = ViewBindings.findChildViewById(rootView, id);
      if (tvNext == null) {
        break missingId;
      }

      id = R.id.tvSecondTitle;
      TextView tvSecondTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSecondTitle == null) {
        break missingId;
      }

      return new ActivityOpenAccountSecondSecondWhiteBinding((ConstraintLayout) rootView, clParent,
          binding_loginTitleView, mRecyclerView, stepView, tvDesc, tvNext, tvSecondTitle);
    }
    // Converts the failing id to its package:id/name form through the root's Resources for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
