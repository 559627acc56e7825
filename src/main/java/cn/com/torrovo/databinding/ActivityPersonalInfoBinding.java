/*
 * Binds the personal information form layout, where a header image and a series of row containers
 * each pair with a text view. inflate creates the tree from the layout resource and passes it to
 * bind. bind checks 22 IDs in a fixed order, wraps the title include in its own binding, and only
 * then calls the private constructor, which stores every reference in a final field. The root
 * FrameLayout is held twice: as rootView for getRoot, and as llPersonalInfo, which bind takes
 * straight from the root instead of searching for it. Any absent ID stops the search and raises a
 * NullPointerException naming it.
 */
package cn.com.torrovo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.torrovo.R;

import com.google.android.material.imageview.ShapeableImageView;

/**
 * A view binding class for the layout "activity_personal_info.xml".
 */
public final class ActivityPersonalInfoBinding implements ViewBinding {
  /**
   * Same object as llPersonalInfo; kept private and exposed as a FrameLayout through getRoot.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ShapeableImageView civHeader;

  @NonNull
  public final ImageFilterView ifvArrowRight;

  /**
   * Set from the root itself, so changes to it, such as padding or visibility, act on the whole
   * screen.
   */
  @NonNull
  public final FrameLayout llPersonalInfo;

  /**
   * Binding of the included title bar, built by IncludeMainTitleBinding.bind from the include's
   * root view found in bind.
   */
  @NonNull
  public final IncludeMainTitleBinding loginTitleView;

  @NonNull
  public final LinearLayout rlAddress;

  @NonNull
  public final LinearLayout rlFaceBook;

  @NonNull
  public final LinearLayout rlMail;

  @NonNull
  public final LinearLayout rlPhone;

  @NonNull
  public final LinearLayout rlRealName;

  @NonNull
  public final LinearLayout rlResidence;

  @NonNull
  public final LinearLayout rlSelectBirthday;

  @NonNull
  public final LinearLayout rlSelectName;

  /**
   * Unlike the other rl rows, which are LinearLayouts, this one is a ConstraintLayout. Its
   * declared type here must match the layout, or the assignment in bind fails with a
   * ClassCastException.
   */
  @NonNull
  public final ConstraintLayout rlSelectPhoto;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvBirthday;

  @NonNull
  public final TextView tvFaceBook;

  @NonNull
  public final TextView tvMail;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPhone;

  @NonNull
  public final TextView tvRealName;

  @NonNull
  public final TextView tvResidence;

  @NonNull
  public final TextView tvSave;

  @NonNull
  public final TextView tvSuperviseHint;

  /**
   * Private so that instances come only from bind, after every reference has been checked
   * non-null. The argument order matches the field order.
   */
  private ActivityPersonalInfoBinding(@NonNull FrameLayout rootView,
      @NonNull ShapeableImageView civHeader, @NonNull ImageFilterView ifvArrowRight,
      @NonNull FrameLayout llPersonalInfo, @NonNull IncludeMainTitleBinding loginTitleView,
      @NonNull LinearLayout rlAddress, @NonNull LinearLayout rlFaceBook,
      @NonNull LinearLayout rlMail, @NonNull LinearLayout rlPhone, @NonNull LinearLayout rlRealName,
      @NonNull LinearLayout rlResidence, @NonNull LinearLayout rlSelectBirthday,
      @NonNull LinearLayout rlSelectName, @NonNull ConstraintLayout rlSelectPhoto,
      @NonNull TextView tvAddress, @NonNull TextView tvBirthday, @NonNull TextView tvFaceBook,
      @NonNull TextView tvMail, @NonNull TextView tvName, @NonNull TextView tvPhone,
      @NonNull TextView tvRealName, @NonNull TextView tvResidence, @NonNull TextView tvSave,
      @NonNull TextView tvSuperviseHint) {
    this.rootView = rootView;
    this.civHeader = civHeader;
    this.ifvArrowRight = ifvArrowRight;
    this.llPersonalInfo = llPersonalInfo;
    this.loginTitleView = loginTitleView;
    this.rlAddress = rlAddress;
    this.rlFaceBook = rlFaceBook;
    this.rlMail = rlMail;
    this.rlPhone = rlPhone;
    this.rlRealName = rlRealName;
    this.rlResidence = rlResidence;
    this.rlSelectBirthday = rlSelectBirthday;
    this.rlSelectName = rlSelectName;
    this.rlSelectPhoto = rlSelectPhoto;
    this.tvAddress = tvAddress;
    this.tvBirthday = tvBirthday;
    this.tvFaceBook = tvFaceBook;
    this.tvMail = tvMail;
    this.tvName = tvName;
    this.tvPhone = tvPhone;
    this.tvRealName = tvRealName;
    this.tvResidence = tvResidence;
    this.tvSave = tvSave;
    this.tvSuperviseHint = tvSuperviseHint;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPersonalInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPersonalInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the result is this layout's own FrameLayout root, which bind
    // then casts. parent still supplies the layout params.
    View root = inflater.inflate(R.layout.activity_personal_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPersonalInfoBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to report its resource name.
    int id;
    // Lookups run in the order below, and each sets id before searching. For example, if only
    // tv_save is missing, the first 20 lookups succeed and id holds R.id.tv_save at the break. The
    // exception then reads "Missing required view with ID: " followed by the package-qualified
    // name ending in id/tv_save.
    missingId: {
      id = R.id.civ_header;
      ShapeableImageView civHeader = ViewBindings.findChildViewById(rootView, id);
      if (civHeader == null) {
        break missingId;
      }

      id = R.id.ifv_arrowRight;
      ImageFilterView ifvArrowRight = ViewBindings.findChildViewById(rootView, id);
      if (ifvArrowRight == null) {
        break missingId;
      }

      // Not looked up, because findChildViewById searches only the root's descendants and would
      // not match the root itself, so the root is reused directly as this field.
      FrameLayout llPersonalInfo = (FrameLayout) rootView;

      id = R.id.login_title_view;
      // The include is found as a plain View, since its type comes from the included layout, and
      // is then wrapped in its own binding.
      View loginTitleView = ViewBindings.findChildViewById(rootView, id);
      if (loginTitleView == null) {
        break missingId;
      }
      IncludeMainTitleBinding binding_loginTitleView = IncludeMainTitleBinding.bind(loginTitleView);

      id = R.id.rl_address;
      LinearLayout rlAddress = ViewBindings.findChildViewById(rootView, id);
      if (rlAddress == null) {
        break missingId;
      }

      id = R.id.rl_faceBook;
      LinearLayout rlFaceBook = ViewBindings.findChildViewById(rootView, id);
      if (rlFaceBook == null) {
        break missingId;
      }

      id = R.id.rl_mail;
      LinearLayout rlMail = ViewBindings.findChildViewById(rootView, id);
      if (rlMail == null) {
        break missingId;
      }

      id = R.id.rl_phone;
      LinearLayout rlPhone = ViewBindings.findChildViewById(rootView, id);
      if (rlPhone == null) {
        break missingId;
      }

      id = R.id.rl_realName;
      LinearLayout rlRealName = ViewBindings.findChildViewById(rootView, id);
      if (rlRealName == null) {
        break missingId;
      }

      id = R.id.rl_residence;
      LinearLayout rlResidence = ViewBindings.findChildViewById(rootView, id);
      if (rlResidence == null) {
        break missingId;
      }

      id = R.id.rl_SelectBirthday;
      LinearLayout rlSelectBirthday = ViewBindings.findChildViewById(rootView, id);
      if (rlSelectBirthday == null) {
        break missingId;
      }

      id = R.id.rl_SelectName;
      LinearLayout rlSelectName = ViewBindings.findChildViewById(rootView, id);
      if (rlSelectName == null) {
        break missingId;
      }

      id = R.id.rl_SelectPhoto;
      ConstraintLayout rlSelectPhoto = ViewBindings.findChildViewById(rootView, id);
      if (rlSelectPhoto == null) {
        break missingId;
      }

      id = R.id.tv_address;
      TextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tv_birthday;
      TextView tvBirthday = ViewBindings.findChildViewById(rootView, id);
      if (tvBirthday == null) {
        break missingId;
      }

      id = R.id.tv_faceBook;
      TextView tvFaceBook = ViewBindings.findChildViewById(rootView, id);
      if (tvFaceBook == null) {
        break missingId;
      }

      id = R.id.tv_mail;
      TextView tvMail = ViewBindings.findChildViewById(rootView, id);
      if (tvMail == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_phone;
      TextView tvPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvPhone == null) {
        break missingId;
      }

      id = R.id.tv_realName;
      TextView tvRealName = ViewBindings.findChildViewById(rootView, id);
      if (tvRealName == null) {
        break missingId;
      }

      id = R.id.tv_residence;
      TextView tvResidence = ViewBindings.findChildViewById(rootView, id);
      if (tvResidence == null) {
        break missingId;
      }

      id = R.id.tv_save;
      TextView tvSave = ViewBindings.findChildViewById(rootView, id);
      if (tvSave == null) {
        break missingId;
      }

      // Last check; it runs only when the 21 lookups before it have succeeded.
      id = R.id.tv_superviseHint;
      TextView tvSuperviseHint = ViewBindings.findChildViewById(rootView, id);
      if (tvSuperviseHint == null) {
        break missingId;
      }

      // Reached only when all 22 lookups found a view, so no field of the new binding is null.
      return new ActivityPersonalInfoBinding((FrameLayout) rootView, civHeader, ifvArrowRight,
          llPersonalInfo, binding_loginTitleView, rlAddress, rlFaceBook, rlMail, rlPhone, rlRealName,
          rlResidence, rlSelectBirthday, rlSelectName, rlSelectPhoto, tvAddress, tvBirthday,
          tvFaceBook, tvMail, tvName, tvPhone, tvRealName, tvResidence, tvSave, tvSuperviseHint);
    }
    // Runs only after a break, with id naming the failed lookup. Throwing here instead of
    // returning null means callers never get a partly filled binding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
