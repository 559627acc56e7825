/*
 * Binds the home account questionnaire layout's five views to typed final fields: a plain view, a
 * ConstraintLayout, two AppCompatTextViews and an AuButton. inflate places the layout's views
 * directly inside the given parent and binds that parent, so getRoot returns the caller's own
 * ViewGroup. bind looks up each id below the root in a fixed order. It throws a
 * NullPointerException naming the first id it cannot find, so a binding is never built with a null
 * field.
 */
package com.quavalor.vau.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.quavalor.vau.trade.R;
import com.torrovo.ui.component.AuButton;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LayoutHomeAccountQuestionnaireBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final View bottomView;

  @NonNull
  public final ConstraintLayout clKYC;

  @NonNull
  public final AppCompatTextView tvSubTitle;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final AuButton tvVerifyNow;

  /**
   * Private, so instances come only from bind, which has already checked that every argument is
   * non-null.
   */
  private LayoutHomeAccountQuestionnaireBinding(@NonNull View rootView,
      @NonNull View bottomView, @NonNull ConstraintLayout clKYC,
      @NonNull AppCompatTextView tvSubTitle, @NonNull AppCompatTextView tvTitle,
      @NonNull AuButton tvVerifyNow) {
    this.rootView = rootView;
    this.bottomView = bottomView;
    this.clKYC = clKYC;
    this.tvSubTitle = tvSubTitle;
    this.tvTitle = tvTitle;
    this.tvVerifyNow = tvVerifyNow;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHomeAccountQuestionnaireBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checked explicitly because @NonNull is only an annotation, so a null parent fails at once
    // with the message "parent".
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.layout_home_account_questionnaire, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutHomeAccountQuestionnaireBinding bind(@NonNull View rootView) {
    // The first child that is not found ends the block; its id is then reported.
    int id;
    missingId: {
      id = R.id.bottomView;
      View bottomView = ViewBindings.findChildViewById(rootView, id);
      if (bottomView == null) {
        break missingId;
      }

      // ViewBindings.findChildViewById is generic, so the declared type here must match the
      // layout's actual view class. A mismatch surfaces as a ClassCastException rather than the
      // missing-view error.
      id = R.id.clKYC;
      ConstraintLayout clKYC = ViewBindings.findChildViewById(rootView, id);
      if (clKYC == null) {
        break missingId;
      }

      id = R.id.tvSubTitle;
      AppCompatTextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvVerifyNow;
      AuButton tvVerifyNow = ViewBindings.findChildViewById(rootView, id);
      if (tvVerifyNow == null) {
        break missingId;
      }

      return new LayoutHomeAccountQuestionnaireBinding(rootView, bottomView, clKYC, tvSubTitle,
          tvTitle, tvVerifyNow);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
