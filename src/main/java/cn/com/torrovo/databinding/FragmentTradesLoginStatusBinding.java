/*
 * Binds the fragment_trades_login_status layout. inflate builds the tree, and bind checks its
 * three required children in order, then stores them with the root cast to ConstraintLayout. A
 * missing child stops bind with a NullPointerException that names the id, and no binding is
 * returned.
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

public final class FragmentTradesLoginStatusBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as AppCompatTextView, so the layout's view with this id must be that class or a
   * subclass, or the cast in bind throws.
   */
  @NonNull
  public final AppCompatTextView ivAccountRight;

  @NonNull
  public final TextView titleTop;

  @NonNull
  public final ScrollTextView vrAccountStatus;

  private FragmentTradesLoginStatusBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView ivAccountRight, @NonNull TextView titleTop,
      @NonNull ScrollTextView vrAccountStatus) {
    this.rootView = rootView;
    this.ivAccountRight = ivAccountRight;
    this.titleTop = titleTop;
    this.vrAccountStatus = vrAccountStatus;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTradesLoginStatusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTradesLoginStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to the inflater, so the returned view is the inflated root;
    // attaching happens through addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_trades_login_status, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTradesLoginStatusBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its resource name.
    int id;
    // Trace: when title_top is absent, the iv_AccountRight lookup succeeds and id is set to
    // R.id.title_top. The break then skips the vrAccountStatus lookup and the constructor, and the
    // message names title_top.
    missingId: {
      id = R.id.iv_AccountRight;
      AppCompatTextView ivAccountRight = ViewBindings.findChildViewById(rootView, id);
      if (ivAccountRight == null) {
        break missingId;
      }

      id = R.id.title_top;
      TextView titleTop = ViewBindings.findChildViewById(rootView, id);
      if (titleTop == null) {
        break missingId;
      }

      id = R.id.vrAccountStatus;
      ScrollTextView vrAccountStatus = ViewBindings.findChildViewById(rootView, id);
      if (vrAccountStatus == null) {
        break missingId;
      }

      return new FragmentTradesLoginStatusBinding((ConstraintLayout) rootView, ivAccountRight,
          titleTop, vrAccountStatus);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
