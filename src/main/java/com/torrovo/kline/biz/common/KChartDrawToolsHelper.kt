/*
 * Wires a chart's drawing-tool UI to its drawing surface. The constructor receives the function
 * bar, the line and text style bars, the tips layout and a DrawViewWrapper, and init registers
 * listeners on all of them at once. Control flows both ways: toolbar taps call into
 * drawView.drawView (type, magnet, lock, delete), and callbacks from the surface decide which
 * bottom bar or tips layout is visible. Style edits go to shared flows in DrawTextUtils and
 * DrawShapeUtils, copying the current value and replacing one field. Popups and dialogs are built
 * on demand and placed relative to the view that opened them.
 */
package com.torrovo.kline.biz.common

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.torrovo.kline.R
import com.torrovo.kline.biz.ui.dialog.DrawToolTextInputDialog
import com.torrovo.kline.biz.ui.toolbar.AbsBaseDrawToolsFunctionLayout
import com.torrovo.kline.biz.ui.toolbar.DrawLineToolsBottomLayout
import com.torrovo.kline.biz.ui.toolbar.DrawTextToolsBottomLayout
import com.torrovo.kline.biz.ui.toolbar.DrawToolsTipsLayout
import com.torrovo.kline.config.SPManager
import com.torrovo.kline.utils.AttrResourceUtil
import com.torrovo.ui.R.attr
import com.torrovo.ui.component.InputDeviceInfo
import unnamed.DrawToolAction
import kotlin.Function3
import unnamed.LineTypePopupWindow
import unnamed.LineWidthPopupWindow
import unnamed.LineStylePopupWindow
import unnamed.TextSizePopupWindow
import unnamed.ShowDialogListener
import unnamed.ToastUtils
import unnamed.TextLabelDraw
import unnamed.ThemeColors
import unnamed.DensityUtils
import unnamed.ActionPopupWindow
import unnamed.NumberPopupWindow
import unnamed.ClipboardUtils
import unnamed.initDefault
import unnamed.setTintColor
import unnamed.toPx

/**
 * Every view parameter except viewRoot and drawView is nullable and each use goes through ?., so a
 * host can omit any bar and the matching behaviour does nothing; canClickViews lists views whose
 * screen area lets touches pass through the tips layout.
 */
class KChartDrawToolsHelper(
    private val viewRoot: View,
    private val drawToolOpen: View?,
    private val drawToolsFunctionLayout: AbsBaseDrawToolsFunctionLayout?,
    private val drawLineToolsBottomLayout: DrawLineToolsBottomLayout?,
    private val drawTextToolsBottomLayout: DrawTextToolsBottomLayout?,
    private val drawToolsTipsLayout: DrawToolsTipsLayout?,
    private val drawView: DrawViewWrapper,
    private val canClickViews: List<View>?,
    val context: Context,
    val fragmentManager: FragmentManager?,
) {

    /**
     * When assigned, showFibonacciSettingPopup hands its arguments to this listener instead of
     * building its own LineTypePopupWindow.
     */
    var onShowVerticalDialog: ShowDialogListener? = null

    /**
     * Receives true after setType picks a tool, and false at the start of initView or when the
     * surface reports a step whose isWave is not false.
     */
    var onDrawToolsTypeSelected: ((Boolean) -> Unit)? = null

    /**
     * Invoked with true by the open button, and with whatever flag the function layout passes
     * through its own drawToolOpenOrClose.
     */
    var drawToolOpenOrClose: ((Boolean) -> Unit)? = null

    /**
     * Receives the level list and left/right flags from the line bar's Fibonacci setting;
     * saveFibonacci forwards such a triple to the surface.
     */
    var showFibonacciSetDialog: Function3? = null

    /**
     * Called with the line bar's fibSetting view the first time that button is shown while the
     * stored SPManager guide flag is unset.
     */
    var showFibonacciLeftAndRightGuide: ((View) -> Unit)? = null

    /**
     * Notified with the same open flag at the end of every setOpenOrClose call.
     */
    var drawToolSwitchListener: ((Boolean) -> Unit)? = null

    init {
        // This runs inside the constructor, before any public callback can be assigned; the
        // registered lambdas read those properties when events fire, so later assignments still
        // take effect.
        initView()
    }

    /**
     * Only resets the function layout; applyLineType calls it before tinting the chosen icon, and
     * the step callback calls it when a drawing ends.
     */
    fun clearColor() {
        drawToolsFunctionLayout?.reset()
    }

    @SuppressLint("ClickableViewAccessibility")
    fun initView() {

        // During construction onDrawToolsTypeSelected is still null, so this reaches a listener
        // only when a host calls initView again.
        onDrawToolsTypeSelected?.invoke(false)

        // Delete-all on the surface also clears its current drawing and hides both style bars,
        // leaving no selected shape for them to edit.
        drawView.drawView.setDeleteAll {
            drawView.drawView.resetCurrent()
            drawLineToolsBottomLayout?.visibility = View.GONE
            drawTextToolsBottomLayout?.visibility = View.GONE
        }

        drawToolOpen?.setOnClickListener {
            drawToolOpenOrClose?.invoke(true)
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }

        // Tool picks from the function bar go through setType, which keeps bar visibility, the
        // drawing-enabled state and the surface type in step.
        drawToolsFunctionLayout?.setType = { type ->
            setType(type) // 设置类型
        }

        drawToolsFunctionLayout?.drawToolOpenOrClose = { close ->
            drawToolOpenOrClose?.invoke(close)
        }

        // 磁吸功能，文字和自由画线模式下不切换磁吸
        drawToolsFunctionLayout?.drawToolMagnet = {
            val currentType = drawView.currentType
            if (currentType != DrawToolsType.Text && currentType != DrawToolsType.FreeLine) {
                // The toggle reads and writes the surface's own flag, and the bar is refreshed
                // from the new value instead of keeping a separate copy.
                val enable = !drawView.drawView.enableMagnet
                drawView.drawView.enableMagnet = enable
                drawToolsFunctionLayout?.setDrawingEnabled(enable, false, true)
            }
        }

        // 连续画线功能
        drawToolsFunctionLayout?.drawToolContinuation = {
            val newValue = !drawView.drawView.continuation
            drawView.drawView.continuation = newValue
            drawLineToolsBottomLayout?.visibility = View.GONE
            drawTextToolsBottomLayout?.visibility = View.GONE
            drawToolsFunctionLayout?.updateToggleState(newValue, true)
        }

        // 当前选中的绘制类型
        drawToolsFunctionLayout?.currentType = {
            drawView.currentType
        }

        // 删除全部绘制前弹出确认框
        drawToolsFunctionLayout?.drawToolDelete = {
            showDeleteAllDialog()
        }

        // Hiding all drawings hides both style bars; showing them recomputes which bar belongs to
        // the current drawing.
        drawToolsFunctionLayout?.showAllDraws = { isShow ->
            drawView.drawView.setShowAllDraws(isShow)
            if (!isShow) {
                drawLineToolsBottomLayout?.visibility = View.GONE
                drawTextToolsBottomLayout?.visibility = View.GONE
            } else {
                val currentType = drawView.drawView.currentDraw
                // True when the current drawing is a TextLabelDraw; it is passed as
                // applyLineTypeRefresh's isText, so text drawings get the text bar.
                val notTextType = currentType is TextLabelDraw
                // A null current drawing counts as unselected, which keeps both bars hidden after
                // applyLineTypeRefresh.
                val isSelected = currentType?.isSelect() == true
                applyLineTypeRefresh(isSelected, notTextType)
            }
        }

        // The function layout passes untyped arguments; these casts throw ClassCastException if it
        // ever sends other types.
        drawToolsFunctionLayout?.onShowDialog =
            { layout, list, imageView, textHeight, imageViewType, isTrendLine ->
                showFibonacciSettingPopup(
                    layout as View,
                    list as List<FibonacciPoint>,
                    imageView as ImageView,
                    textHeight as Int,
                    imageViewType as ImageView,
                    isTrendLine as Boolean
                )
            }

        // Only isWave == false shows the tips. True and null both take the else branch, which
        // hides the tips, resets the function bar and reports no tool selected.
        drawView.drawView.setOnStep { pane: String?, percent: String?, isWave: Boolean? ->
            if (isWave == false) {
                drawToolsTipsLayout?.visibility = View.VISIBLE
                drawToolsTipsLayout?.let { tips ->
                    tips.binding.topTips.text =
                        tips.context.getString(R.string.vt_kline_draw_tool_selected, pane ?: "")
                    // A null percent is shown as a dash, and a null pane becomes an empty string
                    // in the formatted title above.
                    tips.binding.topSecondTips.text = percent ?: "-"
                    tips.binding.topTips.textSize = 14f
                    tips.binding.topSecondTips.textSize = 12f
                }
            } else {
                drawToolsTipsLayout?.visibility = View.GONE
                clearColor()
                onDrawToolsTypeSelected?.invoke(false)
            }
        }

        // Deleting a single drawing drops the tool selection in the function bar.
        drawView.drawView.setOnDeleteOne {
            drawToolsFunctionLayout?.clearSelection()
        }

        // When the surface reports it is full, every tool state is cleared: the selection, the
        // toggle (turned off) and all three overlay layouts.
        drawView.drawView.setOnLineFull {
            drawToolsFunctionLayout?.reset()
            drawToolsFunctionLayout?.updateToggleState(false, false)
            drawToolsTipsLayout?.visibility = View.GONE
            drawLineToolsBottomLayout?.visibility = View.GONE
            drawTextToolsBottomLayout?.visibility = View.GONE
        }

        // Acts as a touch shield over the chart: returning true consumes the gesture, returning
        // false lets it reach views underneath.
        drawToolsTipsLayout?.setOnTouchListener { v, event ->
            var continueTouch = false
            if (event?.action == MotionEvent.ACTION_DOWN) {
                val x = event.rawX
                val y = event.rawY
                val draw = drawView.drawView.notFinish
                // Down is consumed unless it lands on one of canClickViews, or lands on the
                // drawing surface while a drawing is unfinished; for example, a tap on the chart
                // with notFinish false is swallowed.
                if (!isPointInView(canClickViews, x, y) && (!draw || !isPointInView(drawView, x, y))) {
                    continueTouch = true
                }
            }
            // Only ACTION_DOWN can yield true; every other action, and a null event, returns
            // false.
            continueTouch
        }

        // The first flag decides whether a bar is shown at all, and the second picks the text bar
        // over the line bar.
        drawView.drawView.setShowBottomLayout { isTrendLine, isDelete ->
            applyLineTypeRefresh(isTrendLine as Boolean, isDelete as Boolean)
        }

        // 斐波那契设置按钮显示时，首次弹出左右引导
        drawLineToolsBottomLayout?.initDefault { _, isShow ->
            if (isShow && drawLineToolsBottomLayout.fibSetting.visibility == View.VISIBLE) {
                // The stored flag limits the guide to one showing; it is set right after the
                // invoke, whether or not a listener is attached.
                if (!SPManager.getFibonacciGuideFlag(context)) {
                    showFibonacciLeftAndRightGuide?.invoke(drawLineToolsBottomLayout.fibSetting)
                    SPManager.setFibonacciGuideFlag(context, true)
                }
            }
        }

        drawView.drawView.setEyesShow {
            drawToolsFunctionLayout?.updateEyesState()
        }

        // The surface requests text entry with the existing text, which may be null.
        drawView.drawView.setOnToolTextShowInput {
            showTextInputDialog(it)
        }

        // Long-pressing a text drawing offers copy and paste in a popup placed over the text's
        // bounds.
        drawView.drawView.setOnToolTextLongPress { rect, str ->
            val view = NumberPopupWindow(context)
            // Positioning is posted so drawView's height is read after pending work; the popup is
            // anchored below drawView and shifted up from there.
            drawView.post {
                // x centres an 80 dp popup on the rect; y moves from drawView's bottom up to
                // rect.top, then 40 dp higher. On a 3x screen, centerX 300 gives x 300-120=180;
                // height 1000 and top 400 give y -600-120=-720.
                view.showAsDropDown(
                    drawView,
                    (rect.centerX() - DensityUtils.dp2px(80) / 2).toInt(),
                    -(drawView.height - rect.top.toInt()) - 40.toPx().toInt()
                )
                // The surface is told a popup is showing, and the dismiss listener below clears
                // the flag when it closes.
                drawView.drawView.setShowingPopWindow(true)
            }
            view.setOnDismissListener {
                drawView.drawView.setShowingPopWindow(false)
            }
            view.onActionSelected = {
                when (it) {
                    0 -> {
                        // Index 0 copies the long-pressed text to the clipboard.
                        ClipboardUtils.copyText(context, str)
                        ToastUtils.showToast(context, R.string.vt_kline_draw_text_copy_success)
                    }
                    1 -> {
                        // Index 1 pastes; empty clipboard text does nothing and shows no toast.
                        val s = ClipboardUtils.getClipboardText(context)
                        if (s.isNotEmpty()) {
                            // Pasted text is capped at 200 characters: a 250-character clip saves
                            // only its first 200.
                            if (s.length > 200) {
                                drawView.drawView.saveText(s.substring(0, 200))
                            } else {
                                drawView.drawView.saveText(s)
                            }
                            ToastUtils.showToast(context, R.string.vt_kline_draw_text_paste_success)
                        }
                    }
                }
            }
        }

        // Text bar actions either open a popup that edits DrawTextUtils.configFlow or toggle a
        // flag directly; each edit copies the current config and changes one field.
        drawTextToolsBottomLayout?.setOnItemClickListener { action, view, arrowImageView ->
            when (action) {
                DrawToolAction.TEXT_COLOR -> {
                    // The current text color is passed as the popup's fourth argument.
                    val popupWindow = ActionPopupWindow(
                        getColorList(),
                        context,
                        3,
                        DrawTextUtils.configFlow.value.textColor
                    )
                    drawTextToolsBottomLayout?.post {
                        // Moves the popup up by its own measured height plus the bar's height,
                        // less 4 dp: with a 120 px popup, a 60 px bar and 4 dp = 12 px, y is
                        // -120-60+12 = -168.
                        val yOffset =
                            -popupWindow.contentView.measuredHeight - drawTextToolsBottomLayout.height + 4.toPx().toInt()
                        popupWindow.showAsDropDown(view, 0, yOffset)
                        // The arrow flips while the popup is open, and the dismiss listener turns
                        // it back to 0.
                        arrowImageView?.rotation = 180f
                    }
                    popupWindow.onItemSelected = {
                        DrawTextUtils.configFlow.value.let { config ->
                            DrawTextUtils.changeConfig(
                                config.copy(
                                    textColor = it.colorType.color
                                )
                            )
                        }
                    }
                    popupWindow.setOnDismissListener {
                        arrowImageView?.rotation = 0f
                    }
                }

                DrawToolAction.TEXT_SIZE -> {
                    val popupWindow = TextSizePopupWindow(getTextSizeList(), context)
                    drawTextToolsBottomLayout?.post {
                        val yOffset =
                            -popupWindow.contentView.measuredHeight - drawTextToolsBottomLayout.height + 4.toPx().toInt()
                        popupWindow.showAsDropDown(view, 0, yOffset)
                        arrowImageView?.rotation = 180f
                    }
                    popupWindow.onItemSelected = {
                        DrawTextUtils.configFlow.value.let { config ->
                            DrawTextUtils.changeConfig(
                                config.copy(
                                    textSize = (it)
                                )
                            )
                            // A text size change alters how big labels measure, so a layout pass
                            // is requested; the color and style edits do not request one.
                            drawView.requestLayout()
                        }
                    }
                    popupWindow.setOnDismissListener {
                        arrowImageView?.rotation = 0f
                    }
                }

                // Bold and italic toggle straight from the current config, with no popup.
                DrawToolAction.TEXT_BOLD -> {
                    DrawTextUtils.configFlow.value.let { config ->
                        DrawTextUtils.changeConfig(
                            config.copy(
                                textBold = !config.textBold
                            )
                        )
                    }
                }

                DrawToolAction.TEXT_ITALIC -> {
                    DrawTextUtils.configFlow.value.let { config ->
                        DrawTextUtils.changeConfig(
                            config.copy(
                                textItalic = !config.textItalic
                            )
                        )
                    }
                }

                DrawToolAction.TEXT_FILL -> {
                    // Unlike the color popup, the fill popup gets -1 instead of the current
                    // background.
                    val popupWindow = ActionPopupWindow(
                        getFillList(),
                        context,
                        4,
                        -1
                    )
                    drawTextToolsBottomLayout?.post {
                        val yOffset =
                            -popupWindow.contentView.measuredHeight - drawTextToolsBottomLayout.height + 4.toPx().toInt()
                        popupWindow.showAsDropDown(view, 0, yOffset)
                        arrowImageView?.rotation = 180f
                    }
                    popupWindow.onItemSelected = {
                        DrawTextUtils.configFlow.value.let { config ->
                            DrawTextUtils.changeConfig(
                                config.copy(
                                    textBackground = it.colorType.color
                                )
                            )
                        }
                    }
                    popupWindow.setOnDismissListener {
                        arrowImageView?.rotation = 0f
                    }
                }

                // Lock flips the surface's flag and mirrors the new value into
                // DrawTextUtils.drawLock, so observers of that flow see the same state.
                DrawToolAction.TEXT_LOCK -> {
                    val lock = drawView.drawView.lock
                    drawView.drawView.lock = !lock
                    DrawTextUtils.drawLock.value = !lock
                }

                DrawToolAction.TEXT_DELETE -> {
                    // Deletes only the drawing the surface currently holds.
                    drawView.drawView.deleteOne()
                }
            }
        }

        // The line bar uses integer codes 0 to 5, and any other code does nothing. Each style edit
        // goes through DrawShapeUtils.drawShapeFlow and is skipped when that flow holds null.
        drawLineToolsBottomLayout?.setOnClickListener { type, view, lineTypeImageView, arrowImageView ->
            when (type) {
                //颜色
                0 -> {
                    // A null shape gives 0 as the current color.
                    val popupWindow = ActionPopupWindow(
                        getColorList(),
                        context,
                        3,
                        DrawShapeUtils.drawShapeFlow.value?.shapeColor ?: 0
                    )
                    drawLineToolsBottomLayout.post {
                        // Same placement as the text bar, but with a 6 dp margin instead of 4 dp.
                        val yOffset =
                            -popupWindow.contentView.measuredHeight - drawLineToolsBottomLayout.height + 6.toPx().toInt()
                        popupWindow.showAsDropDown(view, 0, yOffset)
                        arrowImageView?.rotation = 180f
                    }
                    popupWindow.onItemSelected = {
                        DrawShapeUtils.drawShapeFlow.value?.let { shape ->
                            DrawShapeUtils.changeShape(
                                shape.copy(
                                    shapeColor = it.colorType.color
                                )
                            )
                        }
                    }
                    popupWindow.setOnDismissListener {
                        arrowImageView?.rotation = 0f
                    }
                }
                //线宽
                1 -> {
                    val popupWindow = LineWidthPopupWindow(getLineWidthList(), context)
                    drawLineToolsBottomLayout.post {
                        val yOffset =
                            -popupWindow.contentView.measuredHeight - drawLineToolsBottomLayout.height + 6.toPx().toInt()
                        popupWindow.showAsDropDown(view, 0, yOffset)
                        arrowImageView?.rotation = 180f
                    }
                    popupWindow.onItemSelected = {
                        DrawShapeUtils.drawShapeFlow.value?.let { shape ->
                            DrawShapeUtils.changeShape(
                                shape.copy(
                                    shapeLineWidth = it.lineWidth.width
                                )
                            )
                        }
                    }
                    popupWindow.setOnDismissListener {
                        arrowImageView?.rotation = 0f
                    }
                }
                //线样式
                2 -> {
                    val popupWindow = LineStylePopupWindow(getLineStyleList(), context)
                    drawLineToolsBottomLayout.post {
                        val yOffset =
                            -popupWindow.contentView.measuredHeight - drawLineToolsBottomLayout.height + 6.toPx().toInt()
                        popupWindow.showAsDropDown(view, 0, yOffset)
                        arrowImageView?.rotation = 180f
                    }
                    popupWindow.onItemSelected = { bean ->
                        DrawShapeUtils.drawShapeFlow.value?.let {
                            // Line style is stored as the bean's lineStyle number, not as the
                            // style object.
                            DrawShapeUtils.changeShape(it.copy(shapeLineStyle = bean.lineStyle.number))
                        }
                    }
                    popupWindow.setOnDismissListener {
                        arrowImageView?.rotation = 0f
                    }
                }
                //填充
                3 -> {
                    val popupWindow = ActionPopupWindow(
                        getFillList(),
                        context,
                        4,
                        DrawShapeUtils.drawShapeFlow.value?.shapeFillColor ?: 0
                    )
                    drawLineToolsBottomLayout.post {
                        val yOffset =
                            -popupWindow.contentView.measuredHeight - drawLineToolsBottomLayout.height + 6.toPx().toInt()
                        popupWindow.showAsDropDown(view, 0, yOffset)
                        arrowImageView?.rotation = 180f
                    }
                    popupWindow.onItemSelected = {
                        DrawShapeUtils.drawShapeFlow.value?.let { shape ->
                            DrawShapeUtils.changeShape(
                                shape.copy(
                                    shapeFillColor = it.colorType.color
                                )
                            )
                        }
                    }
                    popupWindow.setOnDismissListener {
                        arrowImageView?.rotation = 0f
                    }
                }
                //锁
                4 -> {
                    val lock = drawView.drawView.lock
                    drawView.drawView.lock = !lock
                    // Line lock mirrors into DrawShapeUtils.drawShapeLock, separate from the text
                    // lock flow, though both flip the same surface flag.
                    DrawShapeUtils.drawShapeLock.value = !lock
                }
                //删除
                5 -> {
                    drawView.drawView.deleteOne()
                }
            }
        }

        // Passes the bar's Fibonacci list and flags through unchanged; nothing happens if
        // showFibonacciSetDialog is unset.
        drawLineToolsBottomLayout?.setOnFibonacciSetting { list, left, right ->
            showFibonacciSetDialog?.invoke(list, left, right)
        }
    }

    /**
     * Keeps at most one style bar visible: isText picks which bar may show and hides the other,
     * and isTrendLine decides whether that bar is VISIBLE. For example, (true, false) shows the
     * line bar, while (false, true) hides both.
     */
    private fun applyLineTypeRefresh(
        isTrendLine: Boolean,
        isText: Boolean
    ) {
        if (isText) {
            drawLineToolsBottomLayout?.visibility = View.GONE
            drawTextToolsBottomLayout?.visibility = if (isTrendLine) View.VISIBLE else View.GONE
        } else {
            drawTextToolsBottomLayout?.visibility = View.GONE
            drawLineToolsBottomLayout?.visibility = if (isTrendLine) View.VISIBLE else View.GONE
        }
    }

    fun saveFibonacci(list: List<FibonacciPoint>, left: Boolean, right: Boolean) {
        drawView.drawView.setFibonacci(list, left, right)
    }

    /**
     * Opening only reveals the function bar; the style bars and tips appear later through setType
     * and the surface callbacks. Closing hides all four.
     */
    fun setOpenOrClose(open: Boolean) {
        if (open) {
            drawToolsFunctionLayout?.visibility = View.VISIBLE
        } else {
            drawToolsFunctionLayout?.visibility = View.GONE
            drawToolsTipsLayout?.visibility = View.GONE
            drawLineToolsBottomLayout?.visibility = View.GONE
            drawTextToolsBottomLayout?.visibility = View.GONE
        }
        // The surface and the listener are told after visibility changes, for both open and close.
        drawView.setDrawToolsOpen(open)
        drawToolSwitchListener?.invoke(open)
    }

    /**
     * Text and FreeLine pass true as the second flag, the same two types the magnet handler
     * ignores; every other type passes false.
     */
    fun setType(drawType: DrawToolsType) {
        when (drawType) {
            DrawToolsType.Text,
            DrawToolsType.FreeLine -> {
                drawToolsFunctionLayout?.setDrawingEnabled(
                    drawView.drawView.enableMagnet,
                    true,
                    false
                )
            }

            else -> {
                drawToolsFunctionLayout?.setDrawingEnabled(
                    drawView.drawView.enableMagnet,
                    false,
                    false
                )
            }
        }
        // Only Text uses the text bar; FreeLine and all other types show the line bar.
        when (drawType) {
            DrawToolsType.Text -> {
                drawTextToolsBottomLayout?.visibility = View.VISIBLE
                drawLineToolsBottomLayout?.visibility = View.GONE
            }

            else -> {
                drawTextToolsBottomLayout?.visibility = View.GONE
                drawLineToolsBottomLayout?.visibility = View.VISIBLE
            }
        }
        // The type is set after the bars are updated, and the selection callback fires last.
        drawView.drawView.currentType = drawType
        onDrawToolsTypeSelected?.invoke(true)
    }

    /**
     * 显示删除所有确认对话框
     */
    fun showDeleteAllDialog() {
        // The dialog is built with viewRoot's context while its strings come from the constructor
        // context; only the positive button calls deleteAll, and the negative one just dismisses.
        InputDeviceInfo.Builder(viewRoot.context)
            .title(context.getString(R.string.vt_kline_delete_all_confirm_title))
            .cancelable(false)
            .message(
                context.getString(R.string.vt_kline_delete_all_confirm_message),
                InputDeviceInfo.Gravity.CENTER
            )
            .negative(context.getString(R.string.vt_kline_cancel),
                ThemeColors.bgSecondaryColor, ThemeColors.contentPrimaryColor
            ) { dialog ->
                dialog.dismiss()
            }
            .positive(context.getString(R.string.vt_kline_confirm),
                ThemeColors.confirmButtonColor, ThemeColors.confirmButtonTextColor
            ) { dialog ->
                dialog.dismiss()
                // 执行删除所有绘图操作
                drawView.drawView.deleteAll()
            }
            .orientation(InputDeviceInfo.Orientation.HORIZONTAL)
            .build()
            .show()
    }

    private fun showTextInputDialog(text: String?) {
        // Without a fragment manager no dialog is shown and the text is left as it is.
        fragmentManager?.let { fm ->
            val str = text ?: ""
            val onTextChanged: (String) -> Unit = {
                drawView.drawView.saveText(it)
            }
            val onDismissCallback: () -> Unit = {
                drawView.drawView.finishDrawText()
            }
            val tag = "com.draw.dialog.DrwToolTextInputDialog"
            // An existing dialog under the tag is reused; otherwise a new one is made.
            val dialog = (fm.findFragmentByTag(tag) as? DrawToolTextInputDialog)
                ?: DrawToolTextInputDialog()
            // Returns without showing when the dialog is already started or its state is saved,
            // since DialogFragment.show commits a transaction that is not allowed after state
            // saving.
            if (dialog.lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED) || dialog.isStateSaved) {
                return
            }
            val args = Bundle()
            // The text travels as the ARG_STR argument; null text becomes an empty string.
            args.putString("ARG_STR", str)
            dialog.arguments = args
            // Each edit saves to the surface, and dismissing finishes the text drawing.
            dialog.onTextChanged = onTextChanged
            dialog.onDismissCallback = onDismissCallback
            dialog.show(fm, tag)
        }
    }

    fun showFibonacciSettingPopup(
        layout: View,
        config: List<FibonacciPoint>,
        view: ImageView,
        textHeight: Int,
        arrowImageView: ImageView,
        isTrendLine: Boolean,
    ) {
        // A host listener, when assigned, takes over entirely, and no built-in popup is created.
        val listener = onShowVerticalDialog
        if (listener != null) {
            listener.invoke(
                view,
                config,
                view,
                textHeight,
                arrowImageView,
                isTrendLine,
            )
        } else {
            fun resetLineTypeArrow() {
                arrowImageView.rotation = 0f
            }

            // Selecting a line type sets the anchor icon, calls clearColor, tints both images with
            // the contentLink color, marks one group selected, then routes through setType.
            fun applyLineType(
                view: ImageView,
                bean: LineTypePopupWindowBean
            ) {
                view.setImageResource(bean.trendLineType.icon)
                clearColor()
                val color = AttrResourceUtil.getColor(context, attr.contentLink)
                view.setTintColor(color)
                arrowImageView.setTintColor(color)
                // A true isTrendLine marks the wave group; false marks the trend group.
                if (isTrendLine) {
                    drawToolsFunctionLayout?.setWaveLineSelected(true)
                } else {
                    drawToolsFunctionLayout?.setTrendLineSelected(true)
                }
                setType(bean.trendLineType)
            }

            val currentType = drawView.currentType
            val popupWindow = LineTypePopupWindow(
                currentType,
                config,
                context,
            )
            // The popup sits textHeight below the anchor's bottom and to its left: with a 300 px
            // measured width and 20 dp = 60 px, x is -360.
            val yOffset = textHeight
            val xOffset = -popupWindow.contentView.measuredWidth - 20.toPx().toInt()
            popupWindow.showAsDropDown(view, xOffset, yOffset)
            arrowImageView.rotation = 180f
            popupWindow.setOnDismissListener {
                resetLineTypeArrow()
            }
            popupWindow.onItemSelected = {
                applyLineType(view, it)
            }
        }
    }

    /**
     * Compares screen coordinates, as MotionEvent.rawX and rawY give, with inclusive edges, and a
     * null view is never hit. A view at (100, 200) sized 50x30 spans x 100..150 and y 200..230, so
     * (150, 230) counts as inside.
     */
    fun isPointInView(view: View?, x: Float, y: Float): Boolean {
        view ?: return false
        val location = IntArray(2)
        view.getLocationOnScreen(location)
        val viewLeft = location[0]
        val viewTop = location[1]
        val viewRight = viewLeft + view.width
        val viewBottom = viewTop + view.height
        return x >= viewLeft && x <= viewRight && y >= viewTop && y <= viewBottom
    }

    /**
     * Returns true on the first hit, and false for a null or empty list.
     */
    fun isPointInView(views: List<View>?, x: Float, y: Float): Boolean {
        views?.let {
            for (view in views) {
                if (isPointInView(view, x, y)) {
                    return true
                }
            }
        }
        return false
    }
}
