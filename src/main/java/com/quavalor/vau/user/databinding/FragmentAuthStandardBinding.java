/*
 * Gives typed field access to the views of the fragment_auth_standard layout, following the same
 * inflate-then-bind path as its sibling binding class. Both inflate overloads inflate the layout
 * without attaching it and pass the root to bind. bind looks up twenty-two child ids in a fixed
 * order and builds an instance only if all are present. If any is absent it throws, naming the
 * first missing id, so a caller either gets a fully populated binding or none at all.
 */
package com.quavalor.vau.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.quavalor.vau.user.R;
import com.torrovo.ui.component.AuBadge;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentAuthStandardBinding implements ViewBinding {
  /**
   * The layout root behind getRoot; bind's cast means the layout's top-level element must be a
   * ConstraintLayout or a subclass of it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvLv1Per1;

  @NonNull
  public final TextView tvLv1Per2;

  @NonNull
  public final TextView tvLv1Re1;

  @NonNull
  public final TextView tvLv1Re2;

  @NonNull
  public final TextView tvLv1Re3;

  @NonNull
  public final TextView tvLv1TitlePer;

  @NonNull
  public final TextView tvLv1TitleReq;

  /**
   * Must be an AuBadge in the layout; a view of another class under this id makes bind throw
   * ClassCastException at the lookup, not the missing-view error.
   */
  @NonNull
  public final AuBadge tvLv1VerifiedStatus;

  /**
   * This and the next two fields are declared as AppCompatTextView, so the layout must use that
   * class or a subclass of it for these three ids, unlike tvTitleLv2 and the other TextView
   * fields.
   */
  @NonNull
  public final AppCompatTextView tvLv1VerifyNow;

  @NonNull
  public final AppCompatTextView tvLv2VerifyNow;

  @NonNull
  public final AppCompatTextView tvTitleLv1;

  @NonNull
  public final TextView tvTitleLv2;

  @NonNull
  public final TextView tvTitleLv2Re1;

  @NonNull
  public final TextView tvTitleLv2Re2;

  @NonNull
  public final TextView tvTitleLv2TitlePer;

  @NonNull
  public final TextView tvTitleLv2TitleReq;

  @NonNull
  public final TextView tvTitleLv2Trade;

  @NonNull
  public final AuBadge tvTitleLv2VerifiedStatus;

  /**
   * The plain View fields only require the id to be present; any view class satisfies them.
   */
  @NonNull
  public final View viewBottomLv1;

  @NonNull
  public final View viewBottomLv2;

  @NonNull
  public final View viewLineLv1;

  @NonNull
  public final View viewLineLv2;

  /**
   * Private, so instances come only from bind after every lookup has succeeded; the constructor
   * only stores the references it receives.
   */
  private FragmentAuthStandardBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvLv1Per1, @NonNull TextView tvLv1Per2, @NonNull TextView tvLv1Re1,
      @NonNull TextView tvLv1Re2, @NonNull TextView tvLv1Re3, @NonNull TextView tvLv1TitlePer,
      @NonNull TextView tvLv1TitleReq, @NonNull AuBadge tvLv1VerifiedStatus,
      @NonNull AppCompatTextView tvLv1VerifyNow, @NonNull AppCompatTextView tvLv2VerifyNow,
      @NonNull AppCompatTextView tvTitleLv1, @NonNull TextView tvTitleLv2,
      @NonNull TextView tvTitleLv2Re1, @NonNull TextView tvTitleLv2Re2,
      @NonNull TextView tvTitleLv2TitlePer, @NonNull TextView tvTitleLv2TitleReq,
      @NonNull TextView tvTitleLv2Trade, @NonNull AuBadge tvTitleLv2VerifiedStatus,
      @NonNull View viewBottomLv1, @NonNull View viewBottomLv2, @NonNull View viewLineLv1,
      @NonNull View viewLineLv2) {
    this.rootView = rootView;
    this.tvLv1Per1 = tvLv1Per1;
    this.tvLv1Per2 = tvLv1Per2;
    this.tvLv1Re1 = tvLv1Re1;
    this.tvLv1Re2 = tvLv1Re2;
    this.tvLv1Re3 = tvLv1Re3;
    this.tvLv1TitlePer = tvLv1TitlePer;
    this.tvLv1TitleReq = tvLv1TitleReq;
    this.tvLv1VerifiedStatus = tvLv1VerifiedStatus;
    this.tvLv1VerifyNow = tvLv1VerifyNow;
    this.tvLv2VerifyNow = tvLv2VerifyNow;
    this.tvTitleLv1 = tvTitleLv1;
    this.tvTitleLv2 = tvTitleLv2;
    this.tvTitleLv2Re1 = tvTitleLv2Re1;
    this.tvTitleLv2Re2 = tvTitleLv2Re2;
    this.tvTitleLv2TitlePer = tvTitleLv2TitlePer;
    this.tvTitleLv2TitleReq = tvTitleLv2TitleReq;
    this.tvTitleLv2Trade = tvTitleLv2Trade;
    this.tvTitleLv2VerifiedStatus = tvTitleLv2VerifiedStatus;
    this.viewBottomLv1 = viewBottomLv1;
    this.viewBottomLv2 = viewBottomLv2;
    this.viewLineLv1 = viewLineLv1;
    this.viewLineLv2 = viewLineLv2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // The root passed to bind, to be attached or returned as the screen's content view.
    return rootView;
  }

  @NonNull
  public static FragmentAuthStandardBinding inflate(@NonNull LayoutInflater inflater) {
    // The parent is null here, so the root carries no container LayoutParams until it is added
    // somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAuthStandardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false keeps the returned view the layout root rather than the
    // parent, while a non-null parent still shapes the root's LayoutParams.
    View root = inflater.inflate(R.layout.fragment_auth_standard, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind receives the layout root on both paths, so the lookups run on the same view whether or
    // not it was attached.
    return bind(root);
  }

  /**
   * Usable on any root already holding this layout's views; it throws rather than returning a
   * binding with gaps.
   */
  @NonNull
  public static FragmentAuthStandardBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // id is set before each lookup, so a break carries the failing id out of the block. If
    // tvTitleLv2Re1 were the only absent view, the first twelve lookups would succeed and the
    // message would name tvTitleLv2Re1; with several absent, the earliest in this sequence is the
    // one named.
    missingId: {
      id = R.id.tvLv1Per1;
      TextView tvLv1Per1 = ViewBindings.findChildViewById(rootView, id);
      if (tvLv1Per1 == null) {
        break missingId;
      }

      id = R.id.tvLv1Per2;
      TextView tvLv1Per2 = ViewBindings.findChildViewById(rootView, id);
      if (tvLv1Per2 == null) {
        break missingId;
      }

      id = R.id.tvLv1Re1;
      TextView tvLv1Re1 = ViewBindings.findChildViewById(rootView, id);
      if (tvLv1Re1 == null) {
        break missingId;
      }

      id = R.id.tvLv1Re2;
      TextView tvLv1Re2 = ViewBindings.findChildViewById(rootView, id);
      if (tvLv1Re2 == null) {
        break missingId;
      }

      id = R.id.tvLv1Re3;
      TextView tvLv1Re3 = ViewBindings.findChildViewById(rootView, id);
      if (tvLv1Re3 == null) {
        break missingId;
      }

      id = R.id.tvLv1TitlePer;
      TextView tvLv1TitlePer = ViewBindings.findChildViewById(rootView, id);
      if (tvLv1TitlePer == null) {
        break missingId;
      }

      id = R.id.tvLv1TitleReq;
      TextView tvLv1TitleReq = ViewBindings.findChildViewById(rootView, id);
      if (tvLv1TitleReq == null) {
        break missingId;
      }

      id = R.id.tvLv1VerifiedStatus;
      AuBadge tvLv1VerifiedStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvLv1VerifiedStatus == null) {
        break missingId;
      }

      id = R.id.tvLv1VerifyNow;
      AppCompatTextView tvLv1VerifyNow = ViewBindings.findChildViewById(rootView, id);
      if (tvLv1VerifyNow == null) {
        break missingId;
      }

      id = R.id.tvLv2VerifyNow;
      AppCompatTextView tvLv2VerifyNow = ViewBindings.findChildViewById(rootView, id);
      if (tvLv2VerifyNow == null) {
        break missingId;
      }

      id = R.id.tvTitleLv1;
      AppCompatTextView tvTitleLv1 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleLv1 == null) {
        break missingId;
      }

      id = R.id.tvTitleLv2;
      TextView tvTitleLv2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleLv2 == null) {
        break missingId;
      }

      id = R.id.tvTitleLv2Re1;
      TextView tvTitleLv2Re1 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleLv2Re1 == null) {
        break missingId;
      }

      id = R.id.tvTitleLv2Re2;
      TextView tvTitleLv2Re2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleLv2Re2 == null) {
        break missingId;
      }

      id = R.id.tvTitleLv2TitlePer;
      TextView tvTitleLv2TitlePer = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleLv2TitlePer == null) {
        break missingId;
      }

      id = R.id.tvTitleLv2TitleReq;
      TextView tvTitleLv2TitleReq = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleLv2TitleReq == null) {
        break missingId;
      }

      id = R.id.tvTitleLv2Trade;
      TextView tvTitleLv2Trade = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleLv2Trade == null) {
        break missingId;
      }

      id = R.id.tvTitleLv2VerifiedStatus;
      AuBadge tvTitleLv2VerifiedStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleLv2VerifiedStatus == null) {
        break missingId;
      }

      id = R.id.viewBottomLv1;
      View viewBottomLv1 = ViewBindings.findChildViewById(rootView, id);
      if (viewBottomLv1 == null) {
        break missingId;
      }

      id = R.id.viewBottomLv2;
      View viewBottomLv2 = ViewBindings.findChildViewById(rootView, id);
      if (viewBottomLv2 == null) {
        break missingId;
      }

      id = R.id.viewLineLv1;
      View viewLineLv1 = ViewBindings.findChildViewById(rootView, id);
      if (viewLineLv1 == null) {
        break missingId;
      }

      id = R.id.viewLineLv2;
      View viewLineLv2 = ViewBindings.findChildViewById(rootView, id);
      if (viewLineLv2 == null) {
        break missingId;
      }

      // Reached only when all twenty-two lookups have returned non-null views, so the constructor
      // never receives a null.
      return new FragmentAuthStandardBinding((ConstraintLayout) rootView, tvLv1Per1, tvLv1Per2,
          tvLv1Re1, tvLv1Re2, tvLv1Re3, tvLv1TitlePer, tvLv1TitleReq, tvLv1VerifiedStatus,
          tvLv1VerifyNow, tvLv2VerifyNow, tvTitleLv1, tvTitleLv2, tvTitleLv2Re1, tvTitleLv2Re2,
          tvTitleLv2TitlePer, tvTitleLv2TitleReq, tvTitleLv2Trade, tvTitleLv2VerifiedStatus,
          viewBottomLv1, viewBottomLv2, viewLineLv1, viewLineLv2);
    }
    // Resolves the numeric id to its package:type/name string through rootView's resources, so the
    // message names the view rather than printing a number.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException, with the resolved name appended to the fixed prefix, so a
    // caller gets either a complete binding or this exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
