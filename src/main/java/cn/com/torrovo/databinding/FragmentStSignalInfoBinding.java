/*
 * Binds the info layout, whose root is a RelativeLayout. bind finds nine children under the root
 * and checks each for null in the written order. A missing child stops the walk with a
 * NullPointerException that names its id. Two of the children are included empty-state blocks;
 * these are not kept as plain views but are wrapped in LayoutNoDataThemeBinding so their own
 * children can be reached. Both inflate overloads create the view tree and pass its root straight
 * to bind, so every field of one binding comes from the same inflation.
 */
package cn.com.torrovo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.torrovo.R;

public final class FragmentStSignalInfoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Holds a nested binding built from the included block's view, so the block's inner views are
   * reached through that binding rather than through this class.
   */
  @NonNull
  public final LayoutNoDataThemeBinding descNoData;

  @NonNull
  public final ImageView ivRank;

  @NonNull
  public final LayoutNoDataThemeBinding profileNoData;

  /**
   * Declared as EditText, unlike the other text fields, so the layout must use an EditText or a
   * subclass under this id, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final EditText tvInfoDesc;

  @NonNull
  public final TextView tvInfoDescBio;

  @NonNull
  public final TextView tvInfoDescEdit;

  @NonNull
  public final TextView tvInfoTitle;

  @NonNull
  public final TextView tvLocation;

  @NonNull
  public final TextView tvRiskValue;

  private FragmentStSignalInfoBinding(@NonNull RelativeLayout rootView,
      @NonNull LayoutNoDataThemeBinding descNoData, @NonNull ImageView ivRank,
      @NonNull LayoutNoDataThemeBinding profileNoData, @NonNull EditText tvInfoDesc,
      @NonNull TextView tvInfoDescBio, @NonNull TextView tvInfoDescEdit,
      @NonNull TextView tvInfoTitle, @NonNull TextView tvLocation, @NonNull TextView tvRiskValue) {
    this.rootView = rootView;
    this.descNoData = descNoData;
    this.ivRank = ivRank;
    this.profileNoData = profileNoData;
    this.tvInfoDesc = tvInfoDesc;
    this.tvInfoDescBio = tvInfoDescBio;
    this.tvInfoDescEdit = tvInfoDescEdit;
    this.tvInfoTitle = tvInfoTitle;
    this.tvLocation = tvLocation;
    this.tvRiskValue = tvRiskValue;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStSignalInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStSignalInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_st_signal_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStSignalInfoBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a missing view breaks out with its id for the error.
    int id;
    missingId: {
      id = R.id.descNoData;
      View descNoData = ViewBindings.findChildViewById(rootView, id);
      if (descNoData == null) {
        break missingId;
      }
      // The wrapping happens right after the null check, so this included view is bound before any
      // later lookup runs.
      LayoutNoDataThemeBinding binding_descNoData = LayoutNoDataThemeBinding.bind(descNoData);

      id = R.id.ivRank;
      ImageView ivRank = ViewBindings.findChildViewById(rootView, id);
      if (ivRank == null) {
        break missingId;
      }

      id = R.id.profileNoData;
      View profileNoData = ViewBindings.findChildViewById(rootView, id);
      if (profileNoData == null) {
        break missingId;
      }
      // Same wrapping as descNoData; the two fields share a type but point at separate subtrees
      // found by different ids.
      LayoutNoDataThemeBinding binding_profileNoData = LayoutNoDataThemeBinding.bind(profileNoData);

      id = R.id.tvInfoDesc;
      EditText tvInfoDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvInfoDesc == null) {
        break missingId;
      }

      id = R.id.tvInfoDescBio;
      TextView tvInfoDescBio = ViewBindings.findChildViewById(rootView, id);
      if (tvInfoDescBio == null) {
        break missingId;
      }

      id = R.id.tvInfoDescEdit;
      TextView tvInfoDescEdit = ViewBindings.findChildViewById(rootView, id);
      if (tvInfoDescEdit == null) {
        break missingId;
      }

      id = R.id.tvInfoTitle;
      TextView tvInfoTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvInfoTitle == null) {
        break missingId;
      }

      id = R.id.tvLocation;
      TextView tvLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvLocation == null) {
        break missingId;
      }

      id = R.id.tvRiskValue;
      TextView tvRiskValue = ViewBindings.findChildViewById(rootView, id);
      if (tvRiskValue == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout, and getRoot later returns it as that type with no
      // further check.
      return new FragmentStSignalInfoBinding((RelativeLayout) rootView, binding_descNoData, ivRank,
          binding_profileNoData, tvInfoDesc, tvInfoDescBio, tvInfoDescEdit, tvInfoTitle, tvLocation,
          tvRiskValue);
    }
    // Only one lookup can fail per call, because the walk stops at the first null, so the message
    // names that single view even if later ones are also absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
