/*
 * Binds the feedback form layout: it inflates R.layout.activity_feed_back_form, looks up the text
 * field, the included title bar and the submit label by id, and keeps them as final public fields.
 * Both inflate overloads end in bind, which can also be called on a view tree that already exists.
 * If a required view is missing, bind throws a NullPointerException that names its id. The
 * included title is wrapped in its own IncludeMainTitleBinding, so callers reach its children
 * through loginTitleView.
 */
package cn.com.torrovo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.torrovo.R;

public final class ActivityFeedBackFormBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText etFeedBacks;

  @NonNull
  public final IncludeMainTitleBinding loginTitleView;

  @NonNull
  public final TextView tvSubmit;

  /**
   * Only bind calls this, after every view has been found, so no field is ever null.
   */
  private ActivityFeedBackFormBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText etFeedBacks, @NonNull IncludeMainTitleBinding loginTitleView,
      @NonNull TextView tvSubmit) {
    this.rootView = rootView;
    this.etFeedBacks = etFeedBacks;
    this.loginTitleView = loginTitleView;
    this.tvSubmit = tvSubmit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFeedBackFormBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFeedBackFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Because attachToRoot is false, the inflater does not attach the root; a non-null parent only
    // supplies the root's layout params, and attaching is left to the step below.
    View root = inflater.inflate(R.layout.activity_feed_back_form, parent, false);
    if (attachToParent) {
      // If attachToParent is true and parent is null, this call throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFeedBackFormBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id to the exception below.
    int id;
    missingId: {
      id = R.id.et_feedBacks;
      EditText etFeedBacks = ViewBindings.findChildViewById(rootView, id);
      if (etFeedBacks == null) {
        break missingId;
      }

      id = R.id.login_title_view;
      View loginTitleView = ViewBindings.findChildViewById(rootView, id);
      if (loginTitleView == null) {
        break missingId;
      }
      IncludeMainTitleBinding binding_loginTitleView = IncludeMainTitleBinding.bind(loginTitleView);

      id = R.id.tv_submit;
      TextView tvSubmit = ViewBindings.findChildViewById(rootView, id);
      if (tvSubmit == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout; any other root type throws
      // ClassCastException.
      return new ActivityFeedBackFormBinding((ConstraintLayout) rootView, etFeedBacks,
          binding_loginTitleView, tvSubmit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
