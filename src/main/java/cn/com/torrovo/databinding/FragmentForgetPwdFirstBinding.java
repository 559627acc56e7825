/*
 * Binds the fragment_forget_pwd_first layout: a ConstraintLayout root with sixteen required
 * entries, among them two EditTexts, a TabLayout, two ConstraintLayout Group helpers, two image
 * views, eight TextViews and an included layout. inflate produces the tree and passes it to bind,
 * which resolves each id in field order through one shared id variable and throws
 * NullPointerException naming the first missing one. The included layout is wrapped in its own
 * IncludeLoginTitleNewBinding during the same pass, so this binding holds the nested binding
 * rather than a raw view. Construction happens only after every lookup succeeds.
 */
package cn.com.torrovo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.torrovo.R;
import cn.com.torrovo.common.view.tablayout.TabLayout;

import de.hdodenhof.circleimageview.CircleImageView;

public final class FragmentForgetPwdFirstBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CircleImageView civHeader;

  @NonNull
  public final EditText etEmail;

  @NonNull
  public final EditText etMobile;

  @NonNull
  public final TabLayout forgetPwdTabLayout;

  /**
   * A ConstraintLayout Group applies its visibility to the views it references, so toggling
   * groupEmail or groupPhone changes several views at once; which views belong to each is set in
   * the layout.
   */
  @NonNull
  public final Group groupEmail;

  @NonNull
  public final Group groupPhone;

  @NonNull
  public final ImageFilterView ifvLogo;

  /**
   * Holds a binding object, not a View; the included views are reached through that binding.
   */
  @NonNull
  public final IncludeLoginTitleNewBinding loginTitleView;

  @NonNull
  public final TextView tvAreaCode;

  @NonNull
  public final TextView tvAreaCodeHide;

  @NonNull
  public final TextView tvEmailHide;

  @NonNull
  public final TextView tvLoginType;

  @NonNull
  public final TextView tvMobileHide;

  @NonNull
  public final TextView tvNext;

  @NonNull
  public final TextView tvNickName;

  @NonNull
  public final TextView tvTipDetail;

  /**
   * Private and only called from bind with all sixteen values non-null; the parameter order must
   * match the call in bind, since several share the type TextView and a swap would still compile.
   */
  private FragmentForgetPwdFirstBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircleImageView civHeader, @NonNull EditText etEmail, @NonNull EditText etMobile,
      @NonNull TabLayout forgetPwdTabLayout, @NonNull Group groupEmail, @NonNull Group groupPhone,
      @NonNull ImageFilterView ifvLogo, @NonNull IncludeLoginTitleNewBinding loginTitleView,
      @NonNull TextView tvAreaCode, @NonNull TextView tvAreaCodeHide, @NonNull TextView tvEmailHide,
      @NonNull TextView tvLoginType, @NonNull TextView tvMobileHide, @NonNull TextView tvNext,
      @NonNull TextView tvNickName, @NonNull TextView tvTipDetail) {
    this.rootView = rootView;
    this.civHeader = civHeader;
    this.etEmail = etEmail;
    this.etMobile = etMobile;
    this.forgetPwdTabLayout = forgetPwdTabLayout;
    this.groupEmail = groupEmail;
    this.groupPhone = groupPhone;
    this.ifvLogo = ifvLogo;
    this.loginTitleView = loginTitleView;
    this.tvAreaCode = tvAreaCode;
    this.tvAreaCodeHide = tvAreaCodeHide;
    this.tvEmailHide = tvEmailHide;
    this.tvLoginType = tvLoginType;
    this.tvMobileHide = tvMobileHide;
    this.tvNext = tvNext;
    this.tvNickName = tvNickName;
    this.tvTipDetail = tvTipDetail;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentForgetPwdFirstBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentForgetPwdFirstBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_forget_pwd_first, parent, false);
    // A true attachToParent with a null parent fails at addView with NullPointerException after
    // the inflation has already run.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentForgetPwdFirstBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its resource name.
    int id;
    missingId: {
      // civHeader is tried first, so an empty or wrong tree is reported as missing civHeader even
      // if later ids are absent too.
      id = R.id.civHeader;
      CircleImageView civHeader = ViewBindings.findChildViewById(rootView, id);
      if (civHeader == null) {
        break missingId;
      }

      id = R.id.etEmail;
      EditText etEmail = ViewBindings.findChildViewById(rootView, id);
      if (etEmail == null) {
        break missingId;
      }

      id = R.id.etMobile;
      EditText etMobile = ViewBindings.findChildViewById(rootView, id);
      if (etMobile == null) {
        break missingId;
      }

      id = R.id.forgetPwdTabLayout;
      TabLayout forgetPwdTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (forgetPwdTabLayout == null) {
        break missingId;
      }

      id = R.id.groupEmail;
      Group groupEmail = ViewBindings.findChildViewById(rootView, id);
      if (groupEmail == null) {
        break missingId;
      }

      id = R.id.groupPhone;
      Group groupPhone = ViewBindings.findChildViewById(rootView, id);
      if (groupPhone == null) {
        break missingId;
      }

      id = R.id.ifvLogo;
      ImageFilterView ifvLogo = ViewBindings.findChildViewById(rootView, id);
      if (ifvLogo == null) {
        break missingId;
      }

      // The include is looked up as a plain View because its root type is whatever the included
      // layout declares; only its presence is checked here.
      id = R.id.loginTitleView;
      View loginTitleView = ViewBindings.findChildViewById(rootView, id);
      if (loginTitleView == null) {
        break missingId;
      }
      // The nested bind runs at once, before tvAreaCode and the later ids are checked, so anything
      // it throws surfaces ahead of those lookups; its result replaces the raw View in the
      // constructor call.
      IncludeLoginTitleNewBinding binding_loginTitleView = IncludeLoginTitleNewBinding.bind(loginTitleView);

      id = R.id.tvAreaCode;
      TextView tvAreaCode = ViewBindings.findChildViewById(rootView, id);
      if (tvAreaCode == null) {
        break missingId;
      }

      id = R.id.tvAreaCodeHide;
      TextView tvAreaCodeHide = ViewBindings.findChildViewById(rootView, id);
      if (tvAreaCodeHide == null) {
        break missingId;
      }

      id = R.id.tvEmailHide;
      TextView tvEmailHide = ViewBindings.findChildViewById(rootView, id);
      if (tvEmailHide == null) {
        break missingId;
      }

      id = R.id.tvLoginType;
      TextView tvLoginType = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginType == null) {
        break missingId;
      }

      id = R.id.tvMobileHide;
      TextView tvMobileHide = ViewBindings.findChildViewById(rootView, id);
      if (tvMobileHide == null) {
        break missingId;
      }

      id = R.id.tvNext;
      TextView tvNext = ViewBindings.findChildViewById(rootView, id);
      if (tvNext == null) {
        break missingId;
      }

      id = R.id.tvNickName;
      TextView tvNickName = ViewBindings.findChildViewById(rootView, id);
      if (tvNickName == null) {
        break missingId;
      }

      id = R.id.tvTipDetail;
      TextView tvTipDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvTipDetail == null) {
        break missingId;
      }

      // Argument order follows the constructor, with binding_loginTitleView passed in place of the
      // raw loginTitleView view.
      return new FragmentForgetPwdFirstBinding((ConstraintLayout) rootView, civHeader, etEmail,
          etMobile, forgetPwdTabLayout, groupEmail, groupPhone, ifvLogo, binding_loginTitleView,
          tvAreaCode, tvAreaCodeHide, tvEmailHide, tvLoginType, tvMobileHide, tvNext, tvNickName,
          tvTipDetail);
    }
    // id still holds the value set just before the failed lookup: if every view up to tvMobileHide
    // was found, id is R.id.tvNext and the message ends in id/tvNext.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
