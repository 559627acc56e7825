/*
 * Binds each StrategyData to a copy-square card: avatar, favorite icon, copy button state, text
 * fields, PnL chart, return color and risk icon. Most lookups use getViewOrNull, so a layout
 * missing a view skips that part. The return title lives in a field that setReturnTitle replaces,
 * and it is used the next time a row binds.
 */
package unnamed

import com.chad.library.adapter.base.BaseQuickAdapter
import android.widget.ImageView
import android.widget.TextView
import com.torbedex.config.R.mipmap
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quavalor.vau.common.R.attr
import com.quavalor.vau.copytrading.R
import com.quavalor.vau.copytrading.biz.square.widget.CopyPnlChartView
import com.quavalor.vau.language.R.string
import com.torrovo.kmp.network.ktor.model.copy.StrategyData
import com.torrovo.ui.component.AuAvatar
import com.torrovo.ui.component.AuButton

/**
 * 策略卡片列表 Adapter。
 */
class StrategyCardBinder(
  private var returnTitle: String = StringResolver.getString(string._30d_return)
) : BaseQuickAdapter<StrategyData, BaseViewHolder>(R.layout.trade_item_copy_square), AdapterExtension {
  init {
    // Registers the copy button and favorite container so their clicks go to the adapter's
    // child-click listener instead of being handled here.
    addChildClickViewIds(R.id.buttonCopy, R.id.flCollect)
  }
  override fun convert(holder: BaseViewHolder, item: StrategyData) {
    holder.getViewOrNull<AuAvatar>(R.id.ivAvatar)?.iv?.let{
      ImageLoader2.load(context, item.avatar, it, mipmap.ic_launcher)
    }
    holder.getViewOrNull<ImageView>(R.id.ivCollect)?.let { iv ->
      iv.setImageResource(
        iv.context.resolveAttrResId(
          if (item.isFavorite == true) {
            attr.icFavorite
          } else {
            attr.icFavoriteDisabled
          }
        )
      )
    }
    holder.getViewOrNull<AuButton>(R.id.buttonCopy)?.let{btn->
      MoneyFormatUtils.updateButton(btn, item.canFollow == false, item.followerStatus == true || item.pendingApplyApproval, color = DefaultValues2.AppSettings.buttonTextColor())
    }

    holder
    .setText(R.id.tvName, item.strategyName) // 设置策略名称
    .setText(R.id.tvFans, MoneyFormatUtils.formatRatio(item.copiers.toString(), item.maxCopiers)) // 设置粉丝数量
    .setText(R.id.tvReturnTitle, returnTitle) // 设置收益标题
    .setText(R.id.tvAUMTitle, "AUM(${AccountStore.current().getCurrencyType()})") // 设置AUM标题
    .setText(R.id.tvReturn, MoneyFormatUtils.formatSignedPercent(item.returnRate.ifNull().formatDecimal(), "%")) // 设置收益率
    .setText(R.id.tvWinRate, item.winRate.ifNull().formatDecimal().withScale(2) + "%") // 设置胜率
    .setText(R.id.tvAUM, (item.followerAum?.let { MoneyFormatUtils.formatMoney(it, MoneyStyle.MONEY_STYLE_NONE) }).ifNull()) // 设置AUM值
    .setText(R.id.tvRisk, item.riskLevel) // 设置风险

    holder.getViewOrNull<CopyPnlChartView>(R.id.copyPnlChart)?.let { // 设置PNL图表
      it.setLineDataKmp(item.timePointList)
    }

    holder.getViewOrNull<TextView>(R.id.tvReturn)?.let { // 设置收益颜色
      // A null returnRate is passed as "0", with the neutral color supplied alongside it.
      it.setTextColor(TextHelper.parsePercentStatus(item.returnRate ?: "0", DefaultValues2.AppSettings.neutralTextColor()))
    }

    holder.getViewOrNull<TextView>(R.id.tvRisk)?.let {  // 设置风险图标
      val icon = DrawableHelper.getDrawable(it.context, TextHelper.signalIconForLevel(item.riskLevel))
      // The call takes left, top, right, bottom, so RTL puts the risk icon on the left and LTR on
      // the right.
      if (DeviceInfo.isRtl()) {
        it.setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null)
      }else{
        it.setCompoundDrawablesWithIntrinsicBounds(null, null, icon, null)
      }
    }
  }

  fun setReturnTitle(title: String) {
    this.returnTitle = title
  }
}
