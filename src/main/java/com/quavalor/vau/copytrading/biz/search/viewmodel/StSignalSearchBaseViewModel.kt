/*
 * Holds search state shared by the signal search screens: the selected tab, the typed text, page
 * counters per result type that start at 1, and event flows. Click and editor-change events pass
 * through private flows, are exposed read-only, and are fed only by the two suspend functions.
 * clearShowFlow merges three boolean flows into one visibility flag for the clear control.
 */
package com.quavalor.vau.copytrading.biz.search.viewmodel

import com.quavalor.vau.base.core.mvvm.BaseViewModel

import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.combine

import unnamed.FlowFactory
import androidx.lifecycle.MutableLiveData

open class StSignalSearchBaseViewModel : BaseViewModel() {

    /**
     * 当前选中的 tab 位置，默认为 0
     */
    var selectTab = 0

    /**
     * 用于监听 tab 选中状态
     */
    var tabCheckListener: ((Boolean) -> Unit)? = null

    /**
     * 搜索输入的内容
     */
    val inputSearchLiveData by lazy { MutableLiveData<String>() }

    // 点击事件通道
    private val _clickEventFlow = FlowFactory.createEventFlow<Unit>()
    /**
     * Collectors get a read-only view, so within this class only sendClickEvent can push into the
     * private flow.
     */
    val clickEventFlow = _clickEventFlow.asSharedFlow()

    // 编辑事件通道
    private val _editorChangeEventFlow = FlowFactory.createEventFlow<Unit>()
    val editorChangeEventFlow = _editorChangeEventFlow.asSharedFlow()

    /**
     * 策略搜索结果的页码
     */
    var searchStrategiesPage = 1

    /**
     * 信号源搜索结果的页码
     */
    var searchSignalPage = 1

    /**
     * 按交易品种搜索策略的页码
     */
    var searchStrategiesBySymbolsPage = 1

    var searchText: String? = ""

    // 输入框是否有焦点
    val isEditFocusFlow = FlowFactory.createEventFlow<Boolean>()

    // 软键盘是否显示
    val isSoftInputShowFlow = FlowFactory.createEventFlow<Boolean>()

    // 输入框是否有内容
    val hasInputFlow = FlowFactory.createEventFlow<Boolean>()

    /**
     * combine emits nothing until each of the three flows has emitted once, then re-evaluates on
     * every new value; for example focus true, keyboard true and input false gives false, so the
     * clear control is shown only when all three are true.
     */
    val clearShowFlow = combine(
        isEditFocusFlow,
        isSoftInputShowFlow,
        hasInputFlow
    ) { hasFocus, hasImeVisibility, hasInputText ->
        hasFocus && hasImeVisibility && hasInputText
    }

    suspend fun emitEditorChangeEvent() {
        _editorChangeEventFlow.emit(Unit)
    }

    suspend fun sendClickEvent() {
        _clickEventFlow.emit(Unit)
    }
}
