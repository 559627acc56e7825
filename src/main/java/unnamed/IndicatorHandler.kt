/*
 * Runs the indicator and order calculations on the Looper given to the constructor and reports
 * back to the chart. A message with what 1 or 2 carries a CalcBean. The handler takes the shared
 * holders from chartFrame.orderManagers and may reset them all. It copies the current config into
 * each enabled holder, setting a changed flag for whether its parameters differ, and then runs
 * calc on the candles for every queued holder in order. In every 1 or 2 case the same CalcBean is
 * then sent to chartFrame.handler with what 3.
 */
package unnamed

import android.os.Handler
import android.os.Looper
import android.os.Message
import com.torrovo.kline.enums.MainIndicatorType
import com.torrovo.kline.enums.SubIndicatorType

/**
 * 指标处理
 */
class IndicatorHandler(private val chartFrame: ChartHost, loop: Looper) : Handler(loop) {
    /**
     * Only what values 1 and 2 are handled, and both take the same path; any other what is ignored
     * and produces no reply. The body runs on this handler's Looper, so the holders are changed on
     * that thread.
     */
    override fun handleMessage(msg: Message) {
        when (msg.what) {
            1, 2 -> {
                // The cast throws ClassCastException if a 1 or 2 message carries anything other
                // than a CalcBean, and nothing in this method catches it.
                val inData = msg.obj as CalcBean

                // The holder set is read once per message, so every step below works on these same
                // instances. State left by the previous message, such as stored periods and
                // changed flags, carries into this one unless forceReset runs.
                val orderManagers = chartFrame.orderManagers.value
                val candles = inData.data
                val historicalOrders = inData.historicalOrders
                val catOrders = inData.catOrders

                val configs = inData.config
                val runTimeConfigs = inData.runTimeConfigs

                // A full reset happens on the first load, on an explicit forceResetCalc, or
                // whenever a centerTimestamp is present. For example, first=false,
                // forceResetCalc=false and centerTimestamp=null keep each holder's previous state,
                // while any one of the three being true or non-null resets them all.
                val forceReset =
                    inData.first || inData.forceResetCalc || inData.centerTimestamp != null

                // With an empty candle list no holder is reset, configured or recalculated, but
                // the reply with what 3 below is still sent.
                if (candles.isNotEmpty()) {
                    // Resets each holder this method can run, including those whose indicator type
                    // is not enabled in this pass.
                    if (forceReset) {
                        orderManagers.accountStore.forceReset()
                        orderManagers.maIndicator.forceReset()
                        orderManagers.emaIndicator.forceReset()
                        orderManagers.volIndicator.forceReset()
                        orderManagers.bollIndicator.forceReset()
                        orderManagers.kdjIndicator.forceReset()
                        orderManagers.kdIndicator.forceReset()
                        orderManagers.rsiIndicator.forceReset()
                        orderManagers.macdIndicator.forceReset()
                        orderManagers.sarIndicator.forceReset()
                        orderManagers.avlIndicator.forceReset()
                        orderManagers.snrIndicator.forceReset()
                        orderManagers.mikeIndicator.forceReset()
                        orderManagers.cciIndicator.forceReset()
                        orderManagers.obvIndicator.forceReset()
                        orderManagers.wrIndicator.forceReset()
                        orderManagers.rocIndicator.forceReset()
                        orderManagers.stochRsiIndicator.forceReset()
                        orderManagers.historicalCalc.forceReset()
                        orderManagers.ctaCalc.forceReset()
                        orderManagers.mfiIndicator.forceReset()
                        orderManagers.dmiIndicator.forceReset()
                        orderManagers.dmaIndicator.forceReset()
                        orderManagers.mtmIndicator.forceReset()
                        orderManagers.emvIndicator.forceReset()
                    }

                    // Calculation follows insertion order: account store, historical orders,
                    // current orders, then main-plot holders in mainPlotIndexTypes order, then
                    // sub-plot holders in subPlotIndexTypes order. A type listed twice adds its
                    // holder twice, so it is calculated twice.
                    val indicators = mutableListOf<IndicatorBase>()

                    // The account store is queued whenever candles exist, whichever indicator
                    // types are enabled.
                    indicators.add(orderManagers.accountStore)

                    // 历史委托
                    orderManagers.historicalCalc.set(
                        historicalOrders,
                        runTimeConfigs.nextExpectTimestamp
                    )
                    // The orders and nextExpectTimestamp are handed over by set before queuing, so
                    // the calc loop at the end sees this message's orders.
                    indicators.add(orderManagers.historicalCalc)

                    // 当前委托
                    orderManagers.ctaCalc.set(catOrders, runTimeConfigs.nextExpectTimestamp)
                    indicators.add(orderManagers.ctaCalc)

                    // Each enabled main-plot type copies its parameters from configs into its
                    // holder and sets changed to whether any of them differ from what the holder
                    // stored before. Types with no case here add no holder.
                    runTimeConfigs.mainPlotIndexTypes.forEach {
                        when (it) {
                            MainIndicatorType.B_MAIN_INDEX_MA -> {
                                val mHolder = orderManagers.maIndicator
                                val maConfigs =
                                    configs.mainLayerConfigs.indexConfig.maLayerConfig.indexConfig.maIndexConfigs.map {
                                        it.day
                                    }.toIntArray()
                                // contentEquals compares element by element in order. Stored days
                                // [5, 10, 30] against configured [5, 10, 20] give changed = true,
                                // and so does a reordering such as [10, 5, 30].
                                mHolder.changed = !mHolder.days.contentEquals(maConfigs)
                                // The new days are stored after the comparison, so the next
                                // message compares against this configuration.
                                mHolder.days = maConfigs
                                indicators.add(orderManagers.maIndicator)
                            }

                            MainIndicatorType.C_MAIN_INDEX_EMA -> {
                                val mHolder = orderManagers.emaIndicator
                                val emaConfigs =
                                    configs.mainLayerConfigs.indexConfig.emaLayerConfig.indexConfig.emaIndexConfigs.map {
                                        it.day
                                    }.toIntArray()
                                mHolder.changed = !mHolder.days.contentEquals(emaConfigs)
                                mHolder.days = emaConfigs
                                indicators.add(orderManagers.emaIndicator)
                            }

                            MainIndicatorType.E_MAIN_INDEX_BOLL -> {
                                val eHolder = orderManagers.bollIndicator
                                val day =
                                    configs.mainLayerConfigs.indexConfig.bollLayerConfig.indexConfig.day
                                val width =
                                    configs.mainLayerConfigs.indexConfig.bollLayerConfig.indexConfig.width
                                // Period and width are both compared. With stored day 20 and width
                                // 2 and the same config, changed becomes false, while changing
                                // only the width sets it to true.
                                eHolder.changed = day != eHolder.day || width != eHolder.width
                                eHolder.day = day
                                eHolder.width = width
                                indicators.add(orderManagers.bollIndicator)
                            }

                            MainIndicatorType.T_MAIN_INDEX_PSAR -> {
                                val jHolder = orderManagers.sarIndicator
                                val increment =
                                    configs.mainLayerConfigs.indexConfig.sarLayerConfig.indexConfig.run {
                                        increment
                                    }
                                val max =
                                    configs.mainLayerConfigs.indexConfig.sarLayerConfig.indexConfig.run {
                                        max
                                    }
                                // The configured increment is compared against both increment and
                                // initialIncrement and then written to both. A holder whose
                                // increment differs from its initialIncrement is therefore flagged
                                // even when the configured value has not moved.
                                jHolder.changed =
                                    jHolder.max != max || jHolder.increment != increment || jHolder.initialIncrement != increment
                                jHolder.max = max
                                jHolder.increment = increment
                                jHolder.initialIncrement = increment
                                indicators.add(orderManagers.sarIndicator)
                            }

                            // SNR reads nothing from configs, and its changed flag is left as it
                            // was.
                            MainIndicatorType.SNR_MAIN_INDEX_SNR -> {
                                indicators.add(orderManagers.snrIndicator)
                            }

                            MainIndicatorType.AVL_MAIN_INDEX_AVL -> {
                                val kHolder = orderManagers.avlIndicator
                                configs.mainLayerConfigs.indexConfig.avlLayerConfigs.indexConfig.run {

                                }
                                // AVL's changed is set to false on every pass, whatever its config
                                // holds.
                                kHolder.changed = false
                                indicators.add(orderManagers.avlIndicator)
                            }

                            MainIndicatorType.M_MAIN_INDEX_MIKE -> {
                                val mHolder = orderManagers.mikeIndicator
                                val mike =
                                    configs.mainLayerConfigs.indexConfig.mikeLayerConfigs.indexConfig.period
                                // MIKE is flagged only when its period differs from the stored
                                // one.
                                mHolder.changed = mike != mHolder.period
                                mHolder.period = mike
                                indicators.add(orderManagers.mikeIndicator)
                            }

                            else -> {

                            }
                        }
                    }

                    // Sub-plot types follow the same pattern as the main-plot loop: compare the
                    // configured parameters with the stored ones, store them, and queue the
                    // holder. A null entry is skipped.
                    runTimeConfigs.subPlotIndexTypes.forEach {
                        when (it) {
                            SubIndicatorType.D_SUB_INDEX_VOL -> {
                                val dHolder = orderManagers.volIndicator
                                val maConfigs =
                                    configs.volLayerConfigs.indexConfig.maIndexConfigs.map { it.day }
                                        .toIntArray()
                                // Volume compares the day list from
                                // volLayerConfigs.indexConfig.maIndexConfigs in order, as in the
                                // main-plot MA case.
                                dHolder.changed = !dHolder.days.contentEquals(maConfigs)
                                dHolder.days = maConfigs
                                indicators.add(orderManagers.volIndicator)
                            }

                            SubIndicatorType.F_SUB_INDEX_KDJ -> {
                                val fHolder = orderManagers.kdjIndicator
                                val dayConfig =
                                    configs.kdjLayerConfigs.indexConfig.day
                                val kConfig =
                                    configs.kdjLayerConfigs.indexConfig.k
                                val dConfig =
                                    configs.kdjLayerConfigs.indexConfig.d
                                // One differing value among day, k and d is enough. For example,
                                // stored (9, 3, 3) against config (9, 3, 5) sets changed to true.
                                fHolder.changed =
                                    dayConfig != fHolder.day || kConfig != fHolder.k || dConfig != fHolder.d
                                fHolder.day = dayConfig
                                fHolder.k = kConfig
                                fHolder.d = dConfig
                                indicators.add(orderManagers.kdjIndicator)
                            }

                            SubIndicatorType.G_SUB_INDEX_KD -> {
                                val gHolder = orderManagers.kdIndicator
                                val kConfig = configs.kdLayerConfigs.indexConfig.k
                                val dConfig = configs.kdLayerConfigs.indexConfig.d
                                gHolder.changed = kConfig != gHolder.k || dConfig != gHolder.d
                                gHolder.k = kConfig
                                gHolder.d = dConfig
                                indicators.add(orderManagers.kdIndicator)
                            }

                            SubIndicatorType.H_SUB_INDEX_RSI -> {
                                val hHolder = orderManagers.rsiIndicator
                                val rsiConfigs =
                                    configs.rsiLayerConfigs.indexConfig.rsiOneIndexConfigs.map {
                                        it.day
                                    }.toIntArray()
                                // RSI takes its days from rsiOneIndexConfigs only. An empty config
                                // list against an empty stored array gives changed = false.
                                hHolder.changed = !hHolder.days.contentEquals(rsiConfigs)
                                hHolder.days = rsiConfigs
                                indicators.add(orderManagers.rsiIndicator)
                            }

                            SubIndicatorType.I_SUB_INDEX_MACD -> {
                                val iHolder = orderManagers.macdIndicator
                                val shortConfig = configs.macdLayerConfigs.indexConfig.short
                                val longConfig = configs.macdLayerConfigs.indexConfig.long
                                val avgConfig = configs.macdLayerConfigs.indexConfig.avg
                                // The periods come from short, long and avg in the config and are
                                // stored as shortPeriod, longPeriod and avgPeriod.
                                iHolder.changed =
                                    shortConfig != iHolder.shortPeriod || longConfig != iHolder.longPeriod || avgConfig != iHolder.avgPeriod
                                iHolder.shortPeriod = shortConfig
                                iHolder.longPeriod = longConfig
                                iHolder.avgPeriod = avgConfig
                                indicators.add(orderManagers.macdIndicator)
                            }

                            SubIndicatorType.N_SUB_INDEX_CCI -> {
                                val nHolder = orderManagers.cciIndicator
                                val dConfig = configs.cciLayerConfigs.indexConfig.day
                                nHolder.changed = dConfig != nHolder.day
                                nHolder.day = dConfig
                                indicators.add(orderManagers.cciIndicator)
                            }

                            SubIndicatorType.O_SUB_INDEX_OBV -> {
                                val oHolder = orderManagers.obvIndicator
                                val obvDConfig =
                                    configs.obvLayerConfigs.indexConfig.maIndexConfig.day
                                // OBV is flagged only by the day from maIndexConfig, which is
                                // stored as maDay. A stored maDay of 30 against a configured 30
                                // leaves changed false.
                                oHolder.changed = obvDConfig != oHolder.maDay
                                oHolder.maDay = obvDConfig
                                indicators.add(orderManagers.obvIndicator)
                            }

                            SubIndicatorType.P_SUB_INDEX_WR -> {
                                val pHolder = orderManagers.wrIndicator
                                val wrDConfig =
                                    configs.wrLayerConfigs.indexConfig.day
                                pHolder.changed = wrDConfig != pHolder.day
                                pHolder.day = wrDConfig
                                indicators.add(orderManagers.wrIndicator)
                            }

                            SubIndicatorType.Q_SUB_INDEX_ROC -> {
                                val qHolder = orderManagers.rocIndicator
                                val rocDConfig =
                                    configs.rocLayerConfigs.indexConfig.day
                                val rocMaDConfig =
                                    configs.rocLayerConfigs.indexConfig.maIndexConfig.day
                                // ROC tracks day and maDay, which come from two different places
                                // in the config; a change to either one flags it.
                                qHolder.changed =
                                    rocDConfig != qHolder.day || rocMaDConfig != qHolder.maDay
                                qHolder.day = rocDConfig
                                qHolder.maDay = rocMaDConfig
                                indicators.add(orderManagers.rocIndicator)
                            }

                            SubIndicatorType.R_SUB_INDEX_STOCH_RSI -> {
                                val rHolder = orderManagers.stochRsiIndicator
                                val rsiPeriodConfig =
                                    configs.stochRsiLayerConfigs.indexConfig.rsiDay
                                val stochPeriodConfig =
                                    configs.stochRsiLayerConfigs.indexConfig.stochDay
                                val kSmoothConfig =
                                    configs.stochRsiLayerConfigs.indexConfig.k
                                val dSmoothConfig =
                                    configs.stochRsiLayerConfigs.indexConfig.d
                                // All four settings are compared, so changed is false only when
                                // rsiDay, stochDay, k and d all match.
                                rHolder.changed = rsiPeriodConfig != rHolder.rsiDay ||
                                        stochPeriodConfig != rHolder.stochDay ||
                                        kSmoothConfig != rHolder.k ||
                                        dSmoothConfig != rHolder.d
                                rHolder.rsiDay = rsiPeriodConfig
                                rHolder.stochDay = stochPeriodConfig
                                rHolder.k = kSmoothConfig
                                rHolder.d = dSmoothConfig
                                indicators.add(orderManagers.stochRsiIndicator)
                            }

                            SubIndicatorType.U_SUB_INDEX_MFI -> {
                                val uHolder = orderManagers.mfiIndicator
                                val MFIPeriodConfig =
                                    configs.mfiLayerConfigs.indexConfig.n
                                // MFI's single parameter n decides the flag.
                                uHolder.changed = MFIPeriodConfig != uHolder.n
                                uHolder.n = MFIPeriodConfig
                                indicators.add(orderManagers.mfiIndicator)
                            }

                            SubIndicatorType.V_SUB_INDEX_DMI -> {
                                val vHolder = orderManagers.dmiIndicator
                                val dmiNConfig =
                                    configs.dmiLayerConfigs.indexConfig.n
                                val dmiMConfig =
                                    configs.dmiLayerConfigs.indexConfig.m
                                // DMI is flagged when n or m changes.
                                vHolder.changed = dmiNConfig != vHolder.n || dmiMConfig != vHolder.m
                                vHolder.n = dmiNConfig
                                vHolder.m = dmiMConfig
                                indicators.add(orderManagers.dmiIndicator)
                            }

                            SubIndicatorType.W_SUB_INDEX_DMA -> {
                                val wHolder = orderManagers.dmaIndicator
                                val m1Config = configs.dmaLayerConfigs.indexConfig.m1
                                val m2Config = configs.dmaLayerConfigs.indexConfig.m2
                                val m3Config = configs.dmaLayerConfigs.indexConfig.m3

                                // DMA compares m1, m2 and m3, and a change to any one of them
                                // flags it.
                                wHolder.changed =
                                    m1Config != wHolder.m1 || m2Config != wHolder.m2 || m3Config != wHolder.m3
                                wHolder.m1 = m1Config
                                wHolder.m2 = m2Config
                                wHolder.m3 = m3Config
                                indicators.add(orderManagers.dmaIndicator)
                            }

                            SubIndicatorType.X_SUB_INDEX_MTM -> {
                                val xHolder = orderManagers.mtmIndicator
                                val m1Config = configs.mtmLayerConfigs.indexConfig.m1
                                val m2Config = configs.mtmLayerConfigs.indexConfig.m2

                                // MTM and EMV below use the same two-value m1/m2 comparison.
                                xHolder.changed = m1Config != xHolder.m1 || m2Config != xHolder.m2
                                xHolder.m1 = m1Config
                                xHolder.m2 = m2Config
                                indicators.add(orderManagers.mtmIndicator)
                            }

                            SubIndicatorType.Y_SUB_INDEX_EMV -> {
                                val yHolder = orderManagers.emvIndicator
                                val m1Config = configs.emvLayerConfigs.indexConfig.m1
                                val m2Config = configs.emvLayerConfigs.indexConfig.m2

                                yHolder.changed = m1Config != yHolder.m1 || m2Config != yHolder.m2
                                yHolder.m1 = m1Config
                                yHolder.m2 = m2Config
                                indicators.add(orderManagers.emvIndicator)
                            }

                            null -> {

                            }
                        }
                    }

                    // Each holder's calc runs on the full candle list in queue order. An exception
                    // from one holder is printed and dropped, so the remaining holders still run
                    // and the reply is still sent.
                    indicators.forEach {
                        try {
                            it.calc(candles)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }

                // The reply reuses the incoming CalcBean as obj with what 3. It goes out for every
                // 1 or 2 message, including those with no candles.
                val message = Message.obtain()
                message.obj = inData
                message.what = 3
                chartFrame.handler.sendMessage(message)
            }
        }
    }
}
