/*
 * Wraps a layout whose root is itself an AiQaView, so the binding's root and its single aiQaView
 * field are the same object. inflate builds the view without attaching it and adds it to parent
 * only when asked. bind casts the given view to AiQaView.
 */
package com.quavalor.vau.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quavalor.vau.home.R;
import com.quavalor.vau.home.reach.klineAnalysis.view.AiQaView;

import androidx.viewbinding.ViewBinding;

public final class ReachKlineAnalysisVsAiQaBinding implements ViewBinding {
  @NonNull
  private final AiQaView rootView;

  @NonNull
  public final AiQaView aiQaView;

  private ReachKlineAnalysisVsAiQaBinding(@NonNull AiQaView rootView,
      @NonNull AiQaView aiQaView) {
    this.rootView = rootView;
    this.aiQaView = aiQaView;
  }

  @NonNull
  public static ReachKlineAnalysisVsAiQaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReachKlineAnalysisVsAiQaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false lets parent supply layout params while leaving the choice
    // to attach to the flag below.
    View root = inflater.inflate(R.layout.reach_kline_analysis_vs_ai_qa, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReachKlineAnalysisVsAiQaBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No child lookup is done here; the cast throws ClassCastException if rootView is not an
    // AiQaView.
    AiQaView aiQaView = (AiQaView) rootView;
    return new ReachKlineAnalysisVsAiQaBinding((AiQaView) rootView, aiQaView);
  }

  @Override
  @NonNull
  public AiQaView getRoot() {
    return rootView;
  }
}
