/*
 * Holds typed references to the views of the common_popup_share layout so callers reach them
 * without their own lookups. Either inflate overload inflates that layout and hands the root to
 * bind. bind finds each required child by id, casts it to its declared type and passes them all to
 * the private constructor. A binding exists only when every listed view was found; the first
 * absent id aborts with a NullPointerException naming that resource. Apart from these view
 * references the instance keeps no state.
 */
package com.quavalor.vau.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.imageview.ShapeableImageView;
import com.quavalor.vau.common.R;
import com.torrovo.ui.component.AuButton;
import com.torrovo.ui.component.AuCheckBox;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CommonPopupShareBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind passes the same ConstraintLayout for this and the public rootView
   * field, so both names reach one object.
   */
  @NonNull
  private final ConstraintLayout rootView_;

  @NonNull
  public final Barrier barrierBottom;

  @NonNull
  public final AuCheckBox cbAccount;

  @NonNull
  public final AuCheckBox cbUsername;

  @NonNull
  public final AuCheckBox cbWatermark;

  /**
   * A ConstraintLayout Group: setting its visibility applies to the views it references in the
   * layout rather than to a view of its own.
   */
  @NonNull
  public final Group groupTheme;

  @NonNull
  public final HorizontalScrollView hsViewEdit;

  @NonNull
  public final ShapeableImageView ivThemeFerrari;

  @NonNull
  public final AppCompatImageView ivThemeLogo;

  @NonNull
  public final ShapeableImageView ivThemeVip;

  @NonNull
  public final LinearLayout llEdit;

  @NonNull
  public final NestedScrollView nsView;

  /**
   * The inflated root itself, not a looked-up child, so it never raises the missing-view error; it
   * is the same object getRoot() returns.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvChannel;

  @NonNull
  public final RecyclerView rvShare;

  @NonNull
  public final AppCompatTextView tvEditTitle;

  @NonNull
  public final AuButton tvEnd;

  @NonNull
  public final AppCompatTextView tvIndicator;

  @NonNull
  public final AuButton tvNext;

  @NonNull
  public final AppCompatTextView tvRafCodeShare;

  @NonNull
  public final AppCompatTextView tvSelectAccount;

  @NonNull
  public final AuButton tvStart;

  /**
   * Typed as plain View, so bind stores whatever view carries this id without a cast.
   */
  @NonNull
  public final View viewBottom;

  @NonNull
  public final ConstraintLayout viewEdit;

  @NonNull
  public final View viewEditBottom;

  @NonNull
  public final ConstraintLayout viewShare;

  /**
   * Only bind calls this, after every lookup succeeded, so each argument is non-null; rootView_
   * and rootView receive the same object.
   */
  private CommonPopupShareBinding(@NonNull ConstraintLayout rootView_,
      @NonNull Barrier barrierBottom, @NonNull AuCheckBox cbAccount, @NonNull AuCheckBox cbUsername,
      @NonNull AuCheckBox cbWatermark, @NonNull Group groupTheme,
      @NonNull HorizontalScrollView hsViewEdit, @NonNull ShapeableImageView ivThemeFerrari,
      @NonNull AppCompatImageView ivThemeLogo, @NonNull ShapeableImageView ivThemeVip,
      @NonNull LinearLayout llEdit, @NonNull NestedScrollView nsView,
      @NonNull ConstraintLayout rootView, @NonNull RecyclerView rvChannel,
      @NonNull RecyclerView rvShare, @NonNull AppCompatTextView tvEditTitle,
      @NonNull AuButton tvEnd, @NonNull AppCompatTextView tvIndicator, @NonNull AuButton tvNext,
      @NonNull AppCompatTextView tvRafCodeShare, @NonNull AppCompatTextView tvSelectAccount,
      @NonNull AuButton tvStart, @NonNull View viewBottom, @NonNull ConstraintLayout viewEdit,
      @NonNull View viewEditBottom, @NonNull ConstraintLayout viewShare) {
    this.rootView_ = rootView_;
    this.barrierBottom = barrierBottom;
    this.cbAccount = cbAccount;
    this.cbUsername = cbUsername;
    this.cbWatermark = cbWatermark;
    this.groupTheme = groupTheme;
    this.hsViewEdit = hsViewEdit;
    this.ivThemeFerrari = ivThemeFerrari;
    this.ivThemeLogo = ivThemeLogo;
    this.ivThemeVip = ivThemeVip;
    this.llEdit = llEdit;
    this.nsView = nsView;
    this.rootView = rootView;
    this.rvChannel = rvChannel;
    this.rvShare = rvShare;
    this.tvEditTitle = tvEditTitle;
    this.tvEnd = tvEnd;
    this.tvIndicator = tvIndicator;
    this.tvNext = tvNext;
    this.tvRafCodeShare = tvRafCodeShare;
    this.tvSelectAccount = tvSelectAccount;
    this.tvStart = tvStart;
    this.viewBottom = viewBottom;
    this.viewEdit = viewEdit;
    this.viewEditBottom = viewEditBottom;
    this.viewShare = viewShare;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView_;
  }

  /**
   * Inflates with no parent, so the root is not attached and its layout_ attributes are not turned
   * into LayoutParams until a container adds it.
   */
  @NonNull
  public static CommonPopupShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false; a null parent with attachToParent true
   * fails at parent.addView with a NullPointerException.
   */
  @NonNull
  public static CommonPopupShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so the inflater returns the layout root rather than parent; a
    // non-null parent still supplies LayoutParams for that root.
    View root = inflater.inflate(R.layout.common_popup_share, parent, false);
    if (attachToParent) {
      // Attached here instead of by the inflater, so bind below still receives the layout root.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view whose subtree carries this layout's ids; rootView must itself be a
   * ConstraintLayout or the cast further down throws ClassCastException.
   */
  @NonNull
  public static CommonPopupShareBinding bind(@NonNull View rootView) {
    // Assigned before each lookup so that, when one returns null and control leaves the block, id
    // still holds the failing id.
    int id;
    // Labelled block: every break skips the return and lands on the error path below. Lookups run
    // in a fixed order, so if several ids are absent only the first one checked is reported,
    // starting with barrierBottom.
    missingId: {
      id = R.id.barrierBottom;
      // A view with this id but of another class makes the cast throw ClassCastException instead
      // of the missing-view error; the same holds for every cast lookup below.
      Barrier barrierBottom = (Barrier) ViewBindings.findChildViewById(rootView, id);
      if (barrierBottom == null) {
        break missingId;
      }

      id = R.id.cbAccount;
      AuCheckBox cbAccount = (AuCheckBox) ViewBindings.findChildViewById(rootView, id);
      if (cbAccount == null) {
        break missingId;
      }

      id = R.id.cbUsername;
      AuCheckBox cbUsername = (AuCheckBox) ViewBindings.findChildViewById(rootView, id);
      if (cbUsername == null) {
        break missingId;
      }

      id = R.id.cbWatermark;
      AuCheckBox cbWatermark = (AuCheckBox) ViewBindings.findChildViewById(rootView, id);
      if (cbWatermark == null) {
        break missingId;
      }

      id = R.id.groupTheme;
      Group groupTheme = (Group) ViewBindings.findChildViewById(rootView, id);
      if (groupTheme == null) {
        break missingId;
      }

      id = R.id.hsViewEdit;
      HorizontalScrollView hsViewEdit = (HorizontalScrollView) ViewBindings.findChildViewById(rootView, id);
      if (hsViewEdit == null) {
        break missingId;
      }

      id = R.id.ivThemeFerrari;
      ShapeableImageView ivThemeFerrari = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivThemeFerrari == null) {
        break missingId;
      }

      id = R.id.ivThemeLogo;
      AppCompatImageView ivThemeLogo = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivThemeLogo == null) {
        break missingId;
      }

      id = R.id.ivThemeVip;
      ShapeableImageView ivThemeVip = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivThemeVip == null) {
        break missingId;
      }

      id = R.id.llEdit;
      LinearLayout llEdit = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llEdit == null) {
        break missingId;
      }

      id = R.id.nsView;
      NestedScrollView nsView = (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
      if (nsView == null) {
        break missingId;
      }

      // The root is cast instead of looked up, so it needs no null check; this one object fills
      // both root slots of the constructor. It runs after the first eleven lookups, so a missing
      // earlier child is reported before a wrong root type.
      ConstraintLayout rootView1 = (ConstraintLayout) rootView;

      id = R.id.rvChannel;
      RecyclerView rvChannel = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvChannel == null) {
        break missingId;
      }

      id = R.id.rvShare;
      RecyclerView rvShare = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvShare == null) {
        break missingId;
      }

      id = R.id.tvEditTitle;
      AppCompatTextView tvEditTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvEditTitle == null) {
        break missingId;
      }

      id = R.id.tvEnd;
      AuButton tvEnd = (AuButton) ViewBindings.findChildViewById(rootView, id);
      if (tvEnd == null) {
        break missingId;
      }

      id = R.id.tvIndicator;
      AppCompatTextView tvIndicator = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvIndicator == null) {
        break missingId;
      }

      id = R.id.tvNext;
      AuButton tvNext = (AuButton) ViewBindings.findChildViewById(rootView, id);
      if (tvNext == null) {
        break missingId;
      }

      id = R.id.tvRafCodeShare;
      AppCompatTextView tvRafCodeShare = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvRafCodeShare == null) {
        break missingId;
      }

      id = R.id.tvSelectAccount;
      AppCompatTextView tvSelectAccount = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSelectAccount == null) {
        break missingId;
      }

      id = R.id.tvStart;
      AuButton tvStart = (AuButton) ViewBindings.findChildViewById(rootView, id);
      if (tvStart == null) {
        break missingId;
      }

      id = R.id.viewBottom;
      // No cast: any view class with this id is accepted, as for viewEditBottom below.
      View viewBottom = ViewBindings.findChildViewById(rootView, id);
      if (viewBottom == null) {
        break missingId;
      }

      id = R.id.viewEdit;
      ConstraintLayout viewEdit = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (viewEdit == null) {
        break missingId;
      }

      id = R.id.viewEditBottom;
      View viewEditBottom = ViewBindings.findChildViewById(rootView, id);
      if (viewEditBottom == null) {
        break missingId;
      }

      id = R.id.viewShare;
      ConstraintLayout viewShare = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (viewShare == null) {
        break missingId;
      }

      // Reached only when all 24 lookups found their view.
      return new CommonPopupShareBinding(rootView1, barrierBottom, cbAccount,
          cbUsername, cbWatermark, groupTheme, hsViewEdit, ivThemeFerrari, ivThemeLogo, ivThemeVip,
          llEdit, nsView, rootView1, rvChannel, rvShare, tvEditTitle, tvEnd, tvIndicator, tvNext,
          tvRafCodeShare, tvSelectAccount, tvStart, viewBottom, viewEdit, viewEditBottom, viewShare);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The binding is never built on this path, so callers get either a complete binding or this
    // exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
