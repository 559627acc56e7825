/*
 * Holds typed references to the views of the activity_modify_info layout, whose root is a
 * LinearLayout. Both inflate overloads end in bind, as can a caller holding an already inflated
 * root. bind looks up six required children by ID, wraps the included title layout in an
 * IncludeMainTitleBinding and builds the instance. A missing child stops binding with a
 * NullPointerException, so no field is left null.
 */
package cn.com.torrovo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.torrovo.R;

public final class ActivityModifyInfoBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot; it is the view passed to bind, cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etInputName;

  @NonNull
  public final ImageView ivDeleteName;

  /**
   * A nested binding for the included title layout rather than a plain View, so its children are
   * reached through it.
   */
  @NonNull
  public final IncludeMainTitleBinding loginTitleView;

  @NonNull
  public final RelativeLayout rlModifyName;

  @NonNull
  public final TextView tvNext;

  @NonNull
  public final TextView tvNickLength;

  /**
   * Only bind calls this, after every lookup has succeeded, so no field is null in a constructed
   * instance.
   */
  private ActivityModifyInfoBinding(@NonNull LinearLayout rootView, @NonNull EditText etInputName,
      @NonNull ImageView ivDeleteName, @NonNull IncludeMainTitleBinding loginTitleView,
      @NonNull RelativeLayout rlModifyName, @NonNull TextView tvNext,
      @NonNull TextView tvNickLength) {
    this.rootView = rootView;
    this.etInputName = etInputName;
    this.ivDeleteName = ivDeleteName;
    this.loginTitleView = loginTitleView;
    this.rlModifyName = rlModifyName;
    this.tvNext = tvNext;
    this.tvNickLength = tvNickLength;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityModifyInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityModifyInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root gets layout params from it, but attachToRoot is false. With
    // true, the inflater would return the parent instead of the layout root that bind needs.
    // Attaching is done by hand below.
    View root = inflater.inflate(R.layout.activity_modify_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityModifyInfoBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing view.
    int id;
    missingId: {
      id = R.id.et_InputName;
      EditText etInputName = ViewBindings.findChildViewById(rootView, id);
      if (etInputName == null) {
        break missingId;
      }

      id = R.id.iv_DeleteName;
      ImageView ivDeleteName = ViewBindings.findChildViewById(rootView, id);
      if (ivDeleteName == null) {
        break missingId;
      }

      id = R.id.login_title_view;
      View loginTitleView = ViewBindings.findChildViewById(rootView, id);
      if (loginTitleView == null) {
        break missingId;
      }
      IncludeMainTitleBinding binding_loginTitleView = IncludeMainTitleBinding.bind(loginTitleView);

      id = R.id.rl_ModifyName;
      RelativeLayout rlModifyName = ViewBindings.findChildViewById(rootView, id);
      if (rlModifyName == null) {
        break missingId;
      }

      id = R.id.tv_Next;
      TextView tvNext = ViewBindings.findChildViewById(rootView, id);
      if (tvNext == null) {
        break missingId;
      }

      id = R.id.tvNickLength;
      TextView tvNickLength = ViewBindings.findChildViewById(rootView, id);
      if (tvNickLength == null) {
        break missingId;
      }

      return new ActivityModifyInfoBinding((LinearLayout) rootView, etInputName, ivDeleteName,
          binding_loginTitleView, rlModifyName, tvNext, tvNickLength);
    }
    // Reached only after a break; turns the numeric ID of the failed step into its resource name
    // for a readable message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
