/*
 * Gives typed access to R.layout.activity_help: a LinearLayout root that holds the included title
 * bar, a question RecyclerView, a NestedScrollView and a title label. inflate creates the tree and
 * hands it to bind. bind resolves four ids one after another and builds the instance only when all
 * four are present; otherwise it throws and names the first missing id.
 */
package cn.com.torrovo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.torrovo.R;

public final class ActivityHelpBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final IncludeMainTitleBinding loginTitleView;

  @NonNull
  public final RecyclerView questionRecyclerView;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView tvTitleName;

  private ActivityHelpBinding(@NonNull LinearLayout rootView,
      @NonNull IncludeMainTitleBinding loginTitleView,
      @NonNull RecyclerView questionRecyclerView, @NonNull NestedScrollView scrollView,
      @NonNull TextView tvTitleName) {
    this.rootView = rootView;
    this.loginTitleView = loginTitleView;
    this.questionRecyclerView = questionRecyclerView;
    this.scrollView = scrollView;
    this.tvTitleName = tvTitleName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHelpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach the root; attaching is done by hand below, and bind runs on the
    // same root either way.
    View root = inflater.inflate(R.layout.activity_help, parent, false);
    if (attachToParent) {
      // This needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHelpBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id to the exception below.
    int id;
    missingId: {
      id = R.id.login_title_view;
      View loginTitleView = ViewBindings.findChildViewById(rootView, id);
      if (loginTitleView == null) {
        break missingId;
      }
      // The included title bar's root is wrapped by IncludeMainTitleBinding, so callers reach its
      // children through loginTitleView.
      IncludeMainTitleBinding binding_loginTitleView = IncludeMainTitleBinding.bind(loginTitleView);

      id = R.id.question_recyclerView;
      RecyclerView questionRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (questionRecyclerView == null) {
        break missingId;
      }

      // This id constant is read from com.facebook.R rather than from the app's R class, so the
      // lookup uses that class's scrollView value.
      id = com.facebook.R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tv_titleName;
      TextView tvTitleName = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleName == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; any other root type throws ClassCastException.
      return new ActivityHelpBinding((LinearLayout) rootView, binding_loginTitleView,
          questionRecyclerView, scrollView, tvTitleName);
    }
    // getResourceName turns the int id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
