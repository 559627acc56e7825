/*
 * Wraps the about-us layout: a LinearLayout root, the shared title include and four TextViews,
 * each looked up once and stored in a final field. inflate(inflater) delegates with no parent. The
 * three-argument inflate inflates R.layout.activity_about_us detached, adds it to parent on
 * request and passes it to bind, which checks the ids in declaration order and throws a
 * NullPointerException naming the first one not found.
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

public final class ActivityAboutUsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Built by IncludeMainTitleBinding.bind on the include's root, so it is a binding, not a View.
   */
  @NonNull
  public final IncludeMainTitleBinding loginTitleView;

  @NonNull
  public final TextView tvDisclaimer;

  @NonNull
  public final TextView tvLegalDocuments;

  @NonNull
  public final TextView tvPorductIntroduction;

  @NonNull
  public final TextView tvPrivacyPolicy;

  private ActivityAboutUsBinding(@NonNull LinearLayout rootView,
      @NonNull IncludeMainTitleBinding loginTitleView, @NonNull TextView tvDisclaimer,
      @NonNull TextView tvLegalDocuments, @NonNull TextView tvPorductIntroduction,
      @NonNull TextView tvPrivacyPolicy) {
    this.rootView = rootView;
    this.loginTitleView = loginTitleView;
    this.tvDisclaimer = tvDisclaimer;
    this.tvLegalDocuments = tvLegalDocuments;
    this.tvPorductIntroduction = tvPorductIntroduction;
    this.tvPrivacyPolicy = tvPrivacyPolicy;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAboutUsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAboutUsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root passed to bind is the inflated layout itself, since attaching is done by addView
    // rather than by inflate.
    View root = inflater.inflate(R.layout.activity_about_us, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAboutUsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.loginTitleView;
      View loginTitleView = ViewBindings.findChildViewById(rootView, id);
      if (loginTitleView == null) {
        break missingId;
      }
      // The include is bound as soon as it is found, before the TextViews are checked; if a later
      // TextView is missing, bind still throws and this nested binding is discarded.
      IncludeMainTitleBinding binding_loginTitleView = IncludeMainTitleBinding.bind(loginTitleView);

      id = R.id.tvDisclaimer;
      TextView tvDisclaimer = ViewBindings.findChildViewById(rootView, id);
      if (tvDisclaimer == null) {
        break missingId;
      }

      id = R.id.tvLegalDocuments;
      TextView tvLegalDocuments = ViewBindings.findChildViewById(rootView, id);
      if (tvLegalDocuments == null) {
        break missingId;
      }

      id = R.id.tvPorductIntroduction;
      TextView tvPorductIntroduction = ViewBindings.findChildViewById(rootView, id);
      if (tvPorductIntroduction == null) {
        break missingId;
      }

      id = R.id.tvPrivacyPolicy;
      TextView tvPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivacyPolicy == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; a root of another type passed to bind
      // throws ClassCastException here.
      return new ActivityAboutUsBinding((LinearLayout) rootView, binding_loginTitleView,
          tvDisclaimer, tvLegalDocuments, tvPorductIntroduction, tvPrivacyPolicy);
    }
    // getResourceName turns the saved id into its full package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
