/*
 * Binds the signal rank screen layout. inflate builds it from
 * R.layout.activity_st_profile_signal_rank, and bind collects the medal image, the included title,
 * the rank header row, the recycler view and four text views by id before calling the private
 * constructor. A single labeled block runs the lookups in order, and the first null result breaks
 * out with id still set. The code after the block then converts that id to its resource name and
 * throws. The root ConstraintLayout is stored twice: as the private rootView returned by getRoot
 * and as the public view field.
 */
package cn.com.torrovo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.torrovo.R;

public final class ActivityStProfileSignalRankBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivMyRankMedal;

  @NonNull
  public final IncludeMainTitleBinding layoutCommonTitle;

  @NonNull
  public final LinearLayoutCompat llRankHeader;

  @NonNull
  public final RecyclerView mRecyclerView;

  @NonNull
  public final TextView tvNext;

  @NonNull
  public final TextView tvRankHeader;

  @NonNull
  public final TextView tvScaleHeader;

  @NonNull
  public final TextView tvSubDesc;

  /**
   * Same object as rootView; it is set from the cast in bind rather than found by id.
   */
  @NonNull
  public final ConstraintLayout view;

  private ActivityStProfileSignalRankBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivMyRankMedal, @NonNull IncludeMainTitleBinding layoutCommonTitle,
      @NonNull LinearLayoutCompat llRankHeader, @NonNull RecyclerView mRecyclerView,
      @NonNull TextView tvNext, @NonNull TextView tvRankHeader, @NonNull TextView tvScaleHeader,
      @NonNull TextView tvSubDesc, @NonNull ConstraintLayout view) {
    this.rootView = rootView;
    this.ivMyRankMedal = ivMyRankMedal;
    this.layoutCommonTitle = layoutCommonTitle;
    this.llRankHeader = llRankHeader;
    this.mRecyclerView = mRecyclerView;
    this.tvNext = tvNext;
    this.tvRankHeader = tvRankHeader;
    this.tvScaleHeader = tvScaleHeader;
    this.tvSubDesc = tvSubDesc;
    this.view = view;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStProfileSignalRankBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStProfileSignalRankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. Because attachToRoot is false, the returned view is
    // the layout's top view, which bind then casts to ConstraintLayout.
    View root = inflater.inflate(R.layout.activity_st_profile_signal_rank, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // If bind throws, root has already been added to parent when attachToParent was true.
    return bind(root);
  }

  @NonNull
  public static ActivityStProfileSignalRankBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block, leaving its id for the error message.
    int id;
    missingId: {
      id = R.id.ivMyRankMedal;
      ImageView ivMyRankMedal = ViewBindings.findChildViewById(rootView, id);
      if (ivMyRankMedal == null) {
        break missingId;
      }

      id = R.id.layoutCommonTitle;
      // Kept only long enough to build the included title's binding via
      // IncludeMainTitleBinding.bind.
      View layoutCommonTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutCommonTitle == null) {
        break missingId;
      }
      IncludeMainTitleBinding binding_layoutCommonTitle = IncludeMainTitleBinding.bind(layoutCommonTitle);

      id = R.id.llRankHeader;
      // Typed as LinearLayoutCompat, so a view of another class under this id throws
      // ClassCastException at this assignment instead of taking the missing-view path.
      LinearLayoutCompat llRankHeader = ViewBindings.findChildViewById(rootView, id);
      if (llRankHeader == null) {
        break missingId;
      }

      id = R.id.mRecyclerView;
      RecyclerView mRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (mRecyclerView == null) {
        break missingId;
      }

      id = R.id.tvNext;
      TextView tvNext = ViewBindings.findChildViewById(rootView, id);
      if (tvNext == null) {
        break missingId;
      }

      id = R.id.tvRankHeader;
      TextView tvRankHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvRankHeader == null) {
        break missingId;
      }

      id = R.id.tvScaleHeader;
      TextView tvScaleHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvScaleHeader == null) {
        break missingId;
      }

      id = R.id.tvSubDesc;
      TextView tvSubDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvSubDesc == null) {
        break missingId;
      }

      // The root needs no lookup, so a root that is not a ConstraintLayout fails here with
      // ClassCastException only after all lookups have passed.
      ConstraintLayout view = (ConstraintLayout) rootView;

      return new ActivityStProfileSignalRankBinding((ConstraintLayout) rootView, ivMyRankMedal,
          binding_layoutCommonTitle, llRankHeader, mRecyclerView, tvNext, tvRankHeader, tvScaleHeader,
          tvSubDesc, view);
    }
    // Runs only when a lookup broke out of the block. For example, a missing tvNext leaves id as
    // R.id.tvNext, and the message carries its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
