/*
 * Maps the fragment_asic_step_fourth layout onto fourteen typed view references, from a checkbox
 * and a scroll container to several text views. inflate creates the tree from that layout. bind
 * looks up every required child in a fixed order and fails on the first one that is absent. The
 * private constructor only stores what bind found, so a binding exists only when the whole set was
 * resolved.
 */
package com.quavalor.vau.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import com.quavalor.vau.base.ui.widget.system.LinkSpanTextView;
import com.quavalor.vau.user.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentAsicStepFourthBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is declared as ConstraintLayout because bind casts the root to that
   * type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox cbAgreement;

  /**
   * Field name and id differ in spelling. bind finds this view through R.id.fold_content_layout,
   * so renaming the id in the layout means changing that lookup, not this field.
   */
  @NonNull
  public final NestedScrollView foldContentLayout;

  @NonNull
  public final TextView tvDeclaration1;

  /**
   * Declarations 2, 8 and 9 are typed as LinkSpanTextView, while the other numbered declarations
   * are plain TextView. Changing a view's class in the layout must be matched by the field type
   * and the local variable in bind.
   */
  @NonNull
  public final LinkSpanTextView tvDeclaration2;

  @NonNull
  public final TextView tvDeclaration3;

  @NonNull
  public final TextView tvDeclaration4;

  @NonNull
  public final TextView tvDeclaration5;

  @NonNull
  public final TextView tvDeclaration6;

  @NonNull
  public final TextView tvDeclaration7;

  @NonNull
  public final LinkSpanTextView tvDeclaration8;

  @NonNull
  public final LinkSpanTextView tvDeclaration9;

  @NonNull
  public final TextView tvDeclarationDesc;

  @NonNull
  public final TextView tvNext;

  @NonNull
  public final TextView tvSecondTitle;

  /**
   * Takes the fourteen children in the same order bind looks them up. bind has already checked
   * each one, so the constructor only assigns them.
   */
  private FragmentAsicStepFourthBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox cbAgreement, @NonNull NestedScrollView foldContentLayout,
      @NonNull TextView tvDeclaration1, @NonNull LinkSpanTextView tvDeclaration2,
      @NonNull TextView tvDeclaration3, @NonNull TextView tvDeclaration4,
      @NonNull TextView tvDeclaration5, @NonNull TextView tvDeclaration6,
      @NonNull TextView tvDeclaration7, @NonNull LinkSpanTextView tvDeclaration8,
      @NonNull LinkSpanTextView tvDeclaration9, @NonNull TextView tvDeclarationDesc,
      @NonNull TextView tvNext, @NonNull TextView tvSecondTitle) {
    this.rootView = rootView;
    this.cbAgreement = cbAgreement;
    this.foldContentLayout = foldContentLayout;
    this.tvDeclaration1 = tvDeclaration1;
    this.tvDeclaration2 = tvDeclaration2;
    this.tvDeclaration3 = tvDeclaration3;
    this.tvDeclaration4 = tvDeclaration4;
    this.tvDeclaration5 = tvDeclaration5;
    this.tvDeclaration6 = tvDeclaration6;
    this.tvDeclaration7 = tvDeclaration7;
    this.tvDeclaration8 = tvDeclaration8;
    this.tvDeclaration9 = tvDeclaration9;
    this.tvDeclarationDesc = tvDeclarationDesc;
    this.tvNext = tvNext;
    this.tvSecondTitle = tvSecondTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAsicStepFourthBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload: no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAsicStepFourthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always given false for attaching. The parent, when present, only supplies
    // layout parameters for the root.
    View root = inflater.inflate(R.layout.fragment_asic_step_fourth, parent, false);
    // A true flag with a null parent fails at addView, so callers that attach must pass a
    // container.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAsicStepFourthBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // id is overwritten before each lookup, so after any break it names exactly the child that was
    // not found. With fourteen checks in sequence, a layout missing both tvDeclaration3 and tvNext
    // reports only tvDeclaration3, and the checks after it are skipped.
    missingId: {
      id = R.id.cbAgreement;
      CheckBox cbAgreement = ViewBindings.findChildViewById(rootView, id);
      if (cbAgreement == null) {
        break missingId;
      }

      // This lookup uses the snake_case id, unlike the camelCase ids around it. The local variable
      // still follows the field name.
      id = R.id.fold_content_layout;
      NestedScrollView foldContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (foldContentLayout == null) {
        break missingId;
      }

      id = R.id.tvDeclaration1;
      TextView tvDeclaration1 = ViewBindings.findChildViewById(rootView, id);
      if (tvDeclaration1 == null) {
        break missingId;
      }

      // The findChildViewById result is assigned to a LinkSpanTextView. A view of another class
      // under this id would surface as a ClassCastException rather than the missing-view error.
      id = R.id.tvDeclaration2;
      LinkSpanTextView tvDeclaration2 = ViewBindings.findChildViewById(rootView, id);
      if (tvDeclaration2 == null) {
        break missingId;
      }

      id = R.id.tvDeclaration3;
      TextView tvDeclaration3 = ViewBindings.findChildViewById(rootView, id);
      if (tvDeclaration3 == null) {
        break missingId;
      }

      id = R.id.tvDeclaration4;
      TextView tvDeclaration4 = ViewBindings.findChildViewById(rootView, id);
      if (tvDeclaration4 == null) {
        break missingId;
      }

      id = R.id.tvDeclaration5;
      TextView tvDeclaration5 = ViewBindings.findChildViewById(rootView, id);
      if (tvDeclaration5 == null) {
        break missingId;
      }

      id = R.id.tvDeclaration6;
      TextView tvDeclaration6 = ViewBindings.findChildViewById(rootView, id);
      if (tvDeclaration6 == null) {
        break missingId;
      }

      id = R.id.tvDeclaration7;
      TextView tvDeclaration7 = ViewBindings.findChildViewById(rootView, id);
      if (tvDeclaration7 == null) {
        break missingId;
      }

      id = R.id.tvDeclaration8;
      LinkSpanTextView tvDeclaration8 = ViewBindings.findChildViewById(rootView, id);
      if (tvDeclaration8 == null) {
        break missingId;
      }

      id = R.id.tvDeclaration9;
      LinkSpanTextView tvDeclaration9 = ViewBindings.findChildViewById(rootView, id);
      if (tvDeclaration9 == null) {
        break missingId;
      }

      id = R.id.tvDeclarationDesc;
      TextView tvDeclarationDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDeclarationDesc == null) {
        break missingId;
      }

      id = R.id.tvNext;
      TextView tvNext = ViewBindings.findChildViewById(rootView, id);
      if (tvNext == null) {
        break missingId;
      }

      id = R.id.tvSecondTitle;
      TextView tvSecondTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSecondTitle == null) {
        break missingId;
      }

      // The cast to ConstraintLayout happens only after all fourteen lookups succeed. A root of
      // another type throws ClassCastException at this point.
      return new FragmentAsicStepFourthBinding((ConstraintLayout) rootView, cbAgreement,
          foldContentLayout, tvDeclaration1, tvDeclaration2, tvDeclaration3, tvDeclaration4,
          tvDeclaration5, tvDeclaration6, tvDeclaration7, tvDeclaration8, tvDeclaration9,
          tvDeclarationDesc, tvNext, tvSecondTitle);
    }
    // Reached by a break only. The resource name from getResourceName makes the message point at
    // the exact layout entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
