/*
 * Binds the views of the fragment_trades_item_not_login layout, whose root is a ConstraintLayout
 * with ten required children, to final fields. It can inflate the layout itself, or wrap the root
 * that FragmentTradesBinding.bind passes in for its notLogCard view. Either way, bind resolves all
 * ten ids in a fixed order and throws at the first one that is absent, so a returned instance
 * never holds a null view.
 */
package cn.com.torrovo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.torrovo.R;
import cn.com.torrovo.common.view.ScrollTextView;

public final class FragmentTradesItemNotLoginBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clLoginAgain;

  @NonNull
  public final ConstraintLayout clLoginFirst;

  @NonNull
  public final AppCompatTextView ivSubmit;

  @NonNull
  public final TextView tvFirstButton;

  @NonNull
  public final TextView tvLinkTip;

  @NonNull
  public final TextView tvLinkTittle;

  /**
   * tvLoginDetail and vrHome are ScrollTextView instances, so their lookups cast to that class and
   * fail if the layout uses another type.
   */
  @NonNull
  public final ScrollTextView tvLoginDetail;

  @NonNull
  public final TextView tvLoginTitle;

  @NonNull
  public final ScrollTextView vrHome;

  @NonNull
  public final AppCompatTextView welcomeBack;

  /**
   * Private, so bind is the only way to get an instance; the arguments map one to one, in order,
   * onto the fields.
   */
  private FragmentTradesItemNotLoginBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clLoginAgain, @NonNull ConstraintLayout clLoginFirst,
      @NonNull AppCompatTextView ivSubmit, @NonNull TextView tvFirstButton,
      @NonNull TextView tvLinkTip, @NonNull TextView tvLinkTittle,
      @NonNull ScrollTextView tvLoginDetail, @NonNull TextView tvLoginTitle,
      @NonNull ScrollTextView vrHome, @NonNull AppCompatTextView welcomeBack) {
    this.rootView = rootView;
    this.clLoginAgain = clLoginAgain;
    this.clLoginFirst = clLoginFirst;
    this.ivSubmit = ivSubmit;
    this.tvFirstButton = tvFirstButton;
    this.tvLinkTip = tvLinkTip;
    this.tvLinkTittle = tvLinkTittle;
    this.tvLoginDetail = tvLoginDetail;
    this.tvLoginTitle = tvLoginTitle;
    this.vrHome = vrHome;
    this.welcomeBack = welcomeBack;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTradesItemNotLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTradesItemNotLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the returned root is this layout's ConstraintLayout; parent
    // only supplies layout params.
    View root = inflater.inflate(R.layout.fragment_trades_item_not_login, parent, false);
    // A true attachToParent with a null parent throws NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTradesItemNotLoginBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then names it in the exception.
    int id;
    // Any null lookup jumps past the return to the exception code after this block.
    missingId: {
      id = R.id.clLoginAgain;
      ConstraintLayout clLoginAgain = ViewBindings.findChildViewById(rootView, id);
      if (clLoginAgain == null) {
        break missingId;
      }

      id = R.id.clLoginFirst;
      ConstraintLayout clLoginFirst = ViewBindings.findChildViewById(rootView, id);
      if (clLoginFirst == null) {
        break missingId;
      }

      // The id iv_submit maps to the field ivSubmit, which is typed AppCompatTextView.
      id = R.id.iv_submit;
      AppCompatTextView ivSubmit = ViewBindings.findChildViewById(rootView, id);
      if (ivSubmit == null) {
        break missingId;
      }

      id = R.id.tvFirstButton;
      TextView tvFirstButton = ViewBindings.findChildViewById(rootView, id);
      if (tvFirstButton == null) {
        break missingId;
      }

      id = R.id.tvLinkTip;
      TextView tvLinkTip = ViewBindings.findChildViewById(rootView, id);
      if (tvLinkTip == null) {
        break missingId;
      }

      id = R.id.tvLinkTittle;
      TextView tvLinkTittle = ViewBindings.findChildViewById(rootView, id);
      if (tvLinkTittle == null) {
        break missingId;
      }

      id = R.id.tvLoginDetail;
      ScrollTextView tvLoginDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginDetail == null) {
        break missingId;
      }

      id = R.id.tvLoginTitle;
      TextView tvLoginTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginTitle == null) {
        break missingId;
      }

      // The id vr_home maps to the field vrHome.
      id = R.id.vr_home;
      ScrollTextView vrHome = ViewBindings.findChildViewById(rootView, id);
      if (vrHome == null) {
        break missingId;
      }

      id = R.id.welcomeBack;
      AppCompatTextView welcomeBack = ViewBindings.findChildViewById(rootView, id);
      if (welcomeBack == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails this cast with ClassCastException, even though
      // every child was found.
      return new FragmentTradesItemNotLoginBinding((ConstraintLayout) rootView, clLoginAgain,
          clLoginFirst, ivSubmit, tvFirstButton, tvLinkTip, tvLinkTittle, tvLoginDetail,
          tvLoginTitle, vrHome, welcomeBack);
    }
    // For example, if clLoginAgain is found but clLoginFirst is not, id is R.id.clLoginFirst and
    // the message names it. When FragmentTradesBinding.bind is the caller, this exception passes
    // straight through it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
