/*
 * Gives typed access to the views of the activity_cs layout: a top ImageFilterView, a title bar
 * held as a nested binding, four RelativeLayouts, four ImageViews and six TextViews. The inflate
 * overloads create the view tree and pass its root to bind, and bind can also wrap a tree inflated
 * elsewhere. bind requires all sixteen IDs to be present, hands the found views to the private
 * constructor, and otherwise throws naming the first absent ID. getRoot returns the top
 * LinearLayout.
 */
package cn.com.torrovo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.torrovo.R;

public final class ActivityCsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView contactUs;

  @NonNull
  public final TextView cs;

  @NonNull
  public final TextView csHint;

  @NonNull
  public final TextView faqs;

  /**
   * The field type must match the view's type in the layout. The generic lookup result is cast
   * when it is assigned, so a mismatch throws ClassCastException instead of a missing-ID error.
   */
  @NonNull
  public final ImageFilterView ifvTop;

  @NonNull
  public final ImageView ivContactUs;

  @NonNull
  public final ImageView ivCs;

  @NonNull
  public final ImageView ivFaq;

  @NonNull
  public final ImageView ivTelegram;

  /**
   * Nested binding for the included title bar; that layout's own children are reached through this
   * object, not through fields of this class.
   */
  @NonNull
  public final IncludeMainTitleBinding loginTitleView;

  @NonNull
  public final RelativeLayout rlContactUs;

  @NonNull
  public final RelativeLayout rlCs;

  @NonNull
  public final RelativeLayout rlFaqs;

  @NonNull
  public final RelativeLayout rlTelegram;

  @NonNull
  public final TextView telegram;

  @NonNull
  public final TextView tv1;

  private ActivityCsBinding(@NonNull LinearLayout rootView, @NonNull TextView contactUs,
      @NonNull TextView cs, @NonNull TextView csHint, @NonNull TextView faqs,
      @NonNull ImageFilterView ifvTop, @NonNull ImageView ivContactUs, @NonNull ImageView ivCs,
      @NonNull ImageView ivFaq, @NonNull ImageView ivTelegram,
      @NonNull IncludeMainTitleBinding loginTitleView, @NonNull RelativeLayout rlContactUs,
      @NonNull RelativeLayout rlCs, @NonNull RelativeLayout rlFaqs,
      @NonNull RelativeLayout rlTelegram, @NonNull TextView telegram, @NonNull TextView tv1) {
    this.rootView = rootView;
    this.contactUs = contactUs;
    this.cs = cs;
    this.csHint = csHint;
    this.faqs = faqs;
    this.ifvTop = ifvTop;
    this.ivContactUs = ivContactUs;
    this.ivCs = ivCs;
    this.ivFaq = ivFaq;
    this.ivTelegram = ivTelegram;
    this.loginTitleView = loginTitleView;
    this.rlContactUs = rlContactUs;
    this.rlCs = rlCs;
    this.rlFaqs = rlFaqs;
    this.rlTelegram = rlTelegram;
    this.telegram = telegram;
    this.tv1 = tv1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and stays detached until the
    // caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the return value is the layout root, which bind needs; with
    // true, inflate would return parent instead. The parent is still passed so the root gets
    // matching layout params. If attachToParent is true and parent is null, addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.activity_cs, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCsBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the error can name the first missing one.
    int id;
    // The sixteen lookups run in the order written, and the first failure ends the block, so only
    // one ID is ever reported. For example, if faqs and tv_1 are both absent, the message names
    // faqs, and tv_1 surfaces only on a later bind after faqs exists.
    missingId: {
      id = R.id.contactUs;
      TextView contactUs = ViewBindings.findChildViewById(rootView, id);
      if (contactUs == null) {
        break missingId;
      }

      id = R.id.cs;
      TextView cs = ViewBindings.findChildViewById(rootView, id);
      if (cs == null) {
        break missingId;
      }

      id = R.id.csHint;
      TextView csHint = ViewBindings.findChildViewById(rootView, id);
      if (csHint == null) {
        break missingId;
      }

      id = R.id.faqs;
      TextView faqs = ViewBindings.findChildViewById(rootView, id);
      if (faqs == null) {
        break missingId;
      }

      id = R.id.ifv_top;
      ImageFilterView ifvTop = ViewBindings.findChildViewById(rootView, id);
      if (ifvTop == null) {
        break missingId;
      }

      id = R.id.iv_contactUs;
      ImageView ivContactUs = ViewBindings.findChildViewById(rootView, id);
      if (ivContactUs == null) {
        break missingId;
      }

      id = R.id.iv_cs;
      ImageView ivCs = ViewBindings.findChildViewById(rootView, id);
      if (ivCs == null) {
        break missingId;
      }

      id = R.id.iv_faq;
      ImageView ivFaq = ViewBindings.findChildViewById(rootView, id);
      if (ivFaq == null) {
        break missingId;
      }

      id = R.id.iv_telegram;
      ImageView ivTelegram = ViewBindings.findChildViewById(rootView, id);
      if (ivTelegram == null) {
        break missingId;
      }

      id = R.id.login_title_view;
      View loginTitleView = ViewBindings.findChildViewById(rootView, id);
      if (loginTitleView == null) {
        break missingId;
      }
      // The include's root is looked up first and its nested binding is built only after that, so
      // an absent include is reported as login_title_view.
      IncludeMainTitleBinding binding_loginTitleView = IncludeMainTitleBinding.bind(loginTitleView);

      id = R.id.rl_contactUs;
      RelativeLayout rlContactUs = ViewBindings.findChildViewById(rootView, id);
      if (rlContactUs == null) {
        break missingId;
      }

      id = R.id.rl_cs;
      RelativeLayout rlCs = ViewBindings.findChildViewById(rootView, id);
      if (rlCs == null) {
        break missingId;
      }

      id = R.id.rl_faqs;
      RelativeLayout rlFaqs = ViewBindings.findChildViewById(rootView, id);
      if (rlFaqs == null) {
        break missingId;
      }

      id = R.id.rl_telegram;
      RelativeLayout rlTelegram = ViewBindings.findChildViewById(rootView, id);
      if (rlTelegram == null) {
        break missingId;
      }

      id = R.id.telegram;
      TextView telegram = ViewBindings.findChildViewById(rootView, id);
      if (telegram == null) {
        break missingId;
      }

      id = R.id.tv_1;
      TextView tv1 = ViewBindings.findChildViewById(rootView, id);
      if (tv1 == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the bound root is a LinearLayout.
      return new ActivityCsBinding((LinearLayout) rootView, contactUs, cs, csHint, faqs, ifvTop,
          ivContactUs, ivCs, ivFaq, ivTelegram, binding_loginTitleView, rlContactUs, rlCs, rlFaqs,
          rlTelegram, telegram, tv1);
    }
    // getResourceName yields a package:type/entry string, for example one ending in id/iv_faq when
    // iv_faq was the first absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
