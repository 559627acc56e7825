/*
 * List adapter that fills one item_copy_agent_link_public_agent row for each
 * SignalStrategyPublicAgentListBean, setting the title, agent, introduced copier, fee and apply
 * time text views from the bean.
 */
package unnamed;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.quavalor.vau.copytrading.R;
import com.quavalor.vau.copytrading.net.entities.SignalStrategyPublicAgentListBean;

public final class PublicAgentAdapter extends BaseCouponAdapter implements AdapterExtension {
    public PublicAgentAdapter() {
        super(R.layout.item_copy_agent_link_public_agent, null, 2, null);
    }

    @Override
    public void convert(BaseViewHolder holder, Object obj) {
        bindAgentLinkPublicAgent(holder, (SignalStrategyPublicAgentListBean) obj);
    }

    public void bindAgentLinkPublicAgent(BaseViewHolder holder, SignalStrategyPublicAgentListBean bean) {
        // A missing nickname falls back to the localized strategy_promoter string from the
        // adapter's context.
        holder.setText(R.id.agentTitle, StringUtils.stringOrDefault(bean.getAgentNickname(), getContext().getString(com.quavalor.vau.language.R.string.strategy_promoter)));
        holder.setText(R.id.agent, StringUtils.ifNull(bean.getAgentId(), (String) null, 1, (Object) null));
        holder.setText(R.id.introducedCopier, StringUtils.ifNull(bean.getIntroducedCopier(), (String) null, 1, (Object) null));
        // The fee is formatted in the bean's own currency with the space money style.
        holder.setText(R.id.agentFee, MoneyFormatUtils.formatMoney(bean.getAgentFee(), MoneyStyle.MONEY_STYLE_SPACE, bean.getCurrency()));
        // applyTime is converted to a long with 0L as the default and then formatted as
        // dd/MM/yyyy.
        holder.setText(R.id.applyTime, StringUtils.ifNull(DateUtils.INSTANCE.formatDate(StringUtils.toLongOrDefault(bean.getApplyTime(), 0L, 1, (Object) null), "dd/MM/yyyy"), (String) null, 1, (Object) null));
    }

    @Override
    public LoadMoreState addLoadMoreModule(BaseCouponAdapter adapter) {
        // Uses the interface's default load-more module for this adapter.
        return AdapterExtension.super.addLoadMoreModule(adapter);
    }
}
