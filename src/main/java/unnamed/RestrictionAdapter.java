/*
 * List adapter that shows one row per restriction scenario. Each row has a scene name, a block
 * duration, an optional instruction, a countdown to the due date and an error badge with the
 * status text. Recycling a row stops its countdown.
 */
package unnamed;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.quavalor.vau.user.R;
import com.torrovo.ui.component.AuBadge;
import com.torrovo.ui.component.AuCountDown;

import kotlin.NoWhenBranchMatchedException;
import kotlin.text.StringsKt;

public final class RestrictionAdapter extends BaseItemAdapter {

  public RestrictionAdapter() {
    super(R.layout.item_edd_restriction_row, null, 2, null);
  }

  @Override
  public void convert(BaseViewHolder baseViewHolder, Object item) {
    // Items are cast to RestrictionScenario, so any other item type throws ClassCastException.
    bindRestriction(baseViewHolder, (RestrictionScenario) item);
  }

  public final String getRestrictionText(RestrictionStatus status) {
    switch (status) {
      case UNDER_RESTRICTION:
        return getContext().getString(com.quavalor.vau.language.R.string.under_restriction_2);
      case ACTION_REQUIRED:
        return getContext().getString(com.quavalor.vau.language.R.string.action_required_2);
      default:
        // Only the two listed statuses map to text; any other value throws
        // NoWhenBranchMatchedException.
        throw new NoWhenBranchMatchedException();
    }
  }

  public void bindRestriction(BaseViewHolder holder, RestrictionScenario item) {
    // Bind restriction content
    holder.setGone(R.id.dividerRestriction, holder.getBindingAdapterPosition() == 0);
    holder.setText(R.id.tvRestrictionScene, item.getSceneName());
    holder.setText(R.id.tvRestrictionDuration, item.getBlockDurationText());
    AppCompatTextView instruction =
        holder.getView(R.id.tvRestrictionInstruction);
    // 8 is View.GONE and 0 is View.VISIBLE. A blank or whitespace-only instruction hides the view,
    // and the text is set only when the view stays visible.
    instruction.setVisibility(StringsKt.isBlank(item.getBlockInstructionText()) ? 8 : 0);
    if (instruction.getVisibility() == 0) {
      instruction.setText(item.getBlockInstructionText());
    }

    AuCountDown countdownRestriction =
        holder.getView(R.id.countdownRestriction);
    Long dueDateMillis = item.getDueDateMillis();
    // The countdown runs only for a due date still in the future. A null or past date hides and
    // stops it, so a reused row does not keep counting for an earlier item.
    if (dueDateMillis != null && dueDateMillis > System.currentTimeMillis()) {
      countdownRestriction.setVisibility(0);
      countdownRestriction.startCountDownTo(dueDateMillis);
    } else {
      countdownRestriction.setVisibility(8);
      countdownRestriction.stop();
    }
    AuBadge statusView =
        holder.getView(R.id.badgeRestrictionStatus);
    // The badge uses the error style for every status.
    statusView.setStyle(AuBadge.BadgeStyle.ERROR);
    statusView.setText(getRestrictionText(item.getStatus()));
  }

  public void recycleRestriction(BaseViewHolder viewHolder) {
    super.onViewRecycled(viewHolder);
    // Stop the countdown of the recycled row
    AuCountDown countdownRestriction =
        viewHolder.getView(R.id.countdownRestriction);
    countdownRestriction.stop();
  }

  @Override
  public void onViewRecycled(RecyclerView.ViewHolder holder) {
    recycleRestriction((BaseViewHolder) holder);
  }
}
