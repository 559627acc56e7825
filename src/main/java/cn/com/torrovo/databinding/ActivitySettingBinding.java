/*
 * Builds typed references to the settings screen's views so callers need no findViewById calls.
 * inflate expands R.layout.activity_setting and hands its root to bind. bind looks up each
 * required descendant by id, wraps the included title layout in its own IncludeMainTitleBinding,
 * and passes everything to the private constructor. The result holds final references that never
 * change after construction. A missing view stops bind with a NullPointerException naming the
 * first absent id, so no partly filled binding is ever returned.
 */
package cn.com.torrovo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.torrovo.R;

/**
 * The private constructor means instances come only from inflate or bind, and both paths end in
 * bind's checks.
 */
public final class ActivitySettingBinding implements ViewBinding {
  /**
   * The top ConstraintLayout of the hierarchy. It is kept private and reached through getRoot,
   * while the child fields below are public.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout ctlLanguage;

  @NonNull
  public final ConstraintLayout ctlTheme;

  @NonNull
  public final ImageFilterView ifvLanguage;

  @NonNull
  public final ImageFilterView ifvTheme;

  @NonNull
  public final ImageView ivVersionNew;

  /**
   * Holds a nested binding, not a raw view: the included title layout's own views are reached
   * through this object rather than through fields of this class.
   */
  @NonNull
  public final IncludeMainTitleBinding loginTitleView;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView tvAboutUS;

  @NonNull
  public final TextView tvAboutUSValue;

  @NonNull
  public final TextView tvClearCache;

  @NonNull
  public final TextView tvClearCacheValue;

  @NonNull
  public final TextView tvDisclaimer;

  @NonNull
  public final TextView tvFeedbackSettings;

  @NonNull
  public final TextView tvFeedbackValue;

  @NonNull
  public final TextView tvJournalSettings;

  @NonNull
  public final TextView tvJournalValue;

  @NonNull
  public final TextView tvLanguage;

  @NonNull
  public final TextView tvLanguageValue;

  @NonNull
  public final TextView tvLegalDocuments;

  @NonNull
  public final TextView tvLogout;

  @NonNull
  public final TextView tvPersonalInformation;

  @NonNull
  public final TextView tvPersonalInformationValue;

  @NonNull
  public final TextView tvPrivacyPolicy;

  @NonNull
  public final TextView tvSecuritySettings;

  @NonNull
  public final TextView tvSecuritySettingsValue;

  @NonNull
  public final TextView tvTheme;

  @NonNull
  public final TextView tvThemeValue;

  @NonNull
  public final TextView tvUpdate;

  @NonNull
  public final TextView tvUpdateValue;

  /**
   * The view* fields are typed as plain View, so calling widget-specific methods on them needs a
   * cast by the caller.
   */
  @NonNull
  public final View viewAboutUS;

  @NonNull
  public final View viewClearCache;

  @NonNull
  public final View viewDisclaimer;

  @NonNull
  public final View viewFastClose;

  @NonNull
  public final View viewFeedback;

  @NonNull
  public final View viewJournal;

  @NonNull
  public final View viewLanguage;

  @NonNull
  public final View viewLegalDocuments;

  @NonNull
  public final View viewPersonalInformation;

  @NonNull
  public final View viewPrivacyPolicy;

  @NonNull
  public final View viewTheme;

  @NonNull
  public final View viewUpdate;

  /**
   * bind has already checked every argument for null, so the constructor only stores them. The
   * parameter order must match the argument order in bind's final return, because many parameters
   * share a type and a swap would still compile.
   */
  private ActivitySettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout ctlLanguage, @NonNull ConstraintLayout ctlTheme,
      @NonNull ImageFilterView ifvLanguage, @NonNull ImageFilterView ifvTheme,
      @NonNull ImageView ivVersionNew, @NonNull IncludeMainTitleBinding loginTitleView,
      @NonNull NestedScrollView scrollView, @NonNull TextView tvAboutUS,
      @NonNull TextView tvAboutUSValue, @NonNull TextView tvClearCache,
      @NonNull TextView tvClearCacheValue, @NonNull TextView tvDisclaimer,
      @NonNull TextView tvFeedbackSettings, @NonNull TextView tvFeedbackValue,
      @NonNull TextView tvJournalSettings, @NonNull TextView tvJournalValue,
      @NonNull TextView tvLanguage, @NonNull TextView tvLanguageValue,
      @NonNull TextView tvLegalDocuments, @NonNull TextView tvLogout,
      @NonNull TextView tvPersonalInformation, @NonNull TextView tvPersonalInformationValue,
      @NonNull TextView tvPrivacyPolicy, @NonNull TextView tvSecuritySettings,
      @NonNull TextView tvSecuritySettingsValue, @NonNull TextView tvTheme,
      @NonNull TextView tvThemeValue, @NonNull TextView tvUpdate, @NonNull TextView tvUpdateValue,
      @NonNull View viewAboutUS, @NonNull View viewClearCache, @NonNull View viewDisclaimer,
      @NonNull View viewFastClose, @NonNull View viewFeedback, @NonNull View viewJournal,
      @NonNull View viewLanguage, @NonNull View viewLegalDocuments,
      @NonNull View viewPersonalInformation, @NonNull View viewPrivacyPolicy, @NonNull View viewTheme,
      @NonNull View viewUpdate) {
    // Each field keeps a reference to a live view in the inflated tree, so changes made through a
    // field show on screen directly.
    this.rootView = rootView;
    this.ctlLanguage = ctlLanguage;
    this.ctlTheme = ctlTheme;
    this.ifvLanguage = ifvLanguage;
    this.ifvTheme = ifvTheme;
    this.ivVersionNew = ivVersionNew;
    this.loginTitleView = loginTitleView;
    this.scrollView = scrollView;
    this.tvAboutUS = tvAboutUS;
    this.tvAboutUSValue = tvAboutUSValue;
    this.tvClearCache = tvClearCache;
    this.tvClearCacheValue = tvClearCacheValue;
    this.tvDisclaimer = tvDisclaimer;
    this.tvFeedbackSettings = tvFeedbackSettings;
    this.tvFeedbackValue = tvFeedbackValue;
    this.tvJournalSettings = tvJournalSettings;
    this.tvJournalValue = tvJournalValue;
    this.tvLanguage = tvLanguage;
    this.tvLanguageValue = tvLanguageValue;
    this.tvLegalDocuments = tvLegalDocuments;
    this.tvLogout = tvLogout;
    this.tvPersonalInformation = tvPersonalInformation;
    this.tvPersonalInformationValue = tvPersonalInformationValue;
    this.tvPrivacyPolicy = tvPrivacyPolicy;
    this.tvSecuritySettings = tvSecuritySettings;
    this.tvSecuritySettingsValue = tvSecuritySettingsValue;
    this.tvTheme = tvTheme;
    this.tvThemeValue = tvThemeValue;
    this.tvUpdate = tvUpdate;
    this.tvUpdateValue = tvUpdateValue;
    this.viewAboutUS = viewAboutUS;
    this.viewClearCache = viewClearCache;
    this.viewDisclaimer = viewDisclaimer;
    this.viewFastClose = viewFastClose;
    this.viewFeedback = viewFeedback;
    this.viewJournal = viewJournal;
    this.viewLanguage = viewLanguage;
    this.viewLegalDocuments = viewLegalDocuments;
    this.viewPersonalInformation = viewPersonalInformation;
    this.viewPrivacyPolicy = viewPrivacyPolicy;
    this.viewTheme = viewTheme;
    this.viewUpdate = viewUpdate;
  }

  /**
   * Returns the same object bind received as rootView. After inflate, it is attached to the parent
   * only if attachToParent was true.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no parent-derived layout params and stays detached
   * until the caller adds it somewhere.
   */
  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the inflater returns the layout's own root rather than the
    // parent. A non-null parent is still used to build the root's layout params.
    View root = inflater.inflate(R.layout.activity_setting, parent, false);
    // When attachToParent is true, parent must be non-null because addView is called on it
    // directly. The root is added before bind runs, so if a view is missing the exception is
    // thrown with the root already in the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Requires rootView to be a ConstraintLayout that contains every required id somewhere below it.
   * It can be called on a tree inflated elsewhere, and it is also how both inflate overloads
   * finish.
   */
  @NonNull
  public static ActivitySettingBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.ctlLanguage;
      // findChildViewById searches only beneath rootView and skips the root itself. Its generic
      // return is cast at the assignment, so a view with the right id but the wrong class throws
      // ClassCastException rather than breaking out.
      ConstraintLayout ctlLanguage = ViewBindings.findChildViewById(rootView, id);
      if (ctlLanguage == null) {
        break missingId;
      }

      id = R.id.ctlTheme;
      ConstraintLayout ctlTheme = ViewBindings.findChildViewById(rootView, id);
      if (ctlTheme == null) {
        break missingId;
      }

      id = R.id.ifvLanguage;
      ImageFilterView ifvLanguage = ViewBindings.findChildViewById(rootView, id);
      if (ifvLanguage == null) {
        break missingId;
      }

      id = R.id.ifvTheme;
      ImageFilterView ifvTheme = ViewBindings.findChildViewById(rootView, id);
      if (ifvTheme == null) {
        break missingId;
      }

      id = R.id.ivVersionNew;
      ImageView ivVersionNew = ViewBindings.findChildViewById(rootView, id);
      if (ivVersionNew == null) {
        break missingId;
      }

      // The include is fetched as a plain View and then bound by IncludeMainTitleBinding.bind. Any
      // exception from that call propagates at once, before scrollView and the later ids are
      // checked.
      id = R.id.loginTitleView;
      View loginTitleView = ViewBindings.findChildViewById(rootView, id);
      if (loginTitleView == null) {
        break missingId;
      }
      IncludeMainTitleBinding binding_loginTitleView = IncludeMainTitleBinding.bind(loginTitleView);

      // Lookups run in a fixed order and stop at the first failure. If tvUpdate and viewUpdate are
      // both absent, only tvUpdate is reported.
      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tvAboutUS;
      TextView tvAboutUS = ViewBindings.findChildViewById(rootView, id);
      if (tvAboutUS == null) {
        break missingId;
      }

      id = R.id.tvAboutUSValue;
      TextView tvAboutUSValue = ViewBindings.findChildViewById(rootView, id);
      if (tvAboutUSValue == null) {
        break missingId;
      }

      id = R.id.tvClearCache;
      TextView tvClearCache = ViewBindings.findChildViewById(rootView, id);
      if (tvClearCache == null) {
        break missingId;
      }

      id = R.id.tvClearCacheValue;
      TextView tvClearCacheValue = ViewBindings.findChildViewById(rootView, id);
      if (tvClearCacheValue == null) {
        break missingId;
      }

      id = R.id.tvDisclaimer;
      TextView tvDisclaimer = ViewBindings.findChildViewById(rootView, id);
      if (tvDisclaimer == null) {
        break missingId;
      }

      id = R.id.tvFeedbackSettings;
      TextView tvFeedbackSettings = ViewBindings.findChildViewById(rootView, id);
      if (tvFeedbackSettings == null) {
        break missingId;
      }

      id = R.id.tvFeedbackValue;
      TextView tvFeedbackValue = ViewBindings.findChildViewById(rootView, id);
      if (tvFeedbackValue == null) {
        break missingId;
      }

      id = R.id.tvJournalSettings;
      TextView tvJournalSettings = ViewBindings.findChildViewById(rootView, id);
      if (tvJournalSettings == null) {
        break missingId;
      }

      id = R.id.tvJournalValue;
      TextView tvJournalValue = ViewBindings.findChildViewById(rootView, id);
      if (tvJournalValue == null) {
        break missingId;
      }

      id = R.id.tvLanguage;
      TextView tvLanguage = ViewBindings.findChildViewById(rootView, id);
      if (tvLanguage == null) {
        break missingId;
      }

      id = R.id.tvLanguageValue;
      TextView tvLanguageValue = ViewBindings.findChildViewById(rootView, id);
      if (tvLanguageValue == null) {
        break missingId;
      }

      id = R.id.tvLegalDocuments;
      TextView tvLegalDocuments = ViewBindings.findChildViewById(rootView, id);
      if (tvLegalDocuments == null) {
        break missingId;
      }

      // tvLogout sits in the same sequence as every other required view, so its absence fails the
      // whole bind just as a missing list row would.
      id = R.id.tvLogout;
      TextView tvLogout = ViewBindings.findChildViewById(rootView, id);
      if (tvLogout == null) {
        break missingId;
      }

      id = R.id.tvPersonalInformation;
      TextView tvPersonalInformation = ViewBindings.findChildViewById(rootView, id);
      if (tvPersonalInformation == null) {
        break missingId;
      }

      id = R.id.tvPersonalInformationValue;
      TextView tvPersonalInformationValue = ViewBindings.findChildViewById(rootView, id);
      if (tvPersonalInformationValue == null) {
        break missingId;
      }

      id = R.id.tvPrivacyPolicy;
      TextView tvPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.tvSecuritySettings;
      TextView tvSecuritySettings = ViewBindings.findChildViewById(rootView, id);
      if (tvSecuritySettings == null) {
        break missingId;
      }

      id = R.id.tvSecuritySettingsValue;
      TextView tvSecuritySettingsValue = ViewBindings.findChildViewById(rootView, id);
      if (tvSecuritySettingsValue == null) {
        break missingId;
      }

      id = R.id.tvTheme;
      TextView tvTheme = ViewBindings.findChildViewById(rootView, id);
      if (tvTheme == null) {
        break missingId;
      }

      id = R.id.tvThemeValue;
      TextView tvThemeValue = ViewBindings.findChildViewById(rootView, id);
      if (tvThemeValue == null) {
        break missingId;
      }

      id = R.id.tvUpdate;
      TextView tvUpdate = ViewBindings.findChildViewById(rootView, id);
      if (tvUpdate == null) {
        break missingId;
      }

      id = R.id.tvUpdateValue;
      TextView tvUpdateValue = ViewBindings.findChildViewById(rootView, id);
      if (tvUpdateValue == null) {
        break missingId;
      }

      // Because these are looked up as View, any widget type carrying the id passes. Only the
      // typed lookups above can fail on class.
      id = R.id.viewAboutUS;
      View viewAboutUS = ViewBindings.findChildViewById(rootView, id);
      if (viewAboutUS == null) {
        break missingId;
      }

      id = R.id.viewClearCache;
      View viewClearCache = ViewBindings.findChildViewById(rootView, id);
      if (viewClearCache == null) {
        break missingId;
      }

      id = R.id.viewDisclaimer;
      View viewDisclaimer = ViewBindings.findChildViewById(rootView, id);
      if (viewDisclaimer == null) {
        break missingId;
      }

      // viewFastClose follows the same rule as the other view* fields: it must exist, or bind
      // throws with its name.
      id = R.id.viewFastClose;
      View viewFastClose = ViewBindings.findChildViewById(rootView, id);
      if (viewFastClose == null) {
        break missingId;
      }

      id = R.id.viewFeedback;
      View viewFeedback = ViewBindings.findChildViewById(rootView, id);
      if (viewFeedback == null) {
        break missingId;
      }

      id = R.id.viewJournal;
      View viewJournal = ViewBindings.findChildViewById(rootView, id);
      if (viewJournal == null) {
        break missingId;
      }

      id = R.id.viewLanguage;
      View viewLanguage = ViewBindings.findChildViewById(rootView, id);
      if (viewLanguage == null) {
        break missingId;
      }

      id = R.id.viewLegalDocuments;
      View viewLegalDocuments = ViewBindings.findChildViewById(rootView, id);
      if (viewLegalDocuments == null) {
        break missingId;
      }

      id = R.id.viewPersonalInformation;
      View viewPersonalInformation = ViewBindings.findChildViewById(rootView, id);
      if (viewPersonalInformation == null) {
        break missingId;
      }

      id = R.id.viewPrivacyPolicy;
      View viewPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (viewPrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.viewTheme;
      View viewTheme = ViewBindings.findChildViewById(rootView, id);
      if (viewTheme == null) {
        break missingId;
      }

      id = R.id.viewUpdate;
      View viewUpdate = ViewBindings.findChildViewById(rootView, id);
      if (viewUpdate == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The cast of rootView throws ClassCastException
      // if the layout's root is not a ConstraintLayout, even when all children are present.
      return new ActivitySettingBinding((ConstraintLayout) rootView, ctlLanguage, ctlTheme,
          ifvLanguage, ifvTheme, ivVersionNew, binding_loginTitleView, scrollView, tvAboutUS,
          tvAboutUSValue, tvClearCache, tvClearCacheValue, tvDisclaimer, tvFeedbackSettings,
          tvFeedbackValue, tvJournalSettings, tvJournalValue, tvLanguage, tvLanguageValue,
          tvLegalDocuments, tvLogout, tvPersonalInformation, tvPersonalInformationValue,
          tvPrivacyPolicy, tvSecuritySettings, tvSecuritySettingsValue, tvTheme, tvThemeValue,
          tvUpdate, tvUpdateValue, viewAboutUS, viewClearCache, viewDisclaimer, viewFastClose,
          viewFeedback, viewJournal, viewLanguage, viewLegalDocuments, viewPersonalInformation,
          viewPrivacyPolicy, viewTheme, viewUpdate);
    }
    // Reached only through a break. getResourceName yields the full "package:type/entry" form, for
    // example "cn.com.torrovo:id/tvLogout", so the message names the exact missing view.
    String missingId = rootView.getResources().getResourceName(id);
    // Every missing view raises the same exception type, which leaves the method without
    // returning. Callers therefore either get a complete binding or none.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
