/*
 * Binds the views of the profile screen layout to typed, final fields so callers reach each child
 * without repeated lookups. Both inflate overloads inflate the layout without attaching it,
 * optionally add the root to a parent, and then hand the root to bind. bind looks up every
 * required child by ID in a fixed order. If all are found it builds the binding through the
 * private constructor; otherwise it throws, naming the first ID that was not found. Each instance
 * is tied to the one view tree it was built from, and the root must be a LinearLayout because bind
 * casts it to one.
 */
package com.quavalor.vau.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.LinearLayout;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;
import com.quavalor.vau.home.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.torrovo.ui.component.AuBadge;
import com.torrovo.ui.component.AuButton;
import com.torrovo.ui.component.AuFontTextView;
import com.torrovo.ui.component.AuTitle;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Every public field is final and set once in the constructor, so a binding never changes which
 * views it points to. To bind a new tree, call bind or inflate again.
 */
public final class ActivityProfileBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it narrowed to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView auBadgeMyRewards;

  @NonNull
  public final AppCompatImageView auBadgeRewardsHub;

  @NonNull
  public final ConstraintLayout clAccount;

  @NonNull
  public final ConstraintLayout clLogin;

  @NonNull
  public final ConstraintLayout clMyRewards;

  @NonNull
  public final ConstraintLayout clRewardsHub;

  @NonNull
  public final ConstraintLayout clSecurity;

  @NonNull
  public final AppCompatImageView ivArrow;

  @NonNull
  public final ShapeableImageView ivAvatar;

  @NonNull
  public final AppCompatImageView ivBadgeVip;

  /**
   * Typed as a text view. bind casts the found view to this type, so the layout element with this
   * ID must be an AppCompatTextView or a subclass, or the cast throws ClassCastException.
   */
  @NonNull
  public final AppCompatTextView ivCoupons;

  @NonNull
  public final AppCompatTextView ivIB;

  @NonNull
  public final AppCompatImageView ivMembershipLevel;

  @NonNull
  public final AppCompatTextView ivMissionCenter;

  @NonNull
  public final AppCompatTextView ivPriceAlerts;

  @NonNull
  public final AppCompatTextView ivReferrals;

  @NonNull
  public final AppCompatTextView ivRewards;

  @NonNull
  public final AppCompatImageView ivSecurity;

  @NonNull
  public final AppCompatTextView ivTransferIB;

  @NonNull
  public final LinearLayout llBadgeVip;

  @NonNull
  public final AuTitle mHeaderBar;

  @NonNull
  public final SmartRefreshLayout mRefreshLayout;

  /**
   * A ViewStub placeholder. ViewStub.inflate removes the stub from its parent and puts the
   * inflated view in its place, so after inflation this reference is no longer in the view tree.
   */
  @NonNull
  public final ViewStub mVsVipCenter;

  @NonNull
  public final LinearLayout profileContainer1;

  @NonNull
  public final LinearLayout profileContainer2;

  @NonNull
  public final Space spaceAnchor;

  @NonNull
  public final AuFontTextView tvBadgeVip;

  @NonNull
  public final AuButton tvLogin;

  @NonNull
  public final AppCompatTextView tvNickname;

  @NonNull
  public final AppCompatTextView tvSecurity;

  @NonNull
  public final AuButton tvSignUp;

  @NonNull
  public final AppCompatTextView tvUid;

  @NonNull
  public final AuBadge tvVerified;

  @NonNull
  public final AppCompatTextView tvVipCenter;

  @NonNull
  public final AppCompatTextView tvWelcome;

  /**
   * Private, so the only way in is through bind, which passes a constructor argument only after
   * the lookup for it returned non-null. The NonNull annotations therefore hold for every
   * instance.
   */
  private ActivityProfileBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView auBadgeMyRewards, @NonNull AppCompatImageView auBadgeRewardsHub,
      @NonNull ConstraintLayout clAccount, @NonNull ConstraintLayout clLogin,
      @NonNull ConstraintLayout clMyRewards, @NonNull ConstraintLayout clRewardsHub,
      @NonNull ConstraintLayout clSecurity, @NonNull AppCompatImageView ivArrow,
      @NonNull ShapeableImageView ivAvatar, @NonNull AppCompatImageView ivBadgeVip,
      @NonNull AppCompatTextView ivCoupons, @NonNull AppCompatTextView ivIB,
      @NonNull AppCompatImageView ivMembershipLevel, @NonNull AppCompatTextView ivMissionCenter,
      @NonNull AppCompatTextView ivPriceAlerts, @NonNull AppCompatTextView ivReferrals,
      @NonNull AppCompatTextView ivRewards, @NonNull AppCompatImageView ivSecurity,
      @NonNull AppCompatTextView ivTransferIB, @NonNull LinearLayout llBadgeVip,
      @NonNull AuTitle mHeaderBar, @NonNull SmartRefreshLayout mRefreshLayout,
      @NonNull ViewStub mVsVipCenter, @NonNull LinearLayout profileContainer1,
      @NonNull LinearLayout profileContainer2, @NonNull Space spaceAnchor,
      @NonNull AuFontTextView tvBadgeVip, @NonNull AuButton tvLogin,
      @NonNull AppCompatTextView tvNickname, @NonNull AppCompatTextView tvSecurity,
      @NonNull AuButton tvSignUp, @NonNull AppCompatTextView tvUid, @NonNull AuBadge tvVerified,
      @NonNull AppCompatTextView tvVipCenter, @NonNull AppCompatTextView tvWelcome) {
    this.rootView = rootView;
    this.auBadgeMyRewards = auBadgeMyRewards;
    this.auBadgeRewardsHub = auBadgeRewardsHub;
    this.clAccount = clAccount;
    this.clLogin = clLogin;
    this.clMyRewards = clMyRewards;
    this.clRewardsHub = clRewardsHub;
    this.clSecurity = clSecurity;
    this.ivArrow = ivArrow;
    this.ivAvatar = ivAvatar;
    this.ivBadgeVip = ivBadgeVip;
    this.ivCoupons = ivCoupons;
    this.ivIB = ivIB;
    this.ivMembershipLevel = ivMembershipLevel;
    this.ivMissionCenter = ivMissionCenter;
    this.ivPriceAlerts = ivPriceAlerts;
    this.ivReferrals = ivReferrals;
    this.ivRewards = ivRewards;
    this.ivSecurity = ivSecurity;
    this.ivTransferIB = ivTransferIB;
    this.llBadgeVip = llBadgeVip;
    this.mHeaderBar = mHeaderBar;
    this.mRefreshLayout = mRefreshLayout;
    this.mVsVipCenter = mVsVipCenter;
    this.profileContainer1 = profileContainer1;
    this.profileContainer2 = profileContainer2;
    this.spaceAnchor = spaceAnchor;
    this.tvBadgeVip = tvBadgeVip;
    this.tvLogin = tvLogin;
    this.tvNickname = tvNickname;
    this.tvSecurity = tvSecurity;
    this.tvSignUp = tvSignUp;
    this.tvUid = tvUid;
    this.tvVerified = tvVerified;
    this.tvVipCenter = tvVipCenter;
    this.tvWelcome = tvWelcome;
  }

  /**
   * Satisfies ViewBinding by returning the same object bind received. For an Activity this is the
   * view to hand to setContentView.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent. LayoutInflater then cannot build layout params for the root, so the root's
   * layout_ attributes in the XML are not applied until the view is added somewhere.
   */
  @NonNull
  public static ActivityProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent, when given, is used only to build layout params for the root. Whether it becomes
   * the root's parent depends on attachToParent alone.
   */
  @NonNull
  public static ActivityProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the layout's own root rather than the
    // parent. This is the view bind needs; passing true would return the parent, and bind would
    // search and cast the wrong view.
    View root = inflater.inflate(R.layout.activity_profile, parent, false);
    // Callers passing true must supply a non-null parent, since the addView call below
    // dereferences it.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after any addView, so the returned binding already reflects the attached
    // tree.
    return bind(root);
  }

  /**
   * Accepts any view whose children carry all the required IDs. It performs every lookup before
   * constructing anything, so a binding is never returned in a partial state.
   */
  @NonNull
  public static ActivityProfileBinding bind(@NonNull View rootView) {
    // Holds the ID currently being sought. Control leaves the block right after a failed lookup,
    // so at that point id still names the missing view.
    int id;
    // Each failed lookup breaks out of this labeled block. The success path returns from inside
    // it, so the code after the block runs only when a view is missing.
    missingId: {
      id = R.id.auBadgeMyRewards;
      // ViewBindings.findChildViewById searches the children of rootView and their descendants. A
      // null result means no view with this ID exists under the root.
      AppCompatImageView auBadgeMyRewards = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (auBadgeMyRewards == null) {
        break missingId;
      }

      id = R.id.auBadgeRewardsHub;
      AppCompatImageView auBadgeRewardsHub = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (auBadgeRewardsHub == null) {
        break missingId;
      }

      id = R.id.clAccount;
      ConstraintLayout clAccount = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clAccount == null) {
        break missingId;
      }

      id = R.id.clLogin;
      ConstraintLayout clLogin = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clLogin == null) {
        break missingId;
      }

      id = R.id.clMyRewards;
      ConstraintLayout clMyRewards = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clMyRewards == null) {
        break missingId;
      }

      id = R.id.clRewardsHub;
      ConstraintLayout clRewardsHub = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clRewardsHub == null) {
        break missingId;
      }

      id = R.id.clSecurity;
      ConstraintLayout clSecurity = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clSecurity == null) {
        break missingId;
      }

      id = R.id.ivArrow;
      AppCompatImageView ivArrow = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.ivAvatar;
      ShapeableImageView ivAvatar = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.ivBadgeVip;
      AppCompatImageView ivBadgeVip = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivBadgeVip == null) {
        break missingId;
      }

      id = R.id.ivCoupons;
      AppCompatTextView ivCoupons = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (ivCoupons == null) {
        break missingId;
      }

      id = R.id.ivIB;
      AppCompatTextView ivIB = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (ivIB == null) {
        break missingId;
      }

      id = R.id.ivMembershipLevel;
      AppCompatImageView ivMembershipLevel = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivMembershipLevel == null) {
        break missingId;
      }

      id = R.id.ivMissionCenter;
      AppCompatTextView ivMissionCenter = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (ivMissionCenter == null) {
        break missingId;
      }

      id = R.id.ivPriceAlerts;
      AppCompatTextView ivPriceAlerts = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (ivPriceAlerts == null) {
        break missingId;
      }

      id = R.id.ivReferrals;
      AppCompatTextView ivReferrals = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (ivReferrals == null) {
        break missingId;
      }

      id = R.id.ivRewards;
      AppCompatTextView ivRewards = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (ivRewards == null) {
        break missingId;
      }

      id = R.id.ivSecurity;
      AppCompatImageView ivSecurity = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivSecurity == null) {
        break missingId;
      }

      id = R.id.ivTransferIB;
      AppCompatTextView ivTransferIB = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (ivTransferIB == null) {
        break missingId;
      }

      id = R.id.llBadgeVip;
      LinearLayout llBadgeVip = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llBadgeVip == null) {
        break missingId;
      }

      id = R.id.mHeaderBar;
      AuTitle mHeaderBar = (AuTitle) ViewBindings.findChildViewById(rootView, id);
      if (mHeaderBar == null) {
        break missingId;
      }

      id = R.id.mRefreshLayout;
      SmartRefreshLayout mRefreshLayout = (SmartRefreshLayout) ViewBindings.findChildViewById(rootView, id);
      if (mRefreshLayout == null) {
        break missingId;
      }

      // Bind before the stub is inflated. Because ViewStub.inflate removes the stub from its
      // parent, a later search for this ID does not find the stub.
      id = R.id.mVsVipCenter;
      ViewStub mVsVipCenter = (ViewStub) ViewBindings.findChildViewById(rootView, id);
      if (mVsVipCenter == null) {
        break missingId;
      }

      id = R.id.profileContainer1;
      LinearLayout profileContainer1 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (profileContainer1 == null) {
        break missingId;
      }

      id = R.id.profileContainer2;
      LinearLayout profileContainer2 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (profileContainer2 == null) {
        break missingId;
      }

      id = R.id.spaceAnchor;
      Space spaceAnchor = (Space) ViewBindings.findChildViewById(rootView, id);
      if (spaceAnchor == null) {
        break missingId;
      }

      id = R.id.tvBadgeVip;
      AuFontTextView tvBadgeVip = (AuFontTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvBadgeVip == null) {
        break missingId;
      }

      id = R.id.tvLogin;
      AuButton tvLogin = (AuButton) ViewBindings.findChildViewById(rootView, id);
      if (tvLogin == null) {
        break missingId;
      }

      id = R.id.tvNickname;
      AppCompatTextView tvNickname = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvNickname == null) {
        break missingId;
      }

      id = R.id.tvSecurity;
      AppCompatTextView tvSecurity = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSecurity == null) {
        break missingId;
      }

      // Worked case: if this lookup returns null, id stays R.id.tvSignUp and control jumps past
      // the block. The exception then names tvSignUp's resource, even if tvUid or later views are
      // also missing, because the later lookups never run.
      id = R.id.tvSignUp;
      AuButton tvSignUp = (AuButton) ViewBindings.findChildViewById(rootView, id);
      if (tvSignUp == null) {
        break missingId;
      }

      id = R.id.tvUid;
      AppCompatTextView tvUid = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvUid == null) {
        break missingId;
      }

      id = R.id.tvVerified;
      AuBadge tvVerified = (AuBadge) ViewBindings.findChildViewById(rootView, id);
      if (tvVerified == null) {
        break missingId;
      }

      id = R.id.tvVipCenter;
      AppCompatTextView tvVipCenter = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvVipCenter == null) {
        break missingId;
      }

      id = R.id.tvWelcome;
      AppCompatTextView tvWelcome = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvWelcome == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a LinearLayout. Argument
      // order must match the constructor's parameter order; many parameters share a type, so
      // swapping two AppCompatTextView arguments would still compile but bind the wrong views to
      // the fields.
      return new ActivityProfileBinding((LinearLayout) rootView, auBadgeMyRewards,
          auBadgeRewardsHub, clAccount, clLogin, clMyRewards, clRewardsHub, clSecurity, ivArrow,
          ivAvatar, ivBadgeVip, ivCoupons, ivIB, ivMembershipLevel, ivMissionCenter, ivPriceAlerts,
          ivReferrals, ivRewards, ivSecurity, ivTransferIB, llBadgeVip, mHeaderBar, mRefreshLayout,
          mVsVipCenter, profileContainer1, profileContainer2, spaceAnchor, tvBadgeVip, tvLogin,
          tvNickname, tvSecurity, tvSignUp, tvUid, tvVerified, tvVipCenter, tvWelcome);
    }
    // Converts the numeric ID into its full resource name so the message identifies the view.
    // getResourceName throws Resources.NotFoundException if the ID has no resource name.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException with the resource name appended. A layout that lacks any
    // required ID therefore fails at bind time rather than when the field is first used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
