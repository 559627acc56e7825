package com.quavalor.vau.perp.dialog

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.widget.Toast
import androidx.lifecycle.ViewModel
import com.quavalor.vau.perp.bean.VolumeState
import com.quavalor.vau.perp.constant.PerpExecutionPriceType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import unnamed.Logger
import com.quavalor.vau.base.core.mvvm.BaseViewModel

/**
 * 计划委托编辑弹窗 (TP/SL)
 */
class TriggerOrderEditDialog(
    context: Context,
    ownerVm: ViewModel
) : ModalDialog<PositionTpslViewModel>(
    context,
    ownerVm,
    curVmConstructor = POSITION_TPSL_VMF(ownerVm)
) {
    companion object {
        private const val TAG = "TriggerOrderEditDialog"

        fun launchActivity(
            context: Context,
            perpPosition: PerpPosition,
            triggerSide: PerpTriggerSide,
            editingEntity: PerpTriggerOrder?
        ) {
            // This maps the same position fields as initViewModel (total to notional,
            // positionRefPx to the reference price, breakEvenPrice to the entry price). Keep the
            // two in sync.
            val argRaw = PerpTpslActivity.Args(
                assetId = perpPosition.assetId,
                triggerSide = triggerSide,
                notional = perpPosition.total,
                marketRefPx = perpPosition.positionRefPx,
                referencePrice = perpPosition.breakEvenPrice,
                isLongPos = perpPosition.isLong,
                editingEntity = editingEntity
            )
            // Only the key returned by putArgs goes into the Intent. PerpTpslActivity must resolve
            // the args by that key.
            val argKey = PerpTpslActivity.putArgs(argRaw)
            val it = Intent(context, PerpTpslActivity::class.java)
            it.putExtra(PerpTpslActivity.Args.EXTRA, argKey)
            context.startActivity(it)
        }
    }

    /* 标记当前正由状态回写滑杆 / 手数输入框 */
    private var ignoreSliderChanges = false
    private var ignoreTextChanges = false

    private val mContentBinding = DialogTriggerOrderEditContentBinding.inflate(LayoutInflater.from(context))

    override val currentBinding: DialogTriggerOrderEditBinding = DialogTriggerOrderEditBinding.inflate(LayoutInflater.from(context)).apply {
        outsideCloseable = true

        clickCancel = "Cancel" clickTo {
            cancel()
        }

        clickConfirm = "Confirm" clickTo {
            confirm()
        }

        contentArea = mContentBinding.viewContentRoot
    }

    val mViewModel by vmCleared {
        (ownerVm as? BaseViewModel)?.createChildViewModel(::PositionTpslViewModel, curVmConstructor) ?: ownerVm.createViewModelBySpecificConstructor(
            ::PositionTpslViewModel, curVmConstructor)
    }

    /**
     * 编辑实体
     */
    val presetEntity by mViewModel.edgeEditingEntity

    fun initViewModel(
        perpPosition: PerpPosition,
        triggerSide: PerpTriggerSide,
        editingEntity: PerpTriggerOrder?
    ) {
        // Fields are taken from the position at call time. Later position changes are not
        // reflected.
        mViewModel.registerInitRequest {
            assetId = perpPosition.assetId
            presetTriggerSide = triggerSide
            editingItem = editingEntity
            notionalValueUsd = perpPosition.total
            markRefPx = perpPosition.positionRefPx
            entryPrice = perpPosition.breakEvenPrice
            isLongPos = perpPosition.isLong
        }
    }

    /**
     * 初始化内容
     */
    fun initContentUi() {
        with(mContentBinding) {
            fieldTriggerPrice.bindVmEditText(param, mViewModel.triggerPriceParam, container = ::currentBinding)

            fieldExecutionPrice.bindVmSelection(mViewModel.executionPriceState) { data, isFromVmChanged ->
                selectExecutionPriceMode(data.mode, isFromVmChanged)
                updateExecutionPriceText(data.inputText)
            }

            fieldVolumeSlider.bindVmEditText(param, mViewModel.orderVolumeParam, container = ::currentBinding)
            fieldVolumeSlider.bindVmSliderProgress({ (mViewModel.volumeState.value as VolumeState).progress }) { progress ->
                mViewModel.setVolumeProgress(progress)
            }

            textAmount.setOnClickListener {

            }
        }
    }

    /**
     * 选择执行价格mode相关
     */
    private fun DialogTriggerOrderEditContentBinding.selectExecutionPriceMode(mode: PerpExecutionPriceType, isFromVmChanged: Boolean) {
        // Only changes that originate in the view model and differ from the current key are pushed
        // into the selector. The selector already shows what the user picked.
        if (isFromVmChanged && fieldExecutionPrice.curSelectedKey != mode) {
            Logger.d(TAG, "市价执行点位选中模式--->${mode}")
            fieldExecutionPrice.curSelectedKey = mode
        }
    }

    override suspend fun CoroutineScope.attach() {
        initContentUi()

        launch {
            // Tips update only when the mode actually changes, not on every price edit.
            mViewModel.executionPriceState
                .map { it.mode }
                .distinctUntilChanged()
                .collect { mode ->
                    when (mode) {
                        PerpExecutionPriceType.Limit -> {
                            currentBinding.titleTip = "Limit"
                            currentBinding.descTip = "Special development"
                        }

                        PerpExecutionPriceType.Market -> {
                            currentBinding.titleTip = "Market"
                            currentBinding.descTip = "Synthetic"
                        }
                    }
                }
        }

        launch {
            mViewModel.volumeState
                .map { Triple(it.isFromSeekBar, it.volumeDisplayText, it.orderVolume) }
                .distinctUntilChanged()
                .collect { (isFromSeekBar, displayText, orderVolume) ->
                    ignoreTextChanges = true
                    try {
                        // Empty display text falls through to the numeric branch, so a drag with
                        // no display text still shows the order volume.
                        if (isFromSeekBar && displayText.isNotEmpty()) {
                            /* 滑杆拖动时, 输入框以滑杆展示态显示 */
                            if (mContentBinding.fieldVolumeSlider.inputFormattedText != displayText) {
                                Logger.d(TAG, "手数输入框-滑杆展示态更新: $displayText")
                                mContentBinding.fieldVolumeSlider.setInputSeekPercentDisplayText(displayText)
                            }
                        } else {
                            // Display mode is left before the numeric value is written.
                            if (mContentBinding.fieldVolumeSlider.isInputInSeekPercentDisplayMode()) {
                                mContentBinding.fieldVolumeSlider.exitInputSeekPercentDisplayMode()
                            }
                            // Writes only when the value differs, so a value already in the field
                            // is not rewritten.
                            if (orderVolume != mContentBinding.fieldVolumeSlider.inputValue) {
                                Logger.d(TAG, "手数输入框更新: $orderVolume")
                                mContentBinding.fieldVolumeSlider.inputValue = orderVolume
                            }
                        }
                    } finally {
                        ignoreTextChanges = false
                    }
                }
        }

        launch {
            mViewModel.volumeState
                .map { it.progress }
                .distinctUntilChanged()
                .collect { progress ->
                    if (progress != mContentBinding.fieldVolumeSlider.sliderProgress) {
                        Logger.d(TAG, "手数滑杆更新: $progress%")
                        // Marks the slider write as state-driven while it runs.
                        ignoreSliderChanges = true
                        mContentBinding.fieldVolumeSlider.bindVmSliderProgress(progress) { mViewModel.volumeState.value.progress }
                        ignoreSliderChanges = false
                    }
                }
        }

        /* 监听计划委托请求结果 */
        mViewModel.requestStatus.asFlow()
            .filterWithMapper { it.isFailed }
            .collect {
                Toast.makeText(context, it, Toast.LENGTH_LONG).show()
            }
    }

    /**
     * 确认动作
     */
    private fun confirm() {
        mViewModel.collectAndConfirm()
    }

    override fun onShow() {
        super.onShow()

        initContentUi()
    }

    override fun onClosed() {
        super.onClosed()
        // Clears the mode tips on close so the next show does not start with text from the
        // previous session.
        currentBinding.descTip = ""
        currentBinding.titleTip = ""
    }
}
