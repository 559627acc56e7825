/*
 * Gives typed access to the contact-us screen's root LinearLayout, a nested title binding and four
 * TextViews, found once rather than on each use. Both inflate overloads inflate
 * R.layout.ac_cs_contactus, optionally add it to a parent and hand the root to bind. bind finds
 * every required child by id and either builds the instance or throws, naming the first absent id.
 */
package cn.com.torrovo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.torrovo.R;

public final class AcCsContactusBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds the binding of the included title layout rather than its raw View, so that layout's
   * children are reached through it.
   */
  @NonNull
  public final IncludeMainTitleBinding loginTitleView;

  @NonNull
  public final TextView tvArea;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvEmail;

  @NonNull
  public final TextView tvTel;

  private AcCsContactusBinding(@NonNull LinearLayout rootView,
      @NonNull IncludeMainTitleBinding loginTitleView, @NonNull TextView tvArea,
      @NonNull TextView tvDate, @NonNull TextView tvEmail, @NonNull TextView tvTel) {
    this.rootView = rootView;
    this.loginTitleView = loginTitleView;
    this.tvArea = tvArea;
    this.tvDate = tvDate;
    this.tvEmail = tvEmail;
    this.tvTel = tvTel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AcCsContactusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AcCsContactusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false still lets parent supply layout params, and keeps the
    // returned view as the layout root that bind expects rather than the parent.
    View root = inflater.inflate(R.layout.ac_cs_contactus, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent fails here with a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AcCsContactusBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step writes id before looking up, so a break leaves id at the first missing view; if
    // tv_date is absent, tv_email and tv_tel are never searched.
    missingId: {
      id = R.id.loginTitleView;
      View loginTitleView = ViewBindings.findChildViewById(rootView, id);
      if (loginTitleView == null) {
        break missingId;
      }
      IncludeMainTitleBinding binding_loginTitleView = IncludeMainTitleBinding.bind(loginTitleView);

      id = R.id.tv_area;
      TextView tvArea = ViewBindings.findChildViewById(rootView, id);
      if (tvArea == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_email;
      TextView tvEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvEmail == null) {
        break missingId;
      }

      id = R.id.tv_tel;
      TextView tvTel = ViewBindings.findChildViewById(rootView, id);
      if (tvTel == null) {
        break missingId;
      }

      return new AcCsContactusBinding((LinearLayout) rootView, binding_loginTitleView, tvArea,
          tvDate, tvEmail, tvTel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
