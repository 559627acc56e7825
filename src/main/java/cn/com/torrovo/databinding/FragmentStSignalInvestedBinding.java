/*
 * Binds the invested layout, a RelativeLayout root holding a switch button, an account background,
 * a title container, a list and a text view. bind looks up each child by id under the root in the
 * written order and throws a NullPointerException naming the first missing one. Otherwise it casts
 * the root and stores every view in a final field. inflate builds the tree and feeds its root to
 * bind.
 */
package cn.com.torrovo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.torrovo.R;

public final class FragmentStSignalInvestedBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btSwitchAccount;

  /**
   * Found under the resource id cl_account_background; the field uses the camel-case form, so
   * searches in the layout file need the underscore name.
   */
  @NonNull
  public final ConstraintLayout clAccountBackground;

  @NonNull
  public final LinearLayout llInvestedTitleContainer;

  @NonNull
  public final RecyclerView recyclerview;

  /**
   * Likewise comes from the resource id tv_check_account.
   */
  @NonNull
  public final TextView tvCheckAccount;

  private FragmentStSignalInvestedBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btSwitchAccount, @NonNull ConstraintLayout clAccountBackground,
      @NonNull LinearLayout llInvestedTitleContainer, @NonNull RecyclerView recyclerview,
      @NonNull TextView tvCheckAccount) {
    this.rootView = rootView;
    this.btSwitchAccount = btSwitchAccount;
    this.clAccountBackground = clAccountBackground;
    this.llInvestedTitleContainer = llInvestedTitleContainer;
    this.recyclerview = recyclerview;
    this.tvCheckAccount = tvCheckAccount;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStSignalInvestedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStSignalInvestedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_st_signal_invested, parent, false);
    if (attachToParent) {
      // This runs only after inflation has finished with attachment turned off, so bind below
      // still receives the inflated root rather than the parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStSignalInvestedBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a missing view breaks out with its id for the error.
    int id;
    missingId: {
      id = R.id.btSwitchAccount;
      Button btSwitchAccount = ViewBindings.findChildViewById(rootView, id);
      if (btSwitchAccount == null) {
        break missingId;
      }

      // If this view is absent, id holds cl_account_background, and the error message shows that
      // underscore name, not the field name.
      id = R.id.cl_account_background;
      ConstraintLayout clAccountBackground = ViewBindings.findChildViewById(rootView, id);
      if (clAccountBackground == null) {
        break missingId;
      }

      id = R.id.llInvestedTitleContainer;
      LinearLayout llInvestedTitleContainer = ViewBindings.findChildViewById(rootView, id);
      if (llInvestedTitleContainer == null) {
        break missingId;
      }

      id = R.id.recyclerview;
      RecyclerView recyclerview = ViewBindings.findChildViewById(rootView, id);
      if (recyclerview == null) {
        break missingId;
      }

      id = R.id.tv_check_account;
      TextView tvCheckAccount = ViewBindings.findChildViewById(rootView, id);
      if (tvCheckAccount == null) {
        break missingId;
      }

      // Reached only when all five lookups returned non-null, so every @NonNull field of the new
      // binding is set.
      return new FragmentStSignalInvestedBinding((RelativeLayout) rootView, btSwitchAccount,
          clAccountBackground, llInvestedTitleContainer, recyclerview, tvCheckAccount);
    }
    // The labelled break lands here with id set to the failed lookup; for example, a missing list
    // gives a name ending in id/recyclerview.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
