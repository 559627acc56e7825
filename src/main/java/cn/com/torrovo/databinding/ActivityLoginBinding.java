/*
 * Wraps the activity_login layout in typed final fields. inflate builds the view tree and passes
 * its root to bind. bind looks up each required id in a fixed order, stops at the first absent one
 * and throws with its resource name, or else constructs the binding. The root is stored twice, as
 * the private rootView returned by getRoot and as the public loginLayout field, so both refer to
 * the same ConstraintLayout. Fields are set only by the private constructor, so one binding always
 * points at a single inflated tree.
 */
package cn.com.torrovo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.torrovo.R;
import cn.com.torrovo.common.view.NoScrollViewPager;

public final class ActivityLoginBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout ctlOpenDemoAccount;

  @NonNull
  public final ConstraintLayout ctlOpenLiveAccount;

  @NonNull
  public final ImageView flImageView;

  /**
   * Guidelines are bound like any other view and must exist in the layout, or bind throws.
   */
  @NonNull
  public final Guideline guidelineH4;

  @NonNull
  public final Guideline guidelineH64;

  @NonNull
  public final Guideline guidelineH88;

  /**
   * Typed as TextView, and the lookup in bind reads it with the same type, so callers must use it
   * through TextView methods.
   */
  @NonNull
  public final TextView ivBack;

  @NonNull
  public final ImageView ivFaceBookLogin;

  @NonNull
  public final ImageView ivLogo;

  /**
   * Not looked up. bind assigns the root itself here, so this is the same object getRoot returns.
   */
  @NonNull
  public final ConstraintLayout loginLayout;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv3;

  @NonNull
  public final TextView tvLogin;

  @NonNull
  public final TextView tvMsg;

  @NonNull
  public final TextView tvOpenDemoAccount;

  @NonNull
  public final TextView tvOpenLiveAccount;

  /**
   * A view with this id whose class is not NoScrollViewPager or a subclass fails with
   * ClassCastException at the assignment in bind, not with the missing-view message.
   */
  @NonNull
  public final NoScrollViewPager vpTittle;

  private ActivityLoginBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout ctlOpenDemoAccount, @NonNull ConstraintLayout ctlOpenLiveAccount,
      @NonNull ImageView flImageView, @NonNull Guideline guidelineH4,
      @NonNull Guideline guidelineH64, @NonNull Guideline guidelineH88, @NonNull TextView ivBack,
      @NonNull ImageView ivFaceBookLogin, @NonNull ImageView ivLogo,
      @NonNull ConstraintLayout loginLayout, @NonNull TextView tv1, @NonNull TextView tv3,
      @NonNull TextView tvLogin, @NonNull TextView tvMsg, @NonNull TextView tvOpenDemoAccount,
      @NonNull TextView tvOpenLiveAccount, @NonNull NoScrollViewPager vpTittle) {
    this.rootView = rootView;
    this.ctlOpenDemoAccount = ctlOpenDemoAccount;
    this.ctlOpenLiveAccount = ctlOpenLiveAccount;
    this.flImageView = flImageView;
    this.guidelineH4 = guidelineH4;
    this.guidelineH64 = guidelineH64;
    this.guidelineH88 = guidelineH88;
    this.ivBack = ivBack;
    this.ivFaceBookLogin = ivFaceBookLogin;
    this.ivLogo = ivLogo;
    this.loginLayout = loginLayout;
    this.tv1 = tv1;
    this.tv3 = tv3;
    this.tvLogin = tvLogin;
    this.tvMsg = tvMsg;
    this.tvOpenDemoAccount = tvOpenDemoAccount;
    this.tvOpenLiveAccount = tvOpenLiveAccount;
    this.vpTittle = vpTittle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root layout params matching parent. The
    // optional addView below then uses them.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent, because addView is called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id, which is then reported.
    int id;
    missingId: {
      id = R.id.ctl_open_demo_account;
      // The order of these lookups decides which id is reported. If both ctl_open_demo_account and
      // tv_login are absent, only ctl_open_demo_account is named.
      ConstraintLayout ctlOpenDemoAccount = ViewBindings.findChildViewById(rootView, id);
      if (ctlOpenDemoAccount == null) {
        break missingId;
      }

      id = R.id.ctl_open_live_account;
      ConstraintLayout ctlOpenLiveAccount = ViewBindings.findChildViewById(rootView, id);
      if (ctlOpenLiveAccount == null) {
        break missingId;
      }

      id = R.id.flImageView;
      ImageView flImageView = ViewBindings.findChildViewById(rootView, id);
      if (flImageView == null) {
        break missingId;
      }

      id = R.id.guideline_h4;
      Guideline guidelineH4 = ViewBindings.findChildViewById(rootView, id);
      if (guidelineH4 == null) {
        break missingId;
      }

      id = R.id.guideline_h64;
      Guideline guidelineH64 = ViewBindings.findChildViewById(rootView, id);
      if (guidelineH64 == null) {
        break missingId;
      }

      id = R.id.guideline_h88;
      Guideline guidelineH88 = ViewBindings.findChildViewById(rootView, id);
      if (guidelineH88 == null) {
        break missingId;
      }

      id = R.id.iv_back;
      // The view with id iv_back is read into a TextView, matching the field type.
      TextView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivFaceBookLogin;
      ImageView ivFaceBookLogin = ViewBindings.findChildViewById(rootView, id);
      if (ivFaceBookLogin == null) {
        break missingId;
      }

      id = R.id.ivLogo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      // This cast sits in the middle of the chain. The nine lookups before it are checked first,
      // so a missing earlier view is reported before a root of the wrong class. If all nine pass
      // and the root is not a ConstraintLayout, a ClassCastException is thrown here and the
      // remaining seven ids are never checked.
      ConstraintLayout loginLayout = (ConstraintLayout) rootView;

      id = R.id.tv_1;
      TextView tv1 = ViewBindings.findChildViewById(rootView, id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv3;
      TextView tv3 = ViewBindings.findChildViewById(rootView, id);
      if (tv3 == null) {
        break missingId;
      }

      id = R.id.tv_login;
      TextView tvLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvLogin == null) {
        break missingId;
      }

      id = R.id.tvMsg;
      TextView tvMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvMsg == null) {
        break missingId;
      }

      id = R.id.tv_open_demo_account;
      TextView tvOpenDemoAccount = ViewBindings.findChildViewById(rootView, id);
      if (tvOpenDemoAccount == null) {
        break missingId;
      }

      id = R.id.tv_open_live_account;
      TextView tvOpenLiveAccount = ViewBindings.findChildViewById(rootView, id);
      if (tvOpenLiveAccount == null) {
        break missingId;
      }

      id = R.id.vpTittle;
      // Last of the sixteen lookups. Only when it succeeds is the binding built.
      NoScrollViewPager vpTittle = ViewBindings.findChildViewById(rootView, id);
      if (vpTittle == null) {
        break missingId;
      }

      // The root appears twice in this call, once as rootView and once as loginLayout, so both
      // fields alias the same view.
      return new ActivityLoginBinding((ConstraintLayout) rootView, ctlOpenDemoAccount,
          ctlOpenLiveAccount, flImageView, guidelineH4, guidelineH64, guidelineH88, ivBack,
          ivFaceBookLogin, ivLogo, loginLayout, tv1, tv3, tvLogin, tvMsg, tvOpenDemoAccount,
          tvOpenLiveAccount, vpTittle);
    }
    // id is the one that failed. For example, if every lookup through tv3 succeeds and tv_login is
    // absent, id equals R.id.tv_login and the message ends with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
