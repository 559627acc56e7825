/*
 * Binds the copy_kmp_activity_copy_signal_details layout, whose root is a LinearLayout, to twenty
 * typed child fields plus the root. Inflation goes through inflate, which always calls bind. bind
 * looks up every child by id in a fixed order, casts each to its declared type, and stops at the
 * first one it cannot find with a NullPointerException naming that id. Only when all twenty
 * lookups succeed does it call the private constructor, so every public field of an instance
 * refers to a view inside the same tree.
 */
package com.quavalor.vau.copytrading.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.quavalor.vau.base.ui.widget.expandabletextview.ExpandableTextView;
import com.quavalor.vau.copytrading.R;
import com.torrovo.ui.component.AuAvatar;
import com.torrovo.ui.component.AuFontTextView;
import com.torrovo.ui.component.AuTitle;
import com.torrovo.ui.component.tablayout.AuTabLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CopyKmpActivityCopySignalDetailsBinding implements ViewBinding {
  /**
   * Held privately; getRoot returns it typed as LinearLayout, the same object bind received.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarLayout appbarLayout;

  @NonNull
  public final AuAvatar ivAvatar;

  /**
   * A LinearLayout found below the root, separate from rootView even though both have that type.
   */
  @NonNull
  public final LinearLayout llProvider;

  @NonNull
  public final FrameLayout mFrameLoading;

  @NonNull
  public final AuTitle mHeaderBar;

  @NonNull
  public final RecyclerView mRecyclerView;

  @NonNull
  public final AuTabLayout mTabLayout;

  @NonNull
  public final AuFontTextView tvCopiers;

  @NonNull
  public final AuFontTextView tvCopiersKey;

  @NonNull
  public final AuFontTextView tvDaysJoines;

  @NonNull
  public final AuFontTextView tvDaysJoinesKey;

  @NonNull
  public final AuFontTextView tvFollowers;

  @NonNull
  public final AuFontTextView tvFollowersKey;

  /**
   * The only field of type ExpandableTextView; if the layout gives this id another text view
   * class, bind throws ClassCastException rather than the missing-view error.
   */
  @NonNull
  public final ExpandableTextView tvIntro;

  @NonNull
  public final AuFontTextView tvLocation;

  @NonNull
  public final AuFontTextView tvNick;

  @NonNull
  public final AuFontTextView tvProviderDesc;

  @NonNull
  public final AuFontTextView tvProviderId;

  @NonNull
  public final AuFontTextView tvStrategies;

  @NonNull
  public final AuFontTextView tvStrategiesKey;

  /**
   * Stores the twenty-one parameters in the order given. bind must pass its arguments in this same
   * order, and since most share the type AuFontTextView, a swapped pair would still compile and
   * bind the wrong views.
   */
  private CopyKmpActivityCopySignalDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull AppBarLayout appbarLayout, @NonNull AuAvatar ivAvatar,
      @NonNull LinearLayout llProvider, @NonNull FrameLayout mFrameLoading,
      @NonNull AuTitle mHeaderBar, @NonNull RecyclerView mRecyclerView,
      @NonNull AuTabLayout mTabLayout, @NonNull AuFontTextView tvCopiers,
      @NonNull AuFontTextView tvCopiersKey, @NonNull AuFontTextView tvDaysJoines,
      @NonNull AuFontTextView tvDaysJoinesKey, @NonNull AuFontTextView tvFollowers,
      @NonNull AuFontTextView tvFollowersKey, @NonNull ExpandableTextView tvIntro,
      @NonNull AuFontTextView tvLocation, @NonNull AuFontTextView tvNick,
      @NonNull AuFontTextView tvProviderDesc, @NonNull AuFontTextView tvProviderId,
      @NonNull AuFontTextView tvStrategies, @NonNull AuFontTextView tvStrategiesKey) {
    this.rootView = rootView;
    this.appbarLayout = appbarLayout;
    this.ivAvatar = ivAvatar;
    this.llProvider = llProvider;
    this.mFrameLoading = mFrameLoading;
    this.mHeaderBar = mHeaderBar;
    this.mRecyclerView = mRecyclerView;
    this.mTabLayout = mTabLayout;
    this.tvCopiers = tvCopiers;
    this.tvCopiersKey = tvCopiersKey;
    this.tvDaysJoines = tvDaysJoines;
    this.tvDaysJoinesKey = tvDaysJoinesKey;
    this.tvFollowers = tvFollowers;
    this.tvFollowersKey = tvFollowersKey;
    this.tvIntro = tvIntro;
    this.tvLocation = tvLocation;
    this.tvNick = tvNick;
    this.tvProviderDesc = tvProviderDesc;
    this.tvProviderId = tvProviderId;
    this.tvStrategies = tvStrategies;
    this.tvStrategiesKey = tvStrategiesKey;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CopyKmpActivityCopySignalDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CopyKmpActivityCopySignalDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so the layout's own LinearLayout root comes back for bind;
    // passing the parent still lets the inflater build matching layout params.
    View root = inflater.inflate(R.layout.copy_kmp_activity_copy_signal_details, parent, false);
    // With attachToParent true the parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CopyKmpActivityCopySignalDetailsBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which names it in the exception.
    int id;
    // Each failed lookup breaks out of the labelled block to the error path; only the return at
    // its end leaves normally.
    missingId: {
      // Looked up first, so appbarLayout is the one reported when several children are missing;
      // the order here only decides which id the exception names.
      id = R.id.appbarLayout;
      AppBarLayout appbarLayout = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
      if (appbarLayout == null) {
        break missingId;
      }

      id = R.id.ivAvatar;
      AuAvatar ivAvatar = (AuAvatar) ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.llProvider;
      LinearLayout llProvider = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llProvider == null) {
        break missingId;
      }

      id = R.id.mFrameLoading;
      FrameLayout mFrameLoading = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (mFrameLoading == null) {
        break missingId;
      }

      id = R.id.mHeaderBar;
      AuTitle mHeaderBar = (AuTitle) ViewBindings.findChildViewById(rootView, id);
      if (mHeaderBar == null) {
        break missingId;
      }

      id = R.id.mRecyclerView;
      RecyclerView mRecyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (mRecyclerView == null) {
        break missingId;
      }

      id = R.id.mTabLayout;
      AuTabLayout mTabLayout = (AuTabLayout) ViewBindings.findChildViewById(rootView, id);
      if (mTabLayout == null) {
        break missingId;
      }

      // tvCopiers and tvCopiersKey are separate ids, each required on its own, so removing either
      // from the layout makes binding fail even if the other stays; the same holds for the other
      // ...Key pairs.
      id = R.id.tvCopiers;
      AuFontTextView tvCopiers = (AuFontTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCopiers == null) {
        break missingId;
      }

      id = R.id.tvCopiersKey;
      AuFontTextView tvCopiersKey = (AuFontTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCopiersKey == null) {
        break missingId;
      }

      id = R.id.tvDaysJoines;
      AuFontTextView tvDaysJoines = (AuFontTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDaysJoines == null) {
        break missingId;
      }

      id = R.id.tvDaysJoinesKey;
      AuFontTextView tvDaysJoinesKey =
          (AuFontTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDaysJoinesKey == null) {
        break missingId;
      }

      id = R.id.tvFollowers;
      AuFontTextView tvFollowers = (AuFontTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvFollowers == null) {
        break missingId;
      }

      id = R.id.tvFollowersKey;
      AuFontTextView tvFollowersKey =
          (AuFontTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvFollowersKey == null) {
        break missingId;
      }

      id = R.id.tvIntro;
      ExpandableTextView tvIntro = (ExpandableTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvIntro == null) {
        break missingId;
      }

      id = R.id.tvLocation;
      AuFontTextView tvLocation = (AuFontTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLocation == null) {
        break missingId;
      }

      id = R.id.tvNick;
      AuFontTextView tvNick = (AuFontTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvNick == null) {
        break missingId;
      }

      id = R.id.tvProviderDesc;
      AuFontTextView tvProviderDesc =
          (AuFontTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvProviderDesc == null) {
        break missingId;
      }

      id = R.id.tvProviderId;
      AuFontTextView tvProviderId = (AuFontTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvProviderId == null) {
        break missingId;
      }

      id = R.id.tvStrategies;
      AuFontTextView tvStrategies = (AuFontTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvStrategies == null) {
        break missingId;
      }

      id = R.id.tvStrategiesKey;
      AuFontTextView tvStrategiesKey =
          (AuFontTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvStrategiesKey == null) {
        break missingId;
      }

      // The root is cast rather than looked up; a root that is not a LinearLayout throws
      // ClassCastException instead of the missing-view error.
      return new CopyKmpActivityCopySignalDetailsBinding((LinearLayout) rootView, appbarLayout,
          ivAvatar, llProvider, mFrameLoading, mHeaderBar, mRecyclerView, mTabLayout, tvCopiers,
          tvCopiersKey, tvDaysJoines, tvDaysJoinesKey, tvFollowers, tvFollowersKey, tvIntro,
          tvLocation, tvNick, tvProviderDesc, tvProviderId, tvStrategies, tvStrategiesKey);
    }
    // For example, if tvNick were missing, id would hold R.id.tvNick at the break and the message
    // would end with its full resource name; tvProviderDesc and the later ids are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
