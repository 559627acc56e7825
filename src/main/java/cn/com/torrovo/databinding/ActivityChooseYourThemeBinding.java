/*
 * Gives typed access to the views of the choose-theme layout: three option rows with their image
 * previews and check boxes, an included title, captions and a next button. Callers either inflate
 * the layout or hand an existing root to bind, and both paths end in bind. bind takes the root as
 * clParent, then looks up seventeen children by id in a fixed order. It builds the instance only
 * if every child is found; otherwise it throws, naming the first missing id. The included title is
 * wrapped by its own binding class, so its inner views are reached through loginTitleView. getRoot
 * returns the root layout for display.
 */
package cn.com.torrovo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.torrovo.R;

import com.google.android.material.checkbox.MaterialCheckBox;

/**
 * Fields are final and set only by the private constructor, which bind calls after confirming that
 * each view exists, so no field is ever null.
 */
public final class ActivityChooseYourThemeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This field is the root layout itself rather than a child found by id, so it refers to the same
   * object that getRoot returns.
   */
  @NonNull
  public final ConstraintLayout clParent;

  @NonNull
  public final ConstraintLayout ctlDark;

  @NonNull
  public final ConstraintLayout ctlFollowSystem;

  @NonNull
  public final ConstraintLayout ctlTint;

  @NonNull
  public final ImageFilterView ifvDark;

  @NonNull
  public final ImageFilterView ifvLogo;

  @NonNull
  public final ImageFilterView ifvTint;

  /**
   * A nested binding for the included title layout; code reaches the title's own views through
   * this object rather than through direct fields here.
   */
  @NonNull
  public final IncludeMainTitleBinding loginTitleView;

  @NonNull
  public final MaterialCheckBox mcbDark;

  @NonNull
  public final MaterialCheckBox mcbFingerprintUnlock;

  @NonNull
  public final MaterialCheckBox mcbLight;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv2;

  @NonNull
  public final TextView tvDark;

  @NonNull
  public final TextView tvFollowSystem;

  @NonNull
  public final TextView tvNext;

  @NonNull
  public final TextView tvTint;

  @NonNull
  public final View view1;

  /**
   * The constructor is private so instances come only from bind, which verifies every argument
   * first; the root appears as both rootView and clParent.
   */
  private ActivityChooseYourThemeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clParent, @NonNull ConstraintLayout ctlDark,
      @NonNull ConstraintLayout ctlFollowSystem, @NonNull ConstraintLayout ctlTint,
      @NonNull ImageFilterView ifvDark, @NonNull ImageFilterView ifvLogo,
      @NonNull ImageFilterView ifvTint, @NonNull IncludeMainTitleBinding loginTitleView,
      @NonNull MaterialCheckBox mcbDark, @NonNull MaterialCheckBox mcbFingerprintUnlock,
      @NonNull MaterialCheckBox mcbLight, @NonNull TextView tv1, @NonNull TextView tv2,
      @NonNull TextView tvDark, @NonNull TextView tvFollowSystem, @NonNull TextView tvNext,
      @NonNull TextView tvTint, @NonNull View view1) {
    this.rootView = rootView;
    this.clParent = clParent;
    this.ctlDark = ctlDark;
    this.ctlFollowSystem = ctlFollowSystem;
    this.ctlTint = ctlTint;
    this.ifvDark = ifvDark;
    this.ifvLogo = ifvLogo;
    this.ifvTint = ifvTint;
    this.loginTitleView = loginTitleView;
    this.mcbDark = mcbDark;
    this.mcbFingerprintUnlock = mcbFingerprintUnlock;
    this.mcbLight = mcbLight;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tvDark = tvDark;
    this.tvFollowSystem = tvFollowSystem;
    this.tvNext = tvNext;
    this.tvTint = tvTint;
    this.view1 = view1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChooseYourThemeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent: the root receives no container layout params and is left detached
    // for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChooseYourThemeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while declining to attach lets the inflater create matching layout
    // params. Attaching is done afterwards, so bind sees the same root either way.
    View root = inflater.inflate(R.layout.activity_choose_your_theme, parent, false);
    if (attachToParent) {
      // A null parent combined with attachToParent set to true throws NullPointerException at this
      // call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChooseYourThemeBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a failed lookup breaks out of the labeled
    // block, the exception message reports exactly that view.
    int id;
    missingId: {
      // The root becomes clParent without any lookup. If the layout's root is not a
      // ConstraintLayout, this cast throws ClassCastException before any child is checked.
      ConstraintLayout clParent = (ConstraintLayout) rootView;

      id = R.id.ctlDark;
      ConstraintLayout ctlDark = ViewBindings.findChildViewById(rootView, id);
      if (ctlDark == null) {
        break missingId;
      }

      id = R.id.ctlFollowSystem;
      ConstraintLayout ctlFollowSystem = ViewBindings.findChildViewById(rootView, id);
      if (ctlFollowSystem == null) {
        break missingId;
      }

      id = R.id.ctlTint;
      ConstraintLayout ctlTint = ViewBindings.findChildViewById(rootView, id);
      if (ctlTint == null) {
        break missingId;
      }

      id = R.id.ifvDark;
      ImageFilterView ifvDark = ViewBindings.findChildViewById(rootView, id);
      if (ifvDark == null) {
        break missingId;
      }

      id = R.id.ifvLogo;
      ImageFilterView ifvLogo = ViewBindings.findChildViewById(rootView, id);
      if (ifvLogo == null) {
        break missingId;
      }

      id = R.id.ifvTint;
      ImageFilterView ifvTint = ViewBindings.findChildViewById(rootView, id);
      if (ifvTint == null) {
        break missingId;
      }

      id = R.id.loginTitleView;
      View loginTitleView = ViewBindings.findChildViewById(rootView, id);
      if (loginTitleView == null) {
        break missingId;
      }
      // The included layout is first found by its include id in this hierarchy and then bound by
      // its own class, so a missing include is reported under the loginTitleView id.
      IncludeMainTitleBinding binding_loginTitleView = IncludeMainTitleBinding.bind(loginTitleView);

      id = R.id.mcbDark;
      MaterialCheckBox mcbDark = ViewBindings.findChildViewById(rootView, id);
      if (mcbDark == null) {
        break missingId;
      }

      id = R.id.mcbFingerprintUnlock;
      MaterialCheckBox mcbFingerprintUnlock = ViewBindings.findChildViewById(rootView, id);
      if (mcbFingerprintUnlock == null) {
        break missingId;
      }

      id = R.id.mcbLight;
      MaterialCheckBox mcbLight = ViewBindings.findChildViewById(rootView, id);
      if (mcbLight == null) {
        break missingId;
      }

      // Views such as tv1, tv2 and view1 are required just like the named ones; if any is removed
      // from the layout, bind fails at this point.
      id = R.id.tv1;
      TextView tv1 = ViewBindings.findChildViewById(rootView, id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv2;
      TextView tv2 = ViewBindings.findChildViewById(rootView, id);
      if (tv2 == null) {
        break missingId;
      }

      id = R.id.tvDark;
      TextView tvDark = ViewBindings.findChildViewById(rootView, id);
      if (tvDark == null) {
        break missingId;
      }

      id = R.id.tvFollowSystem;
      TextView tvFollowSystem = ViewBindings.findChildViewById(rootView, id);
      if (tvFollowSystem == null) {
        break missingId;
      }

      id = R.id.tvNext;
      TextView tvNext = ViewBindings.findChildViewById(rootView, id);
      if (tvNext == null) {
        break missingId;
      }

      id = R.id.tvTint;
      TextView tvTint = ViewBindings.findChildViewById(rootView, id);
      if (tvTint == null) {
        break missingId;
      }

      id = R.id.view1;
      View view1 = ViewBindings.findChildViewById(rootView, id);
      if (view1 == null) {
        break missingId;
      }

      // Reached only after all seventeen lookups succeed. The cast repeats the earlier one and
      // cannot fail here, since the root has already been cast once.
      return new ActivityChooseYourThemeBinding((ConstraintLayout) rootView, clParent, ctlDark,
          ctlFollowSystem, ctlTint, ifvDark, ifvLogo, ifvTint, binding_loginTitleView, mcbDark,
          mcbFingerprintUnlock, mcbLight, tv1, tv2, tvDark, tvFollowSystem, tvNext, tvTint, view1);
    }
    // Builds a readable message from the failed id in package:id/entry form; for example, a
    // missing tvNext ends in id/tvNext.
    String missingId = rootView.getResources().getResourceName(id);
    // A layout that does not match surfaces as a NullPointerException, so any handling for a
    // missing view must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
