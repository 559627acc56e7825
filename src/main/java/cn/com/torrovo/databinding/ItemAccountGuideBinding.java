/*
 * Wraps the inflated item_account_guide layout and keeps direct references to its four required
 * child views, so callers do not repeat id lookups. Either inflate call builds the view tree and
 * passes its root to bind. bind resolves each child in a fixed order and then either returns a
 * fully populated binding or throws naming the first absent id. Every field is final and set once
 * in the private constructor.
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

public final class ItemAccountGuideBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageFilterView pbOpenAccount;

  @NonNull
  public final TextView tvGuideOperation;

  @NonNull
  public final TextView tvOpenAccountGuideContent;

  @NonNull
  public final TextView tvOpenAccountGuideTitle;

  private ItemAccountGuideBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageFilterView pbOpenAccount, @NonNull TextView tvGuideOperation,
      @NonNull TextView tvOpenAccountGuideContent, @NonNull TextView tvOpenAccountGuideTitle) {
    this.rootView = rootView;
    this.pbOpenAccount = pbOpenAccount;
    this.tvGuideOperation = tvGuideOperation;
    this.tvOpenAccountGuideContent = tvOpenAccountGuideContent;
    this.tvOpenAccountGuideTitle = tvOpenAccountGuideTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAccountGuideBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root is created detached and gets no layout params derived from
    // a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAccountGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false and the parent only shapes the root's layout params; the addView
    // below does any attaching, so attachToParent true with a null parent fails there.
    View root = inflater.inflate(R.layout.item_account_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAccountGuideBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; on a miss, its id is reported below.
    int id;
    missingId: {
      id = R.id.pbOpenAccount;
      ImageFilterView pbOpenAccount = ViewBindings.findChildViewById(rootView, id);
      if (pbOpenAccount == null) {
        break missingId;
      }

      id = R.id.tvGuideOperation;
      TextView tvGuideOperation = ViewBindings.findChildViewById(rootView, id);
      if (tvGuideOperation == null) {
        break missingId;
      }

      id = R.id.tvOpenAccountGuideContent;
      TextView tvOpenAccountGuideContent = ViewBindings.findChildViewById(rootView, id);
      if (tvOpenAccountGuideContent == null) {
        break missingId;
      }

      id = R.id.tvOpenAccountGuideTitle;
      TextView tvOpenAccountGuideTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvOpenAccountGuideTitle == null) {
        break missingId;
      }

      // Reached only when all four lookups succeeded; the cast throws ClassCastException if bind
      // was given a root that is not a ConstraintLayout.
      return new ItemAccountGuideBinding((ConstraintLayout) rootView, pbOpenAccount,
          tvGuideOperation, tvOpenAccountGuideContent, tvOpenAccountGuideTitle);
    }
    // id still holds the lookup that broke out, so if tvGuideOperation and tvOpenAccountGuideTitle
    // are both absent, only tvGuideOperation is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
