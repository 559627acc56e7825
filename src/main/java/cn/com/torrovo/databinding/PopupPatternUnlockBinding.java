/*
 * Gives typed access to the popup_pattern_unlock layout: three guidelines, a FrameLayout, a plain
 * View, five TextViews, and an included title block exposed as its own nested binding. inflate
 * creates the tree and passes it to bind, which checks ids in a fixed order and throws on the
 * first absent view, so a returned binding has every field set. The nested title binding is built
 * during that walk, so its children are checked before the views that come after it in the
 * sequence.
 */
package cn.com.torrovo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.torrovo.R;

public final class PopupPatternUnlockBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline guidelineV2;

  @NonNull
  public final Guideline guidelineV5;

  @NonNull
  public final Guideline guidelineV8;

  /**
   * Holds the binding of the included layout rather than a view; its root view is reached through
   * that binding's getRoot.
   */
  @NonNull
  public final IncludeMainTitleBinding loginTitleView;

  @NonNull
  public final FrameLayout mFrameLayout;

  /**
   * Typed only as View, so any view class carrying this id is accepted here.
   */
  @NonNull
  public final View mStatusBarView;

  @NonNull
  public final TextView tvConfirmPwd;

  @NonNull
  public final TextView tvEmail;

  @NonNull
  public final TextView tvErrorHint;

  @NonNull
  public final TextView tvForgotPwd;

  @NonNull
  public final TextView tvHint;

  private PopupPatternUnlockBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guidelineV2, @NonNull Guideline guidelineV5, @NonNull Guideline guidelineV8,
      @NonNull IncludeMainTitleBinding loginTitleView, @NonNull FrameLayout mFrameLayout,
      @NonNull View mStatusBarView, @NonNull TextView tvConfirmPwd, @NonNull TextView tvEmail,
      @NonNull TextView tvErrorHint, @NonNull TextView tvForgotPwd, @NonNull TextView tvHint) {
    this.rootView = rootView;
    this.guidelineV2 = guidelineV2;
    this.guidelineV5 = guidelineV5;
    this.guidelineV8 = guidelineV8;
    this.loginTitleView = loginTitleView;
    this.mFrameLayout = mFrameLayout;
    this.mStatusBarView = mStatusBarView;
    this.tvConfirmPwd = tvConfirmPwd;
    this.tvEmail = tvEmail;
    this.tvErrorHint = tvErrorHint;
    this.tvForgotPwd = tvForgotPwd;
    this.tvHint = tvHint;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupPatternUnlockBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupPatternUnlockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against the parent without attaching, so the parent's layout params shape the root;
    // the root is added only when attachToParent is true, and parent must then be non-null.
    View root = inflater.inflate(R.layout.popup_pattern_unlock, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupPatternUnlockBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, and a break skips the return and reaches the
    // throw, so the message reports exactly the view that failed; if the first six views resolve
    // and tvConfirmPwd does not, the text ends in "id/tvConfirmPwd".
    missingId: {
      id = R.id.guideline_v2;
      Guideline guidelineV2 = ViewBindings.findChildViewById(rootView, id);
      if (guidelineV2 == null) {
        break missingId;
      }

      id = R.id.guideline_v5;
      Guideline guidelineV5 = ViewBindings.findChildViewById(rootView, id);
      if (guidelineV5 == null) {
        break missingId;
      }

      id = R.id.guideline_v8;
      Guideline guidelineV8 = ViewBindings.findChildViewById(rootView, id);
      if (guidelineV8 == null) {
        break missingId;
      }

      id = R.id.login_titleView;
      View loginTitleView = ViewBindings.findChildViewById(rootView, id);
      if (loginTitleView == null) {
        break missingId;
      }
      // The included view is bound as soon as it is found, and any exception
      // IncludeMainTitleBinding.bind throws leaves this method before mFrameLayout is looked up.
      IncludeMainTitleBinding binding_loginTitleView = IncludeMainTitleBinding.bind(loginTitleView);

      id = R.id.mFrameLayout;
      FrameLayout mFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (mFrameLayout == null) {
        break missingId;
      }

      id = R.id.mStatusBarView;
      View mStatusBarView = ViewBindings.findChildViewById(rootView, id);
      if (mStatusBarView == null) {
        break missingId;
      }

      id = R.id.tvConfirmPwd;
      TextView tvConfirmPwd = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirmPwd == null) {
        break missingId;
      }

      id = R.id.tvEmail;
      TextView tvEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvEmail == null) {
        break missingId;
      }

      id = R.id.tvErrorHint;
      TextView tvErrorHint = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorHint == null) {
        break missingId;
      }

      id = R.id.tvForgotPwd;
      TextView tvForgotPwd = ViewBindings.findChildViewById(rootView, id);
      if (tvForgotPwd == null) {
        break missingId;
      }

      id = R.id.tvHint;
      TextView tvHint = ViewBindings.findChildViewById(rootView, id);
      if (tvHint == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the root is a ConstraintLayout.
      return new PopupPatternUnlockBinding((ConstraintLayout) rootView, guidelineV2, guidelineV5,
          guidelineV8, binding_loginTitleView, mFrameLayout, mStatusBarView, tvConfirmPwd, tvEmail,
          tvErrorHint, tvForgotPwd, tvHint);
    }
    // getResourceName returns a "package:type/entry" name and throws Resources.NotFoundException
    // for an id these resources do not know.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
