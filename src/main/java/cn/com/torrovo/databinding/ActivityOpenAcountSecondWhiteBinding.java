/*
 * Binds the activity_open_acount_second_white layout to typed fields. inflate() builds the view
 * tree and passes its root to bind(). bind() looks up each required child by id and throws at the
 * first one that is absent. If all are found, it hands every view to the private constructor. The
 * object only holds view references, and getRoot() returns the same ConstraintLayout that clParent
 * points at.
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

public final class ActivityOpenAcountSecondWhiteBinding implements ViewBinding {
  /**
   * Returned by getRoot(). bind() stores this same object in clParent as well.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clParent;

  /**
   * Holds the binding of the included title layout, not the raw included view.
   */
  @NonNull
  public final IncludeLoginTitleNewBinding loginTitleView;

  @NonNull
  public final RecyclerView mRecyclerView;

  @NonNull
  public final StepOpenAccountView stepView;

  @NonNull
  public final TextView tvAgreement;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvNext;

  @NonNull
  public final TextView tvSecondTitle;

  @NonNull
  public final TextView tvVantageLink;

  /**
   * Private, so instances come only from bind(), after every lookup has produced a non-null view.
   */
  private ActivityOpenAcountSecondWhiteBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clParent, @NonNull IncludeLoginTitleNewBinding loginTitleView,
      @NonNull RecyclerView mRecyclerView, @NonNull StepOpenAccountView stepView,
      @NonNull TextView tvAgreement, @NonNull TextView tvDesc, @NonNull TextView tvNext,
      @NonNull TextView tvSecondTitle, @NonNull TextView tvVantageLink) {
    this.rootView = rootView;
    this.clParent = clParent;
    this.loginTitleView = loginTitleView;
    this.mRecyclerView = mRecyclerView;
    this.stepView = stepView;
    this.tvAgreement = tvAgreement;
    this.tvDesc = tvDesc;
    this.tvNext = tvNext;
    this.tvSecondTitle = tvSecondTitle;
    this.tvVantageLink = tvVantageLink;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Builds the tree with no parent and leaves the root detached for the caller to attach.
   */
  @NonNull
  public static ActivityOpenAcountSecondWhiteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOpenAcountSecondWhiteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes attachToRoot as false so that the parent only supplies layout params. With
    // true, the inflater would return the parent instead of the layout's own root, and bind()
    // would then search the wrong view.
    View root = inflater.inflate(R.layout.activity_open_acount_second_white, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The lookups run in field order, so only the first absent id is reported. findChildViewById
   * searches below rootView, not rootView itself.
   */
  @NonNull
  public static ActivityOpenAcountSecondWhiteBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block with its id for the error message.
    int id;
    missingId: {
      // clParent needs no lookup because it is the root itself. A root of another type fails this
      // cast before any child is searched.
      ConstraintLayout clParent = (ConstraintLayout) rootView;

      id = R.id.loginTitleView;
      View loginTitleView = ViewBindings.findChildViewById(rootView, id);
      if (loginTitleView == null) {
        break missingId;
      }
      IncludeLoginTitleNewBinding binding_loginTitleView = IncludeLoginTitleNewBinding.bind(loginTitleView);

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

      id = R.id.tvAgreement;
      TextView tvAgreement = ViewBindings.findChildViewById(rootView, id);
      if (tvAgreement == null) {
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

      id = R.id.tvVantageLink;
      TextView tvVantageLink = ViewBindings.findChildViewById(rootView, id);
      if (tvVantageLink == null) {
        break missingId;
      }

      // Reached only after all eight lookups succeed. rootView and clParent are passed as the same
      // object.
      return new ActivityOpenAcountSecondWhiteBinding((ConstraintLayout) rootView, clParent,
          binding_loginTitleView, mRecyclerView, stepView, tvAgreement, tvDesc, tvNext,
          tvSecondTitle, tvVantageLink);
    }
    // id still holds the failed lookup. For example, a missing tvNext yields a message ending in
    // id/tvNext.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
