/*
 * Gives typed access to the views of the close-position bottom dialog layout, so callers read and
 * update each child through a field instead of looking it up. Both inflate overloads build the
 * view tree from R.layout.dialog_bottom_close_position and pass its root to bind. bind resolves
 * every required child by id and only then calls the private constructor, so no instance exists
 * with a missing view. The root must be a ConstraintLayout, and getRoot hands back that same view.
 */
package com.quavalor.vau.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.quavalor.vau.base.ui.widget.VolSeekBar;
import com.quavalor.vau.trade.R;
import com.torrovo.ui.component.AuBadge;
import com.torrovo.ui.component.AuButton;
import com.torrovo.ui.component.AuFontTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Final and built only through bind, so each instance is tied to one inflated or supplied root and
 * its final fields never change afterwards.
 */
public final class DialogBottomClosePositionBinding implements ViewBinding {
  /**
   * The view that bind received, cast rather than looked up; it is private, so callers reach it
   * only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clVolume;

  @NonNull
  public final AppCompatEditText etVolume;

  @NonNull
  public final AppCompatImageView ivAdd;

  @NonNull
  public final AppCompatImageView ivSub;

  @NonNull
  public final AuFontTextView tvCurrentPrice;

  @NonNull
  public final AuFontTextView tvCurrentPriceTitle;

  /**
   * Declared as AuBadge, so bind throws ClassCastException, not the missing-view error, when the
   * view under this id exists but has another type; the same holds for every typed field.
   */
  @NonNull
  public final AuBadge tvDirection;

  @NonNull
  public final AuFontTextView tvEntryPrice;

  @NonNull
  public final AuFontTextView tvEntryPriceTitle;

  @NonNull
  public final AuFontTextView tvEstimatedPnl;

  @NonNull
  public final AuFontTextView tvEstimatedPnlTitle;

  @NonNull
  public final AuFontTextView tvMarketTitle;

  @NonNull
  public final AuFontTextView tvMarketType;

  @NonNull
  public final AuButton tvNext;

  @NonNull
  public final AuFontTextView tvOrderNumber;

  @NonNull
  public final AuFontTextView tvPositionVolume;

  @NonNull
  public final AuFontTextView tvPositionVolumeTitle;

  @NonNull
  public final AuFontTextView tvSymbol;

  @NonNull
  public final AuFontTextView tvVolumeHint;

  @NonNull
  public final AuFontTextView tvVolumeTitle;

  /**
   * A VolSeekBar from the com.quavalor.vau.base.ui.widget package; like every other field, it must
   * sit under the root or bind fails.
   */
  @NonNull
  public final VolSeekBar volSeekBar;

  /**
   * Private and unchecked: it only stores the references and relies on bind having rejected every
   * null before the call.
   */
  private DialogBottomClosePositionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clVolume, @NonNull AppCompatEditText etVolume,
      @NonNull AppCompatImageView ivAdd, @NonNull AppCompatImageView ivSub,
      @NonNull AuFontTextView tvCurrentPrice, @NonNull AuFontTextView tvCurrentPriceTitle,
      @NonNull AuBadge tvDirection, @NonNull AuFontTextView tvEntryPrice,
      @NonNull AuFontTextView tvEntryPriceTitle, @NonNull AuFontTextView tvEstimatedPnl,
      @NonNull AuFontTextView tvEstimatedPnlTitle, @NonNull AuFontTextView tvMarketTitle,
      @NonNull AuFontTextView tvMarketType, @NonNull AuButton tvNext,
      @NonNull AuFontTextView tvOrderNumber, @NonNull AuFontTextView tvPositionVolume,
      @NonNull AuFontTextView tvPositionVolumeTitle, @NonNull AuFontTextView tvSymbol,
      @NonNull AuFontTextView tvVolumeHint, @NonNull AuFontTextView tvVolumeTitle,
      @NonNull VolSeekBar volSeekBar) {
    this.rootView = rootView;
    this.clVolume = clVolume;
    this.etVolume = etVolume;
    this.ivAdd = ivAdd;
    this.ivSub = ivSub;
    this.tvCurrentPrice = tvCurrentPrice;
    this.tvCurrentPriceTitle = tvCurrentPriceTitle;
    this.tvDirection = tvDirection;
    this.tvEntryPrice = tvEntryPrice;
    this.tvEntryPriceTitle = tvEntryPriceTitle;
    this.tvEstimatedPnl = tvEstimatedPnl;
    this.tvEstimatedPnlTitle = tvEstimatedPnlTitle;
    this.tvMarketTitle = tvMarketTitle;
    this.tvMarketType = tvMarketType;
    this.tvNext = tvNext;
    this.tvOrderNumber = tvOrderNumber;
    this.tvPositionVolume = tvPositionVolume;
    this.tvPositionVolumeTitle = tvPositionVolumeTitle;
    this.tvSymbol = tvSymbol;
    this.tvVolumeHint = tvVolumeHint;
    this.tvVolumeTitle = tvVolumeTitle;
    this.volSeekBar = volSeekBar;
  }

  /**
   * Overrides ViewBinding.getRoot with the narrower ConstraintLayout type and returns the same
   * root on every call, so callers need no cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout attributes get no parent-specific LayoutParams;
   * use the three-argument form when the container is known.
   */
  @NonNull
  public static DialogBottomClosePositionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always inflates unattached and attaches afterwards with addView, so attachToParent true needs
   * a non-null parent or addView throws NullPointerException; parent is still passed to the
   * inflater so the root gets LayoutParams suited to it.
   */
  @NonNull
  public static DialogBottomClosePositionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_bottom_close_position, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attaching, so a missing child throws while the root is already inside
    // parent.
    return bind(root);
  }

  /**
   * Works on any root, including one inflated elsewhere; a root that is not a ConstraintLayout
   * throws ClassCastException only after all 21 lookups succeed, because the cast comes last.
   */
  @NonNull
  public static DialogBottomClosePositionBinding bind(@NonNull View rootView) {
    // id holds the view being looked up; the first missing view breaks out to the error below.
    int id;
    // Lookups run one by one in field order, so only the earliest absent id is ever reported.
    missingId: {
      id = R.id.clVolume;
      ConstraintLayout clVolume = ViewBindings.findChildViewById(rootView, id);
      if (clVolume == null) {
        break missingId;
      }

      id = R.id.etVolume;
      AppCompatEditText etVolume = ViewBindings.findChildViewById(rootView, id);
      if (etVolume == null) {
        break missingId;
      }

      // Example: if ivAdd is absent, clVolume and etVolume resolve, the break fires with id equal
      // to R.id.ivAdd, ivSub and the rest are never searched, and the message names ivAdd.
      id = R.id.ivAdd;
      AppCompatImageView ivAdd = ViewBindings.findChildViewById(rootView, id);
      if (ivAdd == null) {
        break missingId;
      }

      id = R.id.ivSub;
      AppCompatImageView ivSub = ViewBindings.findChildViewById(rootView, id);
      if (ivSub == null) {
        break missingId;
      }

      id = R.id.tvCurrentPrice;
      AuFontTextView tvCurrentPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentPrice == null) {
        break missingId;
      }

      id = R.id.tvCurrentPriceTitle;
      AuFontTextView tvCurrentPriceTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentPriceTitle == null) {
        break missingId;
      }

      id = R.id.tvDirection;
      AuBadge tvDirection = ViewBindings.findChildViewById(rootView, id);
      if (tvDirection == null) {
        break missingId;
      }

      id = R.id.tvEntryPrice;
      AuFontTextView tvEntryPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvEntryPrice == null) {
        break missingId;
      }

      id = R.id.tvEntryPriceTitle;
      AuFontTextView tvEntryPriceTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvEntryPriceTitle == null) {
        break missingId;
      }

      id = R.id.tvEstimatedPnl;
      AuFontTextView tvEstimatedPnl = ViewBindings.findChildViewById(rootView, id);
      if (tvEstimatedPnl == null) {
        break missingId;
      }

      id = R.id.tvEstimatedPnlTitle;
      AuFontTextView tvEstimatedPnlTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvEstimatedPnlTitle == null) {
        break missingId;
      }

      id = R.id.tvMarketTitle;
      AuFontTextView tvMarketTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMarketTitle == null) {
        break missingId;
      }

      id = R.id.tvMarketType;
      AuFontTextView tvMarketType = ViewBindings.findChildViewById(rootView, id);
      if (tvMarketType == null) {
        break missingId;
      }

      id = R.id.tvNext;
      AuButton tvNext = ViewBindings.findChildViewById(rootView, id);
      if (tvNext == null) {
        break missingId;
      }

      id = R.id.tvOrderNumber;
      AuFontTextView tvOrderNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderNumber == null) {
        break missingId;
      }

      id = R.id.tvPositionVolume;
      AuFontTextView tvPositionVolume = ViewBindings.findChildViewById(rootView, id);
      if (tvPositionVolume == null) {
        break missingId;
      }

      id = R.id.tvPositionVolumeTitle;
      AuFontTextView tvPositionVolumeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPositionVolumeTitle == null) {
        break missingId;
      }

      id = R.id.tvSymbol;
      AuFontTextView tvSymbol = ViewBindings.findChildViewById(rootView, id);
      if (tvSymbol == null) {
        break missingId;
      }

      id = R.id.tvVolumeHint;
      AuFontTextView tvVolumeHint = ViewBindings.findChildViewById(rootView, id);
      if (tvVolumeHint == null) {
        break missingId;
      }

      id = R.id.tvVolumeTitle;
      AuFontTextView tvVolumeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvVolumeTitle == null) {
        break missingId;
      }

      id = R.id.volSeekBar;
      VolSeekBar volSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (volSeekBar == null) {
        break missingId;
      }

      // Reached only when every lookup returned non-null, which is what makes the @NonNull fields
      // hold.
      return new DialogBottomClosePositionBinding((ConstraintLayout) rootView, clVolume, etVolume,
          ivAdd, ivSub, tvCurrentPrice, tvCurrentPriceTitle, tvDirection, tvEntryPrice,
          tvEntryPriceTitle, tvEstimatedPnl, tvEstimatedPnlTitle, tvMarketTitle, tvMarketType,
          tvNext, tvOrderNumber, tvPositionVolume, tvPositionVolumeTitle, tvSymbol, tvVolumeHint,
          tvVolumeTitle, volSeekBar);
    }
    // Reached only through a break; getResourceName turns the numeric id into its
    // package:type/entry name so the message identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException signals a missing layout view even though nothing was dereferenced,
    // so callers that want to handle a mismatched layout must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
