/*
 * Binds a layout whose root is the questionnaire verify view itself, with no child views to look
 * up. Both inflate overloads lead to bind, which only null-checks and casts the root.
 */
package com.quavalor.vau.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quavalor.vau.trade.R;
import com.quavalor.vau.trade.widget.AccountQuestionnaireVerifyView;

import androidx.viewbinding.ViewBinding;

public final class LayoutQuestionnaireVerifyGuideBinding implements ViewBinding {
  @NonNull
  private final AccountQuestionnaireVerifyView rootView;

  private LayoutQuestionnaireVerifyGuideBinding(
      @NonNull AccountQuestionnaireVerifyView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public AccountQuestionnaireVerifyView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutQuestionnaireVerifyGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutQuestionnaireVerifyGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the layout root is returned as-is; it is added to parent only
    // below, when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_questionnaire_verify_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutQuestionnaireVerifyGuideBinding bind(@NonNull View rootView) {
    // With no child lookups there is no missing-ID path, so a null root is the only failure
    // checked here, and it throws with the argument name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not an AccountQuestionnaireVerifyView throws ClassCastException here.
    return new LayoutQuestionnaireVerifyGuideBinding((AccountQuestionnaireVerifyView) rootView);
  }
}
