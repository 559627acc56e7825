/*
 * Binds the copier list screen layout to typed fields. inflate builds the view tree from
 * R.layout.activity_st_profile_achievements_copier, and bind pulls out the title row, the recycler
 * view, the included title and two text views by id. Lookups run in a fixed order, and the first
 * absent id ends binding with a NullPointerException naming it. Any constructed instance therefore
 * holds all five children plus the root.
 */
package cn.com.torrovo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.torrovo.R;

public final class ActivityStProfileAchievementsCopierBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout copierListTitle;

  @NonNull
  public final RecyclerView copierRecyclerView;

  @NonNull
  public final IncludeMainTitleBinding layoutCommonTitle;

  @NonNull
  public final TextView profitRateTitle;

  @NonNull
  public final TextView tvCopierShowListNotice;

  /**
   * Private so that only bind, after finding every view, can create an instance.
   */
  private ActivityStProfileAchievementsCopierBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout copierListTitle, @NonNull RecyclerView copierRecyclerView,
      @NonNull IncludeMainTitleBinding layoutCommonTitle, @NonNull TextView profitRateTitle,
      @NonNull TextView tvCopierShowListNotice) {
    this.rootView = rootView;
    this.copierListTitle = copierListTitle;
    this.copierRecyclerView = copierRecyclerView;
    this.layoutCommonTitle = layoutCommonTitle;
    this.profitRateTitle = profitRateTitle;
    this.tvCopierShowListNotice = tvCopierShowListNotice;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStProfileAchievementsCopierBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStProfileAchievementsCopierBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so inflate returns the layout's own top view. Attaching is
    // done by hand only when asked, and a null parent with attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.activity_st_profile_achievements_copier, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // If bind throws, root has already been attached to parent when attachToParent was true.
    return bind(root);
  }

  @NonNull
  public static ActivityStProfileAchievementsCopierBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block, leaving its id for the error message.
    int id;
    missingId: {
      id = R.id.copierListTitle;
      LinearLayout copierListTitle = ViewBindings.findChildViewById(rootView, id);
      if (copierListTitle == null) {
        break missingId;
      }

      id = R.id.copierRecyclerView;
      RecyclerView copierRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (copierRecyclerView == null) {
        break missingId;
      }

      id = R.id.layoutCommonTitle;
      // Found as a plain View and replaced by the binding that IncludeMainTitleBinding.bind builds
      // from it; the field holds that binding, not the view.
      View layoutCommonTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutCommonTitle == null) {
        break missingId;
      }
      IncludeMainTitleBinding binding_layoutCommonTitle = IncludeMainTitleBinding.bind(layoutCommonTitle);

      id = R.id.profitRateTitle;
      TextView profitRateTitle = ViewBindings.findChildViewById(rootView, id);
      if (profitRateTitle == null) {
        break missingId;
      }

      id = R.id.tvCopierShowListNotice;
      TextView tvCopierShowListNotice = ViewBindings.findChildViewById(rootView, id);
      if (tvCopierShowListNotice == null) {
        break missingId;
      }

      // There is no separate view field here, so the root is reachable only through getRoot. The
      // cast throws ClassCastException if the root is not a ConstraintLayout.
      return new ActivityStProfileAchievementsCopierBinding((ConstraintLayout) rootView,
          copierListTitle, copierRecyclerView, binding_layoutCommonTitle, profitRateTitle,
          tvCopierShowListNotice);
    }
    // id is the last value assigned before the break, which is the first missing view in lookup
    // order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
