/*
 * Holds typed references to the views of the activity_open_acount_fifth_white layout. The two
 * inflate methods inflate that layout and pass its root to bind. bind finds each required child by
 * id, wraps the included title view in its own binding, and hands everything to the private
 * constructor. A missing child ends binding with a NullPointerException that names its id, so
 * every field of an existing instance is filled. getRoot returns the ConstraintLayout root.
 */
package cn.com.torrovo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.torrovo.R;
import cn.com.torrovo.common.view.StepOpenAccountView;

public final class ActivityOpenAcountFifthWhiteBinding implements ViewBinding {
  /**
   * The layout root stays private and is reached only through getRoot, which is what the
   * ViewBinding interface requires.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final NestedScrollView foldContentLayout;

  @NonNull
  public final View keepOutView;

  /**
   * This is a nested binding for the included title layout, not a View, so its children are
   * reached through this object.
   */
  @NonNull
  public final IncludeLoginTitleNewBinding loginTitleView;

  @NonNull
  public final StepOpenAccountView stepView;

  @NonNull
  public final TextView tvBankStatement;

  @NonNull
  public final TextView tvLetterIssued;

  @NonNull
  public final TextView tvOpenAccountProgressDesc;

  @NonNull
  public final TextView tvSecondTitle;

  @NonNull
  public final TextView tvUtilityBills;

  /**
   * The constructor is private so that bind is the only way to build an instance, which means
   * every argument has already passed its null check there.
   */
  private ActivityOpenAcountFifthWhiteBinding(@NonNull ConstraintLayout rootView,
      @NonNull NestedScrollView foldContentLayout, @NonNull View keepOutView,
      @NonNull IncludeLoginTitleNewBinding loginTitleView, @NonNull StepOpenAccountView stepView,
      @NonNull TextView tvBankStatement, @NonNull TextView tvLetterIssued,
      @NonNull TextView tvOpenAccountProgressDesc, @NonNull TextView tvSecondTitle,
      @NonNull TextView tvUtilityBills) {
    this.rootView = rootView;
    this.foldContentLayout = foldContentLayout;
    this.keepOutView = keepOutView;
    this.loginTitleView = loginTitleView;
    this.stepView = stepView;
    this.tvBankStatement = tvBankStatement;
    this.tvLetterIssued = tvLetterIssued;
    this.tvOpenAccountProgressDesc = tvOpenAccountProgressDesc;
    this.tvSecondTitle = tvSecondTitle;
    this.tvUtilityBills = tvUtilityBills;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOpenAcountFifthWhiteBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOpenAcountFifthWhiteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the parent only supplies layout params and the view is
    // added separately below; if attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.activity_open_acount_fifth_white, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOpenAcountFifthWhiteBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores its id before the search, so after a break, id holds the first view that
    // was not found. The checks run in a fixed order: if both stepView and tvUtilityBills were
    // absent, the message would name stepView, because it is checked first.
    missingId: {
      id = R.id.foldContentLayout;
      NestedScrollView foldContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (foldContentLayout == null) {
        break missingId;
      }

      id = R.id.keepOutView;
      View keepOutView = ViewBindings.findChildViewById(rootView, id);
      if (keepOutView == null) {
        break missingId;
      }

      id = R.id.login_title_view;
      View loginTitleView = ViewBindings.findChildViewById(rootView, id);
      if (loginTitleView == null) {
        break missingId;
      }
      // The nested binding is built only after its include root is found, and it does its own
      // lookups inside that view.
      IncludeLoginTitleNewBinding binding_loginTitleView = IncludeLoginTitleNewBinding.bind(loginTitleView);

      id = R.id.stepView;
      StepOpenAccountView stepView = ViewBindings.findChildViewById(rootView, id);
      if (stepView == null) {
        break missingId;
      }

      id = R.id.tvBankStatement;
      TextView tvBankStatement = ViewBindings.findChildViewById(rootView, id);
      if (tvBankStatement == null) {
        break missingId;
      }

      id = R.id.tvLetterIssued;
      TextView tvLetterIssued = ViewBindings.findChildViewById(rootView, id);
      if (tvLetterIssued == null) {
        break missingId;
      }

      id = R.id.tvOpenAccountProgressDesc;
      TextView tvOpenAccountProgressDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvOpenAccountProgressDesc == null) {
        break missingId;
      }

      id = R.id.tvSecondTitle;
      TextView tvSecondTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSecondTitle == null) {
        break missingId;
      }

      id = R.id.tvUtilityBills;
      TextView tvUtilityBills = ViewBindings.findChildViewById(rootView, id);
      if (tvUtilityBills == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout; any other root type fails here
      // with a ClassCastException.
      return new ActivityOpenAcountFifthWhiteBinding((ConstraintLayout) rootView, foldContentLayout,
          keepOutView, binding_loginTitleView, stepView, tvBankStatement, tvLetterIssued,
          tvOpenAccountProgressDesc, tvSecondTitle, tvUtilityBills);
    }
    // Reached only through a break; the numeric id is turned into its resource name so the
    // exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
