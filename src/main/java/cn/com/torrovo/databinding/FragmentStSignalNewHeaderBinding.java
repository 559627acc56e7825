/*
 * Binds the header of a signal list. Its root is a LinearLayout holding a banner with its card and
 * indicator, a search bar, a filter label, profile images and text, and a copy control. bind looks
 * up seventeen children by id in the written order, and the first absent one ends the walk with a
 * NullPointerException naming it. The root is also exposed as mainView, taken by a cast rather
 * than a lookup. inflate builds the tree and passes its root straight to bind, so a returned
 * binding always has every field set.
 */
package cn.com.torrovo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.torrovo.R;
import cn.com.torrovo.common.view.CustomBanner;
import com.quavalor.vau.base.ui.widget.BannerIndicatorView;

public final class FragmentStSignalNewHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView bannerCardView;

  @NonNull
  public final ConstraintLayout clRight;

  @NonNull
  public final ImageView ivAddSignal;

  @NonNull
  public final ImageView ivHeaderFaceStatus;

  @NonNull
  public final ImageView ivRank;

  @NonNull
  public final ImageView ivSignalCopy;

  @NonNull
  public final LinearLayout llBanner;

  @NonNull
  public final LinearLayout llCopyBtn;

  /**
   * Typed as LinearLayoutCompat, so a plain LinearLayout under this id in the XML would fail the
   * cast in bind.
   */
  @NonNull
  public final LinearLayoutCompat llSearchContainer;

  @NonNull
  public final CustomBanner mBanner;

  @NonNull
  public final BannerIndicatorView mIndicator;

  /**
   * Refers to the same object as rootView; both are the layout root.
   */
  @NonNull
  public final LinearLayout mainView;

  /**
   * A Space view draws nothing but still takes part in layout, so changing its size shifts the
   * views around it.
   */
  @NonNull
  public final Space space;

  @NonNull
  public final TextView tvFilter;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final TextView tvReturnRate;

  @NonNull
  public final TextView tvSearch;

  /**
   * Typed as AppCompatTextView while the other text fields are TextView, so the layout must
   * declare that class or a subclass under this id.
   */
  @NonNull
  public final AppCompatTextView tvSignalCopy;

  private FragmentStSignalNewHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull CardView bannerCardView, @NonNull ConstraintLayout clRight,
      @NonNull ImageView ivAddSignal, @NonNull ImageView ivHeaderFaceStatus,
      @NonNull ImageView ivRank, @NonNull ImageView ivSignalCopy, @NonNull LinearLayout llBanner,
      @NonNull LinearLayout llCopyBtn, @NonNull LinearLayoutCompat llSearchContainer,
      @NonNull CustomBanner mBanner, @NonNull BannerIndicatorView mIndicator,
      @NonNull LinearLayout mainView, @NonNull Space space, @NonNull TextView tvFilter,
      @NonNull TextView tvNickname, @NonNull TextView tvReturnRate, @NonNull TextView tvSearch,
      @NonNull AppCompatTextView tvSignalCopy) {
    this.rootView = rootView;
    this.bannerCardView = bannerCardView;
    this.clRight = clRight;
    this.ivAddSignal = ivAddSignal;
    this.ivHeaderFaceStatus = ivHeaderFaceStatus;
    this.ivRank = ivRank;
    this.ivSignalCopy = ivSignalCopy;
    this.llBanner = llBanner;
    this.llCopyBtn = llCopyBtn;
    this.llSearchContainer = llSearchContainer;
    this.mBanner = mBanner;
    this.mIndicator = mIndicator;
    this.mainView = mainView;
    this.space = space;
    this.tvFilter = tvFilter;
    this.tvNickname = tvNickname;
    this.tvReturnRate = tvReturnRate;
    this.tvSearch = tvSearch;
    this.tvSignalCopy = tvSignalCopy;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStSignalNewHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStSignalNewHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent only shapes the root's layout params. The manual addView below comes after
    // inflation, so bind receives the inflated LinearLayout, not the parent.
    View root = inflater.inflate(R.layout.fragment_st_signal_new_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStSignalNewHeaderBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a missing view breaks out with its id for the error.
    int id;
    missingId: {
      id = R.id.bannerCardView;
      CardView bannerCardView = ViewBindings.findChildViewById(rootView, id);
      if (bannerCardView == null) {
        break missingId;
      }

      // The resource id is cl_right with an underscore, and an error for this view shows that
      // name.
      id = R.id.cl_right;
      ConstraintLayout clRight = ViewBindings.findChildViewById(rootView, id);
      if (clRight == null) {
        break missingId;
      }

      id = R.id.ivAddSignal;
      ImageView ivAddSignal = ViewBindings.findChildViewById(rootView, id);
      if (ivAddSignal == null) {
        break missingId;
      }

      id = R.id.ivHeaderFaceStatus;
      ImageView ivHeaderFaceStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivHeaderFaceStatus == null) {
        break missingId;
      }

      id = R.id.ivRank;
      // R.id.ivRank also appears in the info layout's binding; each search stays under its own
      // root, so the id names a different view in each binding.
      ImageView ivRank = ViewBindings.findChildViewById(rootView, id);
      if (ivRank == null) {
        break missingId;
      }

      id = R.id.ivSignalCopy;
      ImageView ivSignalCopy = ViewBindings.findChildViewById(rootView, id);
      if (ivSignalCopy == null) {
        break missingId;
      }

      id = R.id.llBanner;
      LinearLayout llBanner = ViewBindings.findChildViewById(rootView, id);
      if (llBanner == null) {
        break missingId;
      }

      id = R.id.llCopyBtn;
      LinearLayout llCopyBtn = ViewBindings.findChildViewById(rootView, id);
      if (llCopyBtn == null) {
        break missingId;
      }

      id = R.id.llSearchContainer;
      LinearLayoutCompat llSearchContainer = ViewBindings.findChildViewById(rootView, id);
      if (llSearchContainer == null) {
        break missingId;
      }

      // R.id.mBanner is also used by the discover header binding; because the search stays under
      // this root, each binding gets its own banner.
      id = R.id.mBanner;
      CustomBanner mBanner = ViewBindings.findChildViewById(rootView, id);
      if (mBanner == null) {
        break missingId;
      }

      id = R.id.mIndicator;
      BannerIndicatorView mIndicator = ViewBindings.findChildViewById(rootView, id);
      if (mIndicator == null) {
        break missingId;
      }

      // This sits between lookups but is not one. findChildViewById only searches below the root,
      // so the root is taken by cast and can never trigger the missing-view error.
      LinearLayout mainView = (LinearLayout) rootView;

      id = R.id.space;
      Space space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      id = R.id.tvFilter;
      TextView tvFilter = ViewBindings.findChildViewById(rootView, id);
      if (tvFilter == null) {
        break missingId;
      }

      id = R.id.tvNickname;
      TextView tvNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvNickname == null) {
        break missingId;
      }

      id = R.id.tvReturnRate;
      TextView tvReturnRate = ViewBindings.findChildViewById(rootView, id);
      if (tvReturnRate == null) {
        break missingId;
      }

      id = R.id.tvSearch;
      TextView tvSearch = ViewBindings.findChildViewById(rootView, id);
      if (tvSearch == null) {
        break missingId;
      }

      id = R.id.tvSignalCopy;
      AppCompatTextView tvSignalCopy = ViewBindings.findChildViewById(rootView, id);
      if (tvSignalCopy == null) {
        break missingId;
      }

      // rootView and mainView receive the same LinearLayout; the constructor keeps nineteen
      // references in all.
      return new FragmentStSignalNewHeaderBinding((LinearLayout) rootView, bannerCardView, clRight,
          ivAddSignal, ivHeaderFaceStatus, ivRank, ivSignalCopy, llBanner, llCopyBtn,
          llSearchContainer, mBanner, mIndicator, mainView, space, tvFilter, tvNickname,
          tvReturnRate, tvSearch, tvSignalCopy);
    }
    // With seventeen lookups, only the first missing view is reported, so after restoring it a
    // later view may still fail on the next bind.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
