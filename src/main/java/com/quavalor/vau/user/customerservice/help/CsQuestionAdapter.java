/*
 * Shows customer-service questions as expandable rows in a RecyclerView, one row per CSQuestsObj,
 * and inflates every row from the same answer layout. Each bind reads the question's expanded
 * flag, then fades the answer text in or out and turns the arrow to match. A row click reports
 * only its bound position to the registered OnItemClickListener and to the analytics helper. The
 * adapter reads the expanded flag but never changes it, so a toggle and a rebind must come from
 * outside.
 */
package com.quavalor.vau.user.customerservice.help;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.quavalor.vau.business.bean.CSQuestsObj;
import com.quavalor.vau.user.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.ArrayList;

import kotlin.collections.CollectionsKt;

public final class CsQuestionAdapter extends RecyclerView.Adapter {
    public Context context;
    /**
     * The list is stored by reference, so after the caller edits it, a notify call on the adapter
     * shows the new contents.
     */
    public ArrayList<CSQuestsObj> questions;

    public static final class AnswerViewHolder extends RecyclerView.ViewHolder {
        public AnswerViewHolder(View view) {
            super(view);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }
    public OnItemClickListener itemClickListener;

    public final void setItemClickListener(OnItemClickListener listener) {
        itemClickListener = listener;
    }

    public CsQuestionAdapter(Context context, ArrayList<CSQuestsObj> questions) {
        this.context = context;
        this.questions = questions;
    }

    @Override
    public int getItemCount() {
    return questions.size();
  }

    @Override
    public int getItemViewType(int position) {
    // getOrNull gives null for an index out of range or a null entry, which makes the type 1;
    // onCreateViewHolder ignores the type, so both types use the same layout.
    return CollectionsKt.getOrNull(questions, position) != null ? 0 : 1;
  }


    public void bindAnswer(@NonNull AnswerViewHolder holder, int position) {
    // question can be null. The title then reads, for position 0, "1. null".
    CSQuestsObj question = (CSQuestsObj) CollectionsKt.getOrNull(questions, position);
    
    TextView tvContent = (TextView) holder.itemView.findViewById(R.id.tvContent);
    TextView tvTitle = (TextView) holder.itemView.findViewById(R.id.tvTitle);
    AppCompatImageView ivArrow = (AppCompatImageView) holder.itemView.findViewById(R.id.ivArrow);
    
    // Set content visibility
    if (question != null && question.getExpanded()) {
      tvContent.setVisibility(View.VISIBLE);
      // Alpha is reset to 0 so the fade always starts from transparent. setListener(null) removes
      // any HideViewListener left by an earlier collapse on this recycled view; without that, the
      // listener would hide the text when this fade ends.
      tvContent.setAlpha(0f);
      tvContent.animate().alpha(1f).setDuration(300).setListener(null);
      ivArrow.setRotation(0f);
    } else {
      // The collapse fades out over 300 ms, and the view is set to GONE only when the fade ends,
      // so the row keeps its height until the text has faded.
      tvContent.animate().alpha(0f).setDuration(300)
              .setListener(new HideViewListener(tvContent));
      ivArrow.setRotation(180f);
    }
    
    // Set click listener
    holder.itemView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if (itemClickListener != null) {
          // The position captured at bind time is sent; the listener is read at click time, so a
          // listener set after binding still gets the click.
          itemClickListener.onItemClick(position);
        }
        // The click is recorded for analytics whether or not a listener is set.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
      }
    });
    
    // Set texts
    tvTitle.setText((position + 1) + ". "+ (question != null ? question.getQuest() : null));
    tvContent.setText(question != null ? question.getAnswer() : null);
  }

    @NonNull
    @Override
    public AnswerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    LayoutInflater inflater = LayoutInflater.from(this.context);
    // attachToParent is false because RecyclerView adds row views itself.
    View view = inflater.inflate(R.layout.item_adapter_cs_answer, parent, false);
    return new AnswerViewHolder(view);
  }

  // Override onBindViewHolder to use bindAnswer function
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
    // The cast holds because onCreateViewHolder only creates AnswerViewHolder.
    bindAnswer((AnswerViewHolder) holder, position);
  }
}
