/*
 * Gives typed access to the activity_transfer_hint layout, which here needs only an included title
 * bar and one text view. The inflate methods build the tree and call bind. bind finds both
 * children, wraps the title in its own binding, and builds the object through the private
 * constructor. If either child is absent, bind throws and names the missing id.
 */
package cn.com.torrovo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.torrovo.R;

public final class ActivityTransferHintBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final IncludeMainTitleBinding loginTitleView;

  @NonNull
  public final TextView tvTransferFromDesc;

  private ActivityTransferHintBinding(@NonNull ConstraintLayout rootView,
      @NonNull IncludeMainTitleBinding loginTitleView, @NonNull TextView tvTransferFromDesc) {
    this.rootView = rootView;
    this.loginTitleView = loginTitleView;
    this.tvTransferFromDesc = tvTransferFromDesc;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTransferHintBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTransferHintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_transfer_hint, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTransferHintBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id for the error message.
    int id;
    missingId: {
      // The title is checked first, so if both children are absent the error names loginTitleView;
      // tvTransferFromDesc is checked only after the nested title binding is built.
      id = R.id.loginTitleView;
      View loginTitleView = ViewBindings.findChildViewById(rootView, id);
      if (loginTitleView == null) {
        break missingId;
      }
      IncludeMainTitleBinding binding_loginTitleView = IncludeMainTitleBinding.bind(loginTitleView);

      id = R.id.tvTransferFromDesc;
      TextView tvTransferFromDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvTransferFromDesc == null) {
        break missingId;
      }

      // Requires the layout's root element to be a ConstraintLayout; any other root type fails
      // with ClassCastException.
      return new ActivityTransferHintBinding((ConstraintLayout) rootView, binding_loginTitleView,
          tvTransferFromDesc);
    }
    // Reached only through a break, with id still holding the failed lookup's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
