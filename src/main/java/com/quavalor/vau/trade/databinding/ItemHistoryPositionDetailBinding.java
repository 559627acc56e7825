/*
 * Binds the views of the item_history_position_detail layout to typed fields so callers can reach
 * them without repeated lookups. Control enters through one of the inflate overloads, which
 * inflate the layout and hand its root to bind, or directly through bind for a view inflated
 * elsewhere. bind looks up each required child by resource id in a fixed order, stops at the first
 * one that is absent, and throws with that id's resource name. Only when all twenty-six children
 * are found does it call the private constructor. The resulting object holds references to those
 * views and no other state, and getRoot returns the ConstraintLayout root.
 */
package com.quavalor.vau.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;

import com.quavalor.vau.base.ui.widget.DashLineTextView;
import com.quavalor.vau.trade.R;
import com.torrovo.ui.component.AuFontTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Instances come only from bind, because the constructor is private. Every field is final and set
 * once, so a binding points at the same views for its whole lifetime.
 */
public final class ItemHistoryPositionDetailBinding implements ViewBinding {
   /**
    * Root of the layout. bind casts the given view to ConstraintLayout, so a root of another type
    * fails there with ClassCastException rather than ever reaching this field.
    */
   @NonNull
   private final ConstraintLayout rootView;
   /**
    * Seven Barrier helpers, found by the barrier_*_row_bottom ids. Like every field here they are
    * non-null, because bind throws before construction if any lookup fails.
    */
   @NonNull
   public final Barrier barrierChargesRowBottom;
   @NonNull
   public final Barrier barrierClosingRowBottom;
   @NonNull
   public final Barrier barrierCommentRowBottom;
   @NonNull
   public final Barrier barrierPriceRowBottom;
   @NonNull
   public final Barrier barrierReasonRowBottom;
   @NonNull
   public final Barrier barrierTimeRowBottom;
   @NonNull
   public final Barrier barrierVolumeRowBottom;
   /**
    * A ConstraintLayout Group applies a visibility change to every view it references in the
    * layout, so callers can show or hide those views together through this one field.
    */
   @NonNull
   public final Group commentGroup;
   /**
    * Second Group, looked up by the conditionsGroup id; it has the same effect as commentGroup for
    * whichever views the layout assigns to it.
    */
   @NonNull
   public final Group conditionsGroup;
   /**
    * Guideline found by the guide_line id. Its position comes from the layout; this binding only
    * holds the reference.
    */
   @NonNull
   public final Guideline guideLine;
   /**
    * Sixteen text fields follow, in the same order as the constructor parameters and the lookups
    * in bind. Adding or removing a view means changing all three places together.
    */
   @NonNull
   public final AuFontTextView tvCharges;
   @NonNull
   public final AuFontTextView tvChargesValue;
   @NonNull
   public final AuFontTextView tvClosingPnl;
   @NonNull
   public final AuFontTextView tvClosingPnlValue;
   @NonNull
   public final AuFontTextView tvComment;
   @NonNull
   public final AuFontTextView tvCommentValue;
   @NonNull
   public final AuFontTextView tvConditions;
   @NonNull
   public final AuFontTextView tvConditionsValue;
   @NonNull
   public final AuFontTextView tvPrice;
   @NonNull
   public final AuFontTextView tvPriceValue;
   /**
    * The only text field typed DashLineTextView. bind casts the tvReason lookup to this type, so
    * if the layout changes that view's class, this type must change too or the cast throws
    * ClassCastException.
    */
   @NonNull
   public final DashLineTextView tvReason;
   @NonNull
   public final AuFontTextView tvReasonValue;
   @NonNull
   public final AuFontTextView tvTime;
   @NonNull
   public final AuFontTextView tvTimeValue;
   @NonNull
   public final AuFontTextView tvVolume;
   @NonNull
   public final AuFontTextView tvVolumeValue;

   /**
    * Stores the views bind found. It does no checks of its own and relies on bind having rejected
    * every null lookup. The parameters are positional, so their order must match the argument list
    * built at the end of bind.
    */
   private ItemHistoryPositionDetailBinding(@NonNull ConstraintLayout rootView, @NonNull Barrier barrierChargesRowBottom, @NonNull Barrier barrierClosingRowBottom, @NonNull Barrier barrierCommentRowBottom, @NonNull Barrier barrierPriceRowBottom, @NonNull Barrier barrierReasonRowBottom, @NonNull Barrier barrierTimeRowBottom, @NonNull Barrier barrierVolumeRowBottom, @NonNull Group commentGroup, @NonNull Group conditionsGroup, @NonNull Guideline guideLine, @NonNull AuFontTextView tvCharges, @NonNull AuFontTextView tvChargesValue, @NonNull AuFontTextView tvClosingPnl, @NonNull AuFontTextView tvClosingPnlValue, @NonNull AuFontTextView tvComment, @NonNull AuFontTextView tvCommentValue, @NonNull AuFontTextView tvConditions, @NonNull AuFontTextView tvConditionsValue, @NonNull AuFontTextView tvPrice, @NonNull AuFontTextView tvPriceValue, @NonNull DashLineTextView tvReason, @NonNull AuFontTextView tvReasonValue, @NonNull AuFontTextView tvTime, @NonNull AuFontTextView tvTimeValue, @NonNull AuFontTextView tvVolume, @NonNull AuFontTextView tvVolumeValue) {
      this.rootView = rootView;
      this.barrierChargesRowBottom = barrierChargesRowBottom;
      this.barrierClosingRowBottom = barrierClosingRowBottom;
      this.barrierCommentRowBottom = barrierCommentRowBottom;
      this.barrierPriceRowBottom = barrierPriceRowBottom;
      this.barrierReasonRowBottom = barrierReasonRowBottom;
      this.barrierTimeRowBottom = barrierTimeRowBottom;
      this.barrierVolumeRowBottom = barrierVolumeRowBottom;
      this.commentGroup = commentGroup;
      this.conditionsGroup = conditionsGroup;
      this.guideLine = guideLine;
      this.tvCharges = tvCharges;
      this.tvChargesValue = tvChargesValue;
      this.tvClosingPnl = tvClosingPnl;
      this.tvClosingPnlValue = tvClosingPnlValue;
      this.tvComment = tvComment;
      this.tvCommentValue = tvCommentValue;
      this.tvConditions = tvConditions;
      this.tvConditionsValue = tvConditionsValue;
      this.tvPrice = tvPrice;
      this.tvPriceValue = tvPriceValue;
      this.tvReason = tvReason;
      this.tvReasonValue = tvReasonValue;
      this.tvTime = tvTime;
      this.tvTimeValue = tvTimeValue;
      this.tvVolume = tvVolume;
      this.tvVolumeValue = tvVolumeValue;
   }

   /**
    * Wraps a view that is already inflated, requiring every listed child id to be present under
    * it; any absent one makes the whole call fail instead of returning a partly filled binding.
    */
   @NonNull
   public static ItemHistoryPositionDetailBinding bind(@NonNull View rootView) {
      // id always holds the id of the most recent lookup, which lets the code after the labeled
      // block name the exact view that was missing. For example, if tvReason is the first absent
      // id, the twenty earlier lookups succeed, id is R.id.tvReason when the break happens, and
      // the exception names that resource.
      int id = R.id.barrier_charges_row_bottom;
      // Every lookup that fails leaves the block with the missing view's id.
      missingView:
      {
       // Each result is cast to its field's type before the null check. A view found under the
       // right id but of a different class throws ClassCastException here instead of producing the
       // missing-view message.
       Barrier barrierChargesRowBottom = (Barrier) ViewBindings.findChildViewById(rootView, id);
       if (barrierChargesRowBottom == null) {
           // Breaking out skips every later lookup, so only the first missing view is reported
           // even when several are absent; fixing it and running again reveals the next one.
           break missingView;
      } else {
          id = R.id.barrier_closing_row_bottom;
          Barrier barrierClosingRowBottom = (Barrier) ViewBindings.findChildViewById(rootView, id);
          if (barrierClosingRowBottom == null) {
              break missingView;
          } else {
              id = R.id.barrier_comment_row_bottom;
              Barrier barrierCommentRowBottom = (Barrier) ViewBindings.findChildViewById(rootView, id);
              if (barrierCommentRowBottom == null) {
                  break missingView;
              } else {
                  id = R.id.barrier_price_row_bottom;
                  Barrier barrierPriceRowBottom = (Barrier) ViewBindings.findChildViewById(rootView, id);
                  if (barrierPriceRowBottom == null) {
                      break missingView;
                  } else {
                      id = R.id.barrier_reason_row_bottom;
                      Barrier barrierReasonRowBottom = (Barrier) ViewBindings.findChildViewById(rootView, id);
                      if (barrierReasonRowBottom == null) {
                          break missingView;
                      } else {
                          id = R.id.barrier_time_row_bottom;
                          Barrier barrierTimeRowBottom = (Barrier) ViewBindings.findChildViewById(rootView, id);
                          if (barrierTimeRowBottom == null) {
                              break missingView;
                          } else {
                              id = R.id.barrier_volume_row_bottom;
                              Barrier barrierVolumeRowBottom = (Barrier) ViewBindings.findChildViewById(rootView, id);
                              if (barrierVolumeRowBottom == null) {
                                  break missingView;
                              } else {
                                  // Groups and the guideline are looked up exactly like the
                                  // visible views, so bind treats these layout helpers as required
                                  // too. Removing one from the layout also means removing its
                                  // lookup, field and constructor parameter.
                                  id = R.id.commentGroup;
                                  Group commentGroup = (Group) ViewBindings.findChildViewById(rootView, id);
                                  if (commentGroup == null) {
                                      break missingView;
                                  } else {
                                      id = R.id.conditionsGroup;
                                      Group conditionsGroup = (Group) ViewBindings.findChildViewById(rootView, id);
                                      if (conditionsGroup == null) {
                                          break missingView;
                                      } else {
                                          id = R.id.guide_line;
                                          Guideline guideLine = (Guideline) ViewBindings.findChildViewById(rootView, id);
                                          if (guideLine == null) {
                                              break missingView;
                                          } else {
                                              id = R.id.tvCharges;
                                              AuFontTextView tvCharges = (AuFontTextView) ViewBindings.findChildViewById(rootView, id);
                                              if (tvCharges == null) {
                                                  break missingView;
                                              } else {
                                                  id = R.id.tvChargesValue;
                                                  AuFontTextView tvChargesValue = (AuFontTextView) ViewBindings.findChildViewById(rootView, id);
                                                  if (tvChargesValue == null) {
                                                      break missingView;
                                                  } else {
                                                      id = R.id.tvClosingPnl;
                                                      AuFontTextView tvClosingPnl = (AuFontTextView) ViewBindings.findChildViewById(rootView, id);
                                                      if (tvClosingPnl == null) {
                                                          break missingView;
                                                      } else {
                                                          id = R.id.tvClosingPnlValue;
                                                          AuFontTextView tvClosingPnlValue = (AuFontTextView) ViewBindings.findChildViewById(rootView, id);
                                                          if (tvClosingPnlValue == null) {
                                                              break missingView;
                                                          } else {
                                                              id = R.id.tvComment;
                                                              AuFontTextView tvComment = (AuFontTextView) ViewBindings.findChildViewById(rootView, id);
                                                              if (tvComment == null) {
                                                                  break missingView;
                                                              } else {
                                                                  id = R.id.tvCommentValue;
                                                                  AuFontTextView tvCommentValue = (AuFontTextView) ViewBindings.findChildViewById(rootView, id);
                                                                  if (tvCommentValue == null) {
                                                                      break missingView;
                                                                  } else {
                                                                      id = R.id.tvConditions;
                                                                      AuFontTextView tvConditions = (AuFontTextView) ViewBindings.findChildViewById(rootView, id);
                                                                      if (tvConditions == null) {
                                                                          break missingView;
                                                                      } else {
                                                                          id = R.id.tvConditionsValue;
                                                                          AuFontTextView tvConditionsValue = (AuFontTextView) ViewBindings.findChildViewById(rootView, id);
                                                                          if (tvConditionsValue == null) {
                                                                              break missingView;
                                                                          } else {
                                                                              id = R.id.tvPrice;
                                                                              AuFontTextView tvPrice = (AuFontTextView) ViewBindings.findChildViewById(rootView, id);
                                                                              if (tvPrice == null) {
                                                                                  break missingView;
                                                                              } else {
                                                                                  id = R.id.tvPriceValue;
                                                                                  AuFontTextView tvPriceValue = (AuFontTextView) ViewBindings.findChildViewById(rootView, id);
                                                                                  if (tvPriceValue == null) {
                                                                                      break missingView;
                                                                                  } else {
                                                                                      id = R.id.tvReason;
                                                                                      DashLineTextView tvReason = (DashLineTextView) ViewBindings.findChildViewById(rootView, id);
                                                                                      if (tvReason == null) {
                                                                                          break missingView;
                                                                                      } else {
                                                                                          id = R.id.tvReasonValue;
                                                                                          AuFontTextView tvReasonValue = (AuFontTextView) ViewBindings.findChildViewById(rootView, id);
                                                                                          if (tvReasonValue == null) {
                                                                                              break missingView;
                                                                                          } else {
                                                                                              id = R.id.tvTime;
                                                                                              AuFontTextView tvTime = (AuFontTextView) ViewBindings.findChildViewById(rootView, id);
                                                                                             // From here the checks are written as != null with
                                                                                             // the found case first, but the behavior matches the
                                                                                             // earlier levels: a null result still breaks out
                                                                                             // with id set to the view just searched for.
                                                                                             if (tvTime != null) {
                                                                                                  id = R.id.tvTimeValue;
                                                                                                 AuFontTextView tvTimeValue = (AuFontTextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                 if (tvTimeValue != null) {
                                                                                                     id = R.id.tvVolume;
                                                                                                    AuFontTextView tvVolume = (AuFontTextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                    if (tvVolume != null) {
                                                                                                         id = R.id.tvVolumeValue;
                                                                                                        AuFontTextView tvVolumeValue = (AuFontTextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                        if (tvVolumeValue != null) {
                                                                                                             // Reached only when all twenty-six lookups returned
                                                                                                             // non-null. The cast of rootView to ConstraintLayout
                                                                                                             // happens here, after the lookups, so a wrong root
                                                                                                             // type surfaces only once every child has been
                                                                                                             // found.
                                                                                                             return new ItemHistoryPositionDetailBinding((ConstraintLayout) rootView, barrierChargesRowBottom, barrierClosingRowBottom, barrierCommentRowBottom, barrierPriceRowBottom, barrierReasonRowBottom, barrierTimeRowBottom, barrierVolumeRowBottom, commentGroup, conditionsGroup, guideLine, tvCharges, tvChargesValue, tvClosingPnl, tvClosingPnlValue, tvComment, tvCommentValue, tvConditions, tvConditionsValue, tvPrice, tvPriceValue, tvReason, tvReasonValue, tvTime, tvTimeValue, tvVolume, tvVolumeValue);
                                                                                                        } else {
                                                                                                             break missingView;
                                                                                                        }
                                                                                                     } else {
                                                                                                        break missingView;
                                                                                                     }
                                                                                                 } else {
                                                                                                    break missingView;
                                                                                                 }
                                                                                              } else {
                                                                                                 break missingView;
                                                                                             }
                                                                                          }
                                                                                      }
                                                                                  }
                                                                              }
                                                                          }
                                                                      }
                                                                  }
                                                              }
                                                          }
                                                      }
                                                  }
                                              }
                                          }
                                      }
                                  }
                              }
                          }
                      }
                  }
              }
          }
      }
      }

      // Reached only through a break, so id is a required view that was not found. getResourceName
      // turns the integer id into its package:type/name form for the message.
      String resourceName = rootView.getResources().getResourceName(id);
      // A missing view is reported as an unchecked NullPointerException, so it propagates to
      // whoever called bind or inflate without needing a throws clause.
      throw new NullPointerException(("Missing required view with ID: ").concat(resourceName));
   }

   /**
    * Inflates with no parent, so the root gets no layout parameters from a container and is not
    * attached anywhere; the caller must add it to a view hierarchy itself.
    */
   @NonNull
   public static ItemHistoryPositionDetailBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   @NonNull
   public static ItemHistoryPositionDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
      // Always inflates with attachToRoot false, so the inflater returns the layout root itself
      // rather than the parent. Passing parent still lets the inflater create layout parameters
      // suited to that container.
      View root = inflater.inflate(R.layout.item_history_position_detail, parent, false);
      // When attachToParent is true, parent must be non-null, since addView is called on it.
      // Attaching here by hand ends in the same hierarchy as attaching during inflation while
      // keeping root in hand for bind.
      if (attachToParent) {
         parent.addView(root);
      }

       // Every inflated layout passes through bind. If a required id is missing, bind throws its
       // NullPointerException here, and when attachToParent was true the view has already been
       // added to parent by then.
       return bind(root);
   }

   @NonNull
   @Override
   public ConstraintLayout getRoot() {
      // Returns the stored root. For a binding made by inflate this is the view inflated from
      // item_history_position_detail, whether or not it was attached to a parent.
      return rootView;
   }
}
